package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.annotation.LayoutRes;
import app.endpoint.EndpointFactory;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.AuthSessionService;
import app.network.callbacks.SignInErrorListener;
import app.network.callbacks.SignInSuccessListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.entrust.EntrustEulaFragment;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;
import com.obtelio.mobile.volleyws.messages.auth.SubmitAcceptEulaRequest;

/**
 * Sign-in step that shows the user agreement at pageUrl. Continue is enabled once the switch is
 * on; it sends the acceptance of version acceptToken, and the sign-in response that comes back
 * drives the next step like any other sign-in response.
 */
@LayoutRes(R.layout.fragment_entrust_eula)
public class EulaFragment extends BaseFragment {

    /** User id that is signing in; the sign-in callback reports for this user. */
    public String userId;
    /** Address of the agreement page; only addresses that pass isAllowedUrl are loaded. */
    public String pageUrl;
    /** Version of the agreement that the user accepts. */
    public String acceptToken;

    public AuthSessionService eulaService;

    @BindView(R.id.eulaWebPage) WebView webView;
    @BindView(R.id.txtEulaError) TextView txtEulaError;
    @BindView(R.id.btnEulaContinue) SpinnerButton btnEulaContinue;
    @BindView(R.id.eulaSwitch) SwitchCompat switchAccept;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eulaService = new AuthSessionService(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        btnEulaContinue.setEnabled(switchAccept.isChecked());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (EntrustEulaFragment.isAllowedUrl(pageUrl)) {
            webView.loadUrl(pageUrl);
        }
    }

    /** The switch decides whether Continue can be pressed; the error shows while it is off. */
    @OnClick(R.id.eulaSwitch)
    public void acceptChanged() {
        boolean accepted = switchAccept.isChecked();
        txtEulaError.setVisibility(accepted ? View.GONE : View.VISIBLE);
        btnEulaContinue.setEnabled(accepted);
    }

    @OnClick(R.id.btnEulaContinue)
    public void submitAcceptance() {
        if (!switchAccept.isChecked()) {
            txtEulaError.setVisibility(View.VISIBLE);
            return;
        }
        setLoading(true, btnEulaContinue);
        LoginCallback callback = new LoginCallback(btnEulaContinue, txtEulaError,
                (PreAuthMainActivity) getActivity(), userId);
        LorveriaVolleyRequest<SignInResponse> req = EndpointFactory.createRequest(
                EndpointFactory.ServiceOperation.ACCEPT_EULA, SignInResponse.class);
        req.setTag(eulaService.getTag());
        req.prepareRequest(new SubmitAcceptEulaRequest(acceptToken), eulaService.context);
        req.successListener = new SignInSuccessListener(eulaService, callback);
        req.errorListener = new SignInErrorListener(eulaService, callback);
        VolleyManager.getInstance(eulaService.context).addToQueue(req);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.clearCache(true);
        }
    }
}
