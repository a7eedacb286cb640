/*
 * Reports a failed recurring-transfer detail request by mapping the Volley error through the
 * transfer history service's error mapper and passing the result to the details callback.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryQueueDetailsListener;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

public final class RecurringDetailErrorListener implements Response.ErrorListener {
    public final TransferHistoryService service;
    public final TransferHistoryService.ScheduledTransferCallback callback;

    /**
     * The callback is a HistoryQueueDetailsListener, stored as the service's
     * ScheduledTransferCallback type.
     */
    public RecurringDetailErrorListener(TransferHistoryService transferHistoryService, HistoryQueueDetailsListener historyQueueDetailsListener) {
        service = transferHistoryService;
        callback = historyQueueDetailsListener;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        BaseRequest request = service;
        // The errorParser must be a ServiceErrorMapper; any other type makes this cast throw.
        ServiceError serviceError = ((ServiceErrorMapper) request.errorParser).mapVolleyError(volleyError);
        String tag = request.requestName;
        String.format("Error retrieving recurring transfers detail: %s", volleyError);
        callback.onError(serviceError);
    }
}
