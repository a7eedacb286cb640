/*
 * Handles a failed bulk pending-transfer action. The VolleyError is mapped to a ServiceError with
 * the service's errorParser, and that ServiceError is passed to the action status callback's
 * onError.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferQueueFragment;

public final class BulkTransferErrorListener implements Response.ErrorListener {

    public final PendingTransferService owner;
    public final PendingTransferService.ActionStatusMarker callback;

    /**
     * The ActionStatusCallback is stored as an ActionStatusMarker, and onErrorResponse casts it
     * back, so the field must keep holding that type.
     */
    public BulkTransferErrorListener(
            PendingTransferService pendingTransferService,
	PendingTransferQueueFragment.ActionStatusCallback actionStatusCallback) {
        owner = pendingTransferService;
        callback = actionStatusCallback;
    }

    public void onErrorResponse(VolleyError error) {
        ServiceError se = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(error);
        String reportName = owner.requestName;
        String.format("Error performing bulk transfer action: %s", error);
        ((PendingTransferQueueFragment.ActionStatusCallback) callback).onError(se);
    }
}
