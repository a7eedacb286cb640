package com.obtelio.mobile.bud.signin;

import app.biometrics.signin.BiometricKeyManager;
import app.network.callbacks.AuthSessionService;

import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;

/**
 * One password sign-in from the sign-in section: the account id, password, remember flag and
 * chosen jurisdiction go to the sign-in service, and the section's button and error view receive
 * the outcome.
 */
public final class SignInRequest2 implements Runnable {
    public final SignInSectionFragment fragment;
    public final String account;
    public final String password;
    public final boolean remember;
    public final String jurisdictionId;

    public SignInRequest2(SignInSectionFragment fragment, String account, String password,
                          boolean remember, String jurisdictionId) {
        this.fragment = fragment;
        this.account = account;
        this.password = password;
        this.remember = remember;
        this.jurisdictionId = jurisdictionId;
    }

    @Override
    public void run() {
        SignInSectionFragment f = this.fragment;
        AuthSessionService service = new AuthSessionService(f.getContext());
        BaseFragment.LoginCallback callback = f.new LoginCallback(f.btnSignin, f.txtError,
                (PreAuthMainActivity) f.getActivity(), account);
        service.signIn(account, password, remember, false, jurisdictionId, false, null,
                BiometricKeyManager.getInstance(f.getContext()).getIdentifiers(account), callback);
    }
}
