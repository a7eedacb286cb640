/*
 * On success, takes the recurring series out of the scheduled transfer response and converts it
 * with the owning service's convertScheduled. The resulting ScheduledTransfer goes to the
 * callback's onSuccess.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.history_and_upcoming.ui.RecurringItemClickHandler;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ScheduledTransferResponseDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ScheduledTransferResponseDataDTO;

import app.transfers.model.ScheduledTransfer;

public final class RecurringSeriesListener implements Response.Listener {

    public final TransferHistoryService owner;

    public final TransferHistoryService.ScheduledTransferCallback callback;

    /**
     * The callback is typed as the click handler here but stored as the service's callback
     * interface, which is all onResponse needs.
     */
    public RecurringSeriesListener(final TransferHistoryService owner, final RecurringItemClickHandler callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(final Object response) {
        final ScheduledTransferResponseDataDTO recurringSeriesDTO = ((ScheduledTransferResponseDTO) response).recurringSeries;
        // Whatever convertScheduled returns for this series goes to onSuccess unchanged.
        final ScheduledTransfer recurringSeries = owner.convertScheduled(recurringSeriesDTO);
        callback.onSuccess(recurringSeries);
    }

}
