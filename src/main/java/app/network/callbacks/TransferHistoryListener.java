/*
 * Turns a transfer history response into a scheduled transfer for the caller. The listener takes
 * the transfer data from the response, converts it with the owning TransferHistoryService's
 * convertHistory, and passes the result to the callback's onSuccess; errors are not handled here.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.TransferHistoryResponseDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.TransferHistoryResponseDataDTO;

import app.transfers.model.ScheduledTransfer;

public final class TransferHistoryListener implements Response.Listener {
    public final TransferHistoryService owner;
    public final TransferHistoryService.ScheduledTransferCallback callback;

    public TransferHistoryListener(TransferHistoryService owner,
                                   TransferHistoryService.ScheduledTransferCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        TransferHistoryResponseDataDTO transfer = ((TransferHistoryResponseDTO) response).transfer;
        ScheduledTransfer history = owner.convertHistory(transfer);
        callback.onSuccess(history);
    }
}
