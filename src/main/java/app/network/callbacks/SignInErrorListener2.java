/*
 * Maps a Volley error from a sign-in request to a ServiceError with the manager's error parser and
 * passes it to the sign-in callback's onError. Every failure takes this one path, with no separate
 * case for authentication errors.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.common.BaseFragment;

/**
 * Called when authentication attempt with the server fails.
 */
public final class SignInErrorListener2 implements Response.ErrorListener {
    public final AuthSessionService manager;
    public final AuthSessionService.SignInCallback callback;

    /**
     * Takes a BaseFragment.LoginCallback but stores it as an AuthSessionService.SignInCallback.
     */
    public SignInErrorListener2(final AuthSessionService manager, final BaseFragment.LoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        final ServiceError serviceError;

        serviceError = ((ServiceErrorMapper) this.manager.errorParser).mapVolleyError(error);

        final String tag = this.manager.requestName;
        String.format("Error signing in: %s", error);

        this.callback.onError(serviceError);
    }
}
