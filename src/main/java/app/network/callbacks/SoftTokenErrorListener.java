/*
 * Handles a failed create soft token request in the token activation flow: the token service's
 * parser maps the Volley error, it is logged, and the ServiceError goes to the activation
 * callback's onError.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.network.callbacks.EntrustTokenService.TokenActivateCallback;

/**
 * Invoked when the create soft token request fails.
 */
public final class SoftTokenErrorListener implements Response.ErrorListener {
    public final EntrustTokenService.TokenActivateCallback callback;
    public final EntrustTokenService service;

    public SoftTokenErrorListener(EntrustTokenService service, TokenActivateCallback callback) {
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
