/*
 * Error handler for an action on a scheduled transfer: maps the Volley error through the history
 * service's error parser and reports the ServiceError to the action callback.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.transfers.model.ScheduledTransfer;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TransferActionErrorListener implements Response.ErrorListener {
    public final TransferHistoryService owner;
    /**
     * Used only to put the transfer's description into the formatted error text; it does not
     * change what the callback receives.
     */
    public final ScheduledTransfer transfer;
    public final TransferHistoryService.ActionCallback callback;

    public TransferActionErrorListener(TransferHistoryService owner,
                                       ScheduledTransfer transfer,
                                       TransferHistoryService.ActionCallback callback) {
        this.owner = owner;
        this.transfer = transfer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Requires the owner's errorParser to be a ServiceErrorMapper.
        ServiceError mapped = ((ServiceErrorMapper) this.owner.errorParser).mapVolleyError(error);
        String msg = String.format("Error trying to take action on transfer %s: %s", this.transfer.description, error);

        callback.onError(mapped);
    }
}
