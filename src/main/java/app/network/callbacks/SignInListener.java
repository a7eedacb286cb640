/*
 * Volley success listener for sign-in: it turns each SignInResponse into a SignInState through the
 * static AuthSessionService.buildSession, passing the presenter it was built with, and gives that
 * state to the listener's onSuccess.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;
import app.auth.entitlement.SignInState;

public final class SignInListener implements Response.Listener<SignInResponse> {
    public final AuthSessionService.SessionListener listener;
    public final AuthSessionService presenter;
    public SignInListener(AuthSessionService presenter, BaseFragment.LoginCallback listener) {
        this.presenter = presenter;
        // The handler is stored as a SessionListener, so LoginCallback must be assignable to it.
        this.listener = listener;
    }

    @Override
    public void onResponse(SignInResponse response) {
        // The presenter is passed explicitly because buildSession is called statically rather than
        // on the presenter.
        SignInState state = AuthSessionService.buildSession(presenter, response);
        listener.onSuccess(state);
    }
}
