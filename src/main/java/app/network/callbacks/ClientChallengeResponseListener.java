/*
 * Handles the client challenge response during sign-in. It records the session cookie and session
 * ID in the shared SessionState, then wraps the response in a SignInState for the login callback.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.clientchallenge.GetClientChallengeResponse;

import app.auth.entitlement.SignInState;
import app.lorveria.volley.SessionState;

public final class ClientChallengeResponseListener implements Response.Listener {
    public final AuthSessionService authenticator;
    public final AuthSessionService.SessionListener callback;

    public ClientChallengeResponseListener(AuthSessionService authenticator, BaseFragment.LoginCallback callback) {
        this.authenticator = authenticator;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object s) {
        GetClientChallengeResponse response = (GetClientChallengeResponse) s;

        SessionState sessionState = SessionState.getInstance();
        String cookie = response.getCookie();

        // A missing cookie leaves any earlier cookie in SessionState unchanged.
        if (cookie != null) {
            sessionState.cookie = cookie;
        } else {
            sessionState.getClass();
        }

        // The session ID replaces userId only when it is non-null and non-empty; otherwise the
        // stored value is kept.
        if (response.getRbcSessionId() != null && !response.getRbcSessionId().isEmpty())
            SessionState.getInstance().userId = response.getRbcSessionId();

        authenticator.getClass();
        SignInState signInState = new SignInState(response);
        callback.onSuccess(signInState);
    }
}
