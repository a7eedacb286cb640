/*
 * Error handler for a sign-in request: maps the Volley error through the manager's error parser
 * and reports the resulting ServiceError to the session listener.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SignInErrorListener3 implements Response.ErrorListener {
    public final AuthSessionService manager;
    public final AuthSessionService.SessionListener callback;

    public SignInErrorListener3(AuthSessionService manager,
                                AuthSessionService.SessionListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Requires the manager's errorParser to be a ServiceErrorMapper. The mapped error, not the
        // raw Volley error, reaches the callback.
        ServiceError serviceError = ((ServiceErrorMapper) this.manager.errorParser).mapVolleyError(error);
        String msg = String.format("Error signing in: %s", error);

        callback.onError(serviceError);
    }
}
