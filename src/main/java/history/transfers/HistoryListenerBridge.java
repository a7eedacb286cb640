/*
 * Receives the scheduled transfer result from TransferHistoryService and stores it in the
 * UpcomingState's manager. The flat list goes into pendingItems, and a grouped list goes into
 * upcomingItems, with one group per frequency description in order of first appearance. A
 * successful load ends with dismiss on the TransferCallback, and a failure passes the error to
 * handleResult.
 */
package history.transfers;

import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;

import java.util.List;

import app.errors2.ServiceError;
import app.transfers.model.ScheduledTransfer;
import app.transfers.model.SelectableGroup;
import app.transfers.model.TransferCallback;
import app.network.callbacks.TransferHistoryService;

public final class HistoryListenerBridge implements TransferHistoryService.TransferCallback {
    public HistoryListenerBridge(UpcomingState local,
                                 TransferCallback target) {
        super();
        this.holder = local;
        this.callback = target;
    }
    public final UpcomingState holder;
    public final TransferCallback   callback;

    /**
     * Stores the loaded recurring transfers as the manager's pending items, replacing any earlier
     * load, then tells the listener that loading has ended.
     */
    @Override
    public final void didCompleteScheduledTransfers(List<ScheduledTransfer> transfers) {
        // Clearing first makes each load replace the previous one; a null list leaves pendingItems
        // empty and upcomingItems an empty list.
        this.holder.manager.pendingItems.clear();
        if (transfers != null) {
            this.holder.manager.pendingItems.addAll(transfers);
        }
        // The recurring tab lists the items in groups by frequency, e.g. "Monthly (3)".
        java.util.Map<String, SelectableGroup> groups = new java.util.LinkedHashMap<>();
        for (ScheduledTransfer transfer : this.holder.manager.pendingItems) {
            // A transfer without a recurrence is grouped under an empty label.
            String label = transfer.recurrence == null ? "" : String.valueOf(transfer.recurrence.getFrequencyDescription());
            // LinkedHashMap keeps first-seen order, so frequencies Monthly, Weekly, Monthly give
            // two groups: Monthly with two transfers, then Weekly with one.
            groups.computeIfAbsent(label, key -> new SelectableGroup(key, true)).choices.add(transfer);
        }
        // A new list is assigned on every load instead of editing the old one.
        this.holder.manager.upcomingItems = new java.util.ArrayList<>(groups.values());
        // dismiss runs only after both lists are set, so the listener sees complete data.
        this.callback.dismiss();
    }

    @Override
    public final void didFailForScheduledTransfers(ServiceError error) {
        this.callback.handleResult(error);
    }
}
