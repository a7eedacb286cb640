/*
 * Holds a TransferHistoryService created from the given context and the current
 * TransferHistorySorter, which the response listeners fill or replace.
 */
package history.transfers;

import android.content.Context;

import app.network.callbacks.TransferHistoryService;

public final class HistoryState {

    public final TransferHistoryService client;
   public TransferHistorySorter   history;

    public HistoryState(Context context) {
        super();
        this.client = new TransferHistoryService(context);
        this.history = new TransferHistorySorter();
    }

}
