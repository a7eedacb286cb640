/*
 * On a successful sign-in response, builds the SignInState with AuthSessionService's static
 * buildSession and passes it to the session listener's onSuccess.
 */
package app.network.callbacks;

import app.auth.entitlement.SignInState;
import com.android.volley.Response;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;

/**
 * Logs in successfully
 */
public final class SignInResponseListener implements Response.Listener<SignInResponse> {
    public final AuthSessionService.SessionListener callback;
    public final AuthSessionService service;

    public SignInResponseListener(AuthSessionService service, BaseFragment.LoginCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(SignInResponse response) {
        SignInState signInState = AuthSessionService.buildSession(service, response);
        callback.onSuccess(signInState);
        // The response is logged only after the callback returns, so an exception thrown by the
        // callback skips this log.
        service.logRequestResponse("Received SkipForNowResponse: %s", response.toString());
    }
}
