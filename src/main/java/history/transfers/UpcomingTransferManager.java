/*
 * Keeps the scheduled transfer lists that HistoryListenerBridge fills and sends actions on
 * recurring transfers. performRecurringAction builds an ActionRecurringTransferRequest from the
 * action and the transfer and wraps it in an endpoint request for the recurring action operation.
 * It attaches success and error listeners that both report to the given callback and queues the
 * request on the Volley queue of the service's context. TransferComparator orders transfers by
 * type and then by date.
 */
package history.transfers;

import android.content.Context;

import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ActionRecurringTransferRequest;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ActionUpcomingTransferResponseDTO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.endpoint.EndpointFactory;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.transfers.model.ScheduledTransfer;
import app.transfers.model.SelectableGroup;
import app.transfers.model.TransferAction;
import app.network.callbacks.RecurringIdListener;
import app.network.callbacks.TransferActionErrorListener;
import app.network.callbacks.TransferHistoryService;

public final class UpcomingTransferManager {

    public TransferType sortOrder;
    /**
     * The flat list of loaded transfers; upcomingItems holds the same transfers grouped by
     * frequency and stays null until the first load.
     */
    public final ArrayList<ScheduledTransfer> pendingItems = new ArrayList<>();
    public List<SelectableGroup> upcomingItems;
    public final TransferHistoryService client;

    public UpcomingTransferManager() {
        // Uses the application context, so the manager can be created without an activity.
        this(new TransferHistoryService(Application.instance.getApplicationContext()));
    }

    public UpcomingTransferManager(TransferHistoryService client) {
        super();
        this.client = client;
    }

    /** Orders transfers by type, and within the same type by most recent date first. */
    public final class TransferComparator implements Comparator<ScheduledTransfer> {

        /**
         * Only decides the order between types; the date order within a type does not change with
         * it.
         */
        public boolean ascending = true;

        public TransferComparator(boolean asc) {
            super();
            this.ascending = asc;
        }

        /** {@inheritDoc} */
        @Override
        public final int compare(ScheduledTransfer t1, ScheduledTransfer t2) {
            int result;
            if (t1.type == t2.type) {
                // The dates are taken crosswise, d1 from t2 and d2 from t1, so within a type the
                // later transfer sorts first: if t1 is earlier than t2, the result is positive and
                // t1 goes after t2. Each side falls back to its created date when the effective
                // date is null.
                final Date d1 = (null != t2.effectiveDate) ? t2.effectiveDate : t2.createdDate;
                final Date d2 = (null != t1.effectiveDate) ? t1.effectiveDate : t1.createdDate;
                result = d1.compareTo(d2);
            } else {
                // Types are compared by their enum declaration order, reversed when ascending is
                // false.
                result = (this.ascending) ? t1.type.compareTo(t2.type) : t2.type.compareTo(t1.type);
            }
            return result;
        }
    }

    /** Fields that upcoming transfers can be sorted by. */
    public enum TransferType {
        TYPE, DATE, SOURCE, DESTINATION, AMOUNT, STATUS, CREATEDBY;
    }

    /**
     * Success goes to RecurringIdListener and failure to TransferActionErrorListener; both report
     * through callback.
     */
    public final void performRecurringAction(TransferAction action,
                                             ScheduledTransfer transfer,
                                             TransferHistoryService.ActionCallback callback) {
        TransferHistoryService client = this.client;
        // The request carries the action's string form, the transfer description and the transfer
        // type's string form.
        ActionRecurringTransferRequest request = new ActionRecurringTransferRequest(action.toString(), transfer.description,
                transfer.type.toString());
        LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(
                EndpointFactory.ServiceOperation.HISTORY_RECURRING_ACTION, ActionUpcomingTransferResponseDTO.class);
        volleyRequest.setTag("x1");
        Context context = client.context;
        // The request is prepared with the service's context, and the same context selects the
        // queue below.
        volleyRequest.prepareRequest(request, context);
        volleyRequest.successListener = new RecurringIdListener(callback);
        // The error listener also receives the service and the transfer along with the callback.
        volleyRequest.errorListener = new TransferActionErrorListener(client, transfer, callback);
        VolleyManager.getInstance(context).addToQueue(volleyRequest);
    }

    public final void refresh() {
        // Delegates to the shared history service.
        this.client.refresh();
    }

}
