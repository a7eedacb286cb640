package history.transfers;

import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;

import app.transfers.model.TransferCallback;
import app.network.callbacks.TransferHistoryService;

/**
 * Keeps the upcoming state and its load listener together; the listener must implement
 * TransferCallback.
 */
public final class HistoryListenerBridge implements TransferHistoryService.UpcomingCallback {
    public HistoryListenerBridge(UpcomingState local,
                                 HistoryAndUpcomingFragment.UpcomingQueueLoadListener target) {
        super();
        this.holder = local;
        this.callback = target;
    }
    public final UpcomingState holder;
    public final TransferCallback   callback;
}
