/*
 * Handles a successful scheduled-transfer response. It takes the response's recurring series list,
 * converts it through the owning history service's transform, and passes the resulting
 * ScheduledTransfer list to didCompleteScheduledTransfers. The listener keeps no state beyond the
 * service and the callback.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ScheduledTransferResponseDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ScheduledTransferResponseDataDTO;
import app.transfers.model.ScheduledTransfer;

import java.util.List;

public final class RecurringTransfersResponseListener implements Response.Listener<ScheduledTransferResponseDTO> {
  public final TransferHistoryService                  recurringService;
  public final TransferHistoryService.TransferCallback callback;

  public RecurringTransfersResponseListener(final TransferHistoryService recurringService, final TransferHistoryService.TransferCallback callback) {
    this.recurringService = recurringService;
    this.callback = callback;
  }

  @Override
  public void onResponse(final ScheduledTransferResponseDTO result) {
    // result is read without a null check, so Volley must deliver a non-null response. A null list
    // is passed on to transform as it is.
    final List<ScheduledTransferResponseDataDTO> recurringSeriesList = result.recurringSeriesList;

    // transform the returned models into pending transfer models
    final List<ScheduledTransfer> pendingTransfers = recurringService.transform(recurringSeriesList);
    callback.didCompleteScheduledTransfers(pendingTransfers);
  }

}
