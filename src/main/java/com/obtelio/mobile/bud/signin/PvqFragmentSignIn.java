/*
 * Sign-in step that checks the user's personal verification answers. submit builds one validation
 * request and one login callback, then starts a separate asynchronous certificate encryption for
 * each answer. Each PvqEncryptionCallback receives the same request, result list and full answer
 * map. The AuthSessionService used for encryption is created in onCreate, so submit depends on
 * onCreate having run first.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;

import app.annotation.LayoutRes;
import app.endpoint.EndpointFactory;
import app.network.callbacks.AuthSessionService;
import app.network.callbacks.PvqEncryptionCallback;
import app.lorveria.volley.LorveriaVolleyRequest;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.auth.PvqAnswer;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@LayoutRes(R.layout.fragment_signin_pvq)
public class PvqFragmentSignIn extends PvqFragment {

  public AuthSessionService signInHelper;

  public PreAuthMainActivity preAuthActivity;

  public PvqFragmentSignIn() {
    super();
  }

  @Override
  public final void submit(HashMap<String, String> pvqAnswers) {
    // The trust-device switch is read once, before any encryption starts, so toggling it later
    // does not change this submission.
    boolean trustDevice = switchTrustedDevice.isChecked();
    // A single login callback is shared by every answer's encryption callback.
    BaseFragment.LoginCallback submitCallback = new LoginCallback(btnSignIn, txtError, preAuthActivity, userId);
    LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.PVQ_VALIDATION, SignInResponse.class);
    request.setTag("d4");
    // The encryption callbacks fill this list; it starts empty and all of them share it. With an
    // empty answer map the loop does nothing, and no encryption callback is ever created.
    ArrayList<PvqAnswer> encryptedAnswers = new ArrayList<>();
    // Each answer is encrypted before it goes out with the validation request.
    for (Map.Entry<String, String> entry : pvqAnswers.entrySet()) {
      String value = entry.getValue();
      PvqEncryptionCallback encryptionCallback = new PvqEncryptionCallback(signInHelper, encryptedAnswers, entry, pvqAnswers, request, trustDevice, submitCallback);
      signInHelper.crypto.encryptWithCertificate(value, encryptionCallback);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    signInHelper = new AuthSessionService(getContext());
  }

}
