/*
 * Handles a history load that comes with a selected sort. On success it replaces the holder's
 * sorter with a new one, stores the count and items, maps the sort label back to a SortField and
 * the order label to a boolean, then builds sections through setSort and calls dismiss. On error
 * it hands the ServiceError to handleResult and leaves the existing history as it was. Unlike
 * HistoryDataListener, which appends to the current sorter, each success here starts from an empty
 * list.
 */
package history.transfers;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.framework.Application;

import java.util.ArrayList;

import app.errors2.ServiceError;
import app.transfers.model.TransferCallback;
import app.network.callbacks.TransferHistoryService;

public final class TransferListResponseListener implements TransferHistoryService.TransferHistoryCallback {

    public final HistoryState holder;
    /**
     * Display text of the chosen sort field, expected to equal one of the SortField.toString
     * values.
     */
    public final String label;
    /**
     * Display text of the chosen direction, compared with the ascending string resource.
     */
    public final String value;
    public final TransferCallback callback;

    /**
     * Ctor.
     *
     * @param local    holder of the client and the loaded history
     * @param sortBy   label of the selected sort field
     * @param sortOrder label of the selected sort direction
     * @param target   callback notified when loading ends
     */
    public TransferListResponseListener(HistoryState local,
                                 String sortBy,
                                 String sortOrder,
                                 TransferCallback target) {
        super();
        this.holder = local;
        this.label = sortBy;
        this.value = sortOrder;
        this.callback = target;
    }

    /** {@inheritDoc} */
    @Override
    public final void onError(ServiceError result) {
        this.callback.handleResult(result);
    }

    /** {@inheritDoc} */
    @Override
    public final void onSuccess(int count, ArrayList result) {
        // Replacing the sorter drops items from earlier loads, so the list holds exactly this
        // response.
        this.holder.history = new TransferHistorySorter();
        this.holder.history.totalCount = count;
        if (!result.isEmpty()) {
            this.holder.history.items.addAll(result);
        }

        // The label is matched against each field's localized text, and any label that does not
        // match, including the DATE label, selects DATE. Ascending is true only when value equals
        // the ascending text, ignoring case; any other value sorts descending.
        holder.history.setSort(label.equals(TransferHistorySorter.SortField.TYPE.toString())
                               ? TransferHistorySorter.SortField.TYPE
                               : label.equals(TransferHistorySorter.SortField.SOURCE.toString())
                                 ? TransferHistorySorter.SortField.SOURCE
                                 : label.equals(TransferHistorySorter.SortField.DESTINATION.toString())
                                   ? TransferHistorySorter.SortField.DESTINATION
                                   : label.equals(TransferHistorySorter.SortField.AMOUNT.toString())
                                     ? TransferHistorySorter.SortField.AMOUNT
                                     : label.equals(TransferHistorySorter.SortField.STATUS.toString())
                                       ? TransferHistorySorter.SortField.STATUS
                                       : label.equals(TransferHistorySorter.SortField.CREATEDBY.toString())
                                         ? TransferHistorySorter.SortField.CREATEDBY
                                         : TransferHistorySorter.SortField.DATE,
                               value.equalsIgnoreCase(Application.instance.getString(R.string.transfer_history_sort_ascending)));

        // dismiss runs after sections are built, so the listener finds them ready.
        this.callback.dismiss();
    }

}
