/*
 * Handles a failed request to complete token activation. The Volley error goes through the
 * service's parser and is logged, and then the callback is only told to show its error dialog; it
 * receives no ServiceError.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.network.callbacks.EntrustTokenService.TokenEmptyCallback;

/**
 * Invoked when completing the entrust token activation fails.
 */
public final class CompleteActivationErrorListener implements Response.ErrorListener {
    public final EntrustTokenService service;
    public final EntrustTokenService.TokenEmptyCallback callback;

    public CompleteActivationErrorListener(EntrustTokenService service, TokenEmptyCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        service.errorParser.mapVolleyError(e);
        service.logRequestResponse("Error completeActivationEntrustToken: %s", e);
        callback.showErrorDialog();
    }
}
