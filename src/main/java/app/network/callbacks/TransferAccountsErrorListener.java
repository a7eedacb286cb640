/*
 * Volley error listener for the transfer-accounts request: it maps the VolleyError with the owning
 * service's errorParser and passes the ServiceError to the callback.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

public final class TransferAccountsErrorListener implements Response.ErrorListener {
    public final TransferAccountsService owner;
    public final TransferAccountsService.TransferAccountsCallback callback;

    public TransferAccountsErrorListener(TransferAccountsService transferAccountsService, TransferAccountsService.TransferAccountsCallback transferAccountsCallback) {
        this.owner = transferAccountsService;
        this.callback = transferAccountsCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only the owner's errorParser is used; the owner is held for that alone.
        ServiceError serviceError = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(error);

        String.format("Error retrieving transfer accounts: %s", error);

        callback.onError(serviceError);
    }
}
