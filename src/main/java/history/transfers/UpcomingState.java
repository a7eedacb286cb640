/*
 * Holds a TransferHistoryService created from the given context and an UpcomingTransferManager,
 * whose lists HistoryListenerBridge fills with loaded scheduled transfers.
 */
package history.transfers;

import android.content.Context;

import app.network.callbacks.TransferHistoryService;

public final class UpcomingState {

    public final TransferHistoryService client;
   public UpcomingTransferManager manager;

   public UpcomingState(Context context) {
        super();
        this.client = new TransferHistoryService(context);
        this.manager = new UpcomingTransferManager();
    }

}
