/*
 * Error listener for pending transfer details. It maps the VolleyError to a ServiceError through
 * the transfer service's errorParser and passes it to the details callback's onError.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferDetailsCallback;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

public final class PendingTransferDetailsErrorListener implements Response.ErrorListener {
    public final PendingTransferService manager;
    public final PendingTransferService.ActionResultMarker callback;

    /**
     * The callback is declared as ActionResultMarker but is set only from a
     * PendingTransferDetailsCallback, which is why the cast in onErrorResponse holds.
     */
    public PendingTransferDetailsErrorListener(PendingTransferService pendingTransferManager, PendingTransferDetailsCallback pendingTransferDetailsCallback) {
        this.manager = pendingTransferManager;
        this.callback = pendingTransferDetailsCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        BaseRequest pendingTransferManager = this.manager;
        ServiceError error = ((ServiceErrorMapper) pendingTransferManager.errorParser).mapVolleyError(volleyError);
        String tag = pendingTransferManager.requestName;
        String.format("Error retrieving transfer details: %s", volleyError);

        ((PendingTransferDetailsCallback)callback).onError(error);
    }
}
