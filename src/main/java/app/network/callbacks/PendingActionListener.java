/*
 * Success listener that PendingTransferService.sendPendingAction attaches to a pending-action
 * request: for each response it hands the response's transfer id to the caller's
 * PendingActionCallback.onSuccess. Failures never reach it; sendPendingAction sets a separate
 * error listener.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCPendingTransferActionResponse;

public final class PendingActionListener implements Response.Listener<RBCPendingTransferActionResponse> {
    public final PendingTransferService.PendingActionCallback passThroughListener;
    public PendingActionListener(PendingTransferService.PendingActionCallback passThroughListener) {
        this.passThroughListener = passThroughListener;
    }

    @Override
    public void onResponse(RBCPendingTransferActionResponse response) {
        String transferId = response.getTransferId();
        response.getTransferStatus();
        response.getCategory();
        passThroughListener.onSuccess(transferId);
    }
}
