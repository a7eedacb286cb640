/*
 * Handles a failed soft token creation during sign-in: the session service's parser maps the
 * Volley error, it is logged, and the ServiceError goes to the session listener's onError.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.common.BaseFragment;

/**
 * Invoked when a request fails.
 */
public final class CreateSoftTokenErrorListener implements Response.ErrorListener {
    public final AuthSessionService.SessionListener callback;
    public final AuthSessionService service;

    /**
     * The constructor takes a BaseFragment.LoginCallback and stores it as a SessionListener, so
     * only login callbacks can be passed here.
     */
    public CreateSoftTokenErrorListener(AuthSessionService service, BaseFragment.LoginCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        ServiceError err = service.errorParser.mapVolleyError(e);
        service.logRequestResponse("Error createSoftToken: %s", e);
        callback.onError(err);
    }
}
