package app.network.callbacks;

import app.auth.entitlement.SignInState;
import com.android.volley.Response;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;

/**
 * Called when the authentication process completes successfully on the
 * server. We build up the authenticated session and then pass it to the
 * caller.
 */
public final class SignInSuccessListener implements Response.Listener<SignInResponse> {
    public final AuthSessionService manager;
    public final AuthSessionService.SignInCallback callback;

    public SignInSuccessListener(final AuthSessionService manager, final BaseFragment.LoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(final SignInResponse response) {
        final SignInState state;

        // The session is built from the raw response first, so onSuccess receives a SignInState
        // rather than the server response itself.
        state = AuthSessionService.buildSession(manager, response);

        this.callback.onSuccess(state);
    }
}
