package history;

import java.util.List;

import app.errors2.ServiceError;
import app.network.callbacks.TransferHistoryService;
import app.transfers.model.ScheduledTransfer;
import app.transfers.model.TransferCallback;
import history.transfers.UpcomingState;

/**
 * Receives the recurring transfer series: stores them as the upcoming manager's pending items,
 * then tells the load callback that loading has ended.
 */
public final class RecurringListListener implements TransferHistoryService.TransferCallback {

    public final UpcomingState holder;
    public final TransferCallback callback;

    public RecurringListListener(UpcomingState local, TransferCallback target) {
        this.holder = local;
        this.callback = target;
    }

    @Override
    public final void didCompleteScheduledTransfers(List<ScheduledTransfer> transfers) {
        // A reload replaces the previous series rather than appending to them.
        this.holder.manager.pendingItems.clear();
        if (transfers != null) {
            this.holder.manager.pendingItems.addAll(transfers);
        }
        this.callback.dismiss();
    }

    @Override
    public final void didFailForScheduledTransfers(ServiceError error) {
        this.callback.handleResult(error);
    }
}
