/*
 * Success handler for a sign-in request: turns the SignInResponse into a SignInState with
 * AuthSessionService.buildSession and hands it to the session listener.
 */
package app.network.callbacks;

import app.auth.entitlement.SignInState;
import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;

public final class SignInSuccessListener2 implements Response.Listener {
    public final AuthSessionService manager;
    public final AuthSessionService.SessionListener callback;

    public SignInSuccessListener2(AuthSessionService manager,
                                  AuthSessionService.SessionListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        // The payload must be a SignInResponse, or the cast throws before any session is built.
        SignInResponse resp = (SignInResponse) o;
        SignInState response = AuthSessionService.buildSession(this.manager, resp);
        callback.onSuccess(response);
    }
}
