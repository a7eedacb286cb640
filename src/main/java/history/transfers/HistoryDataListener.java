package history.transfers;

import java.util.ArrayList;

import app.errors2.ServiceError;
import app.transfers.model.TransferCallback;
import app.network.callbacks.TransferHistoryService;

import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryQueueLoadListener;

/** Implements a listener for asynchronous HTTP requests to retrieve history transfers data. */
public final class HistoryDataListener implements TransferHistoryService.TransferHistoryCallback {

    public final HistoryState    holder;
    public final TransferCallback callback;

    /**
     * Ctor.
     *
     * @param local  holder of the client and the loaded history
     * @param target callback notified when loading ends
     */
    public HistoryDataListener(HistoryState local, HistoryQueueLoadListener target) {
        super();
        this.holder = local;
        this.callback = target;
    }

    /** {@inheritDoc} */
    @Override
    public final void onError(ServiceError result) {
        this.callback.handleResult(result);
    }

    @Override
    public final void onSuccess(int count, ArrayList result) {
        // Sections are not rebuilt here; they keep their old contents until setSort or
        // buildSections runs again.
        if (!result.isEmpty()) {
            this.holder.history.items.addAll(result);
        }
        // Overwrites the total with the latest reported count.
        this.holder.history.totalCount = count;
        this.callback.dismiss();
    }

}
