/*
 * Reports a failed recurring transfer lookup: the owning TransferHistoryService's parser maps the
 * Volley error into a ServiceError, which goes to the callback's onError.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.history_and_upcoming.ui.RecurringItemClickHandler;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

public final class RecurringErrorListener implements Response.ErrorListener {
    public final TransferHistoryService owner;

    public final TransferHistoryService.ScheduledTransferCallback callback;

    public RecurringErrorListener(final TransferHistoryService owner, final RecurringItemClickHandler callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        final BaseRequest request = this.owner;
        // Expects the owner's parser to be a ServiceErrorMapper, the type BaseRequest installs.
        final ServiceError serviceError = ((ServiceErrorMapper) request.errorParser).mapVolleyError(error);
        String requestName = request.requestName;
        final Object[] args = new Object[]{error};
        String.format("Error retrieving recurring transfers: %s", args);
        // The callback receives the mapped error, not the raw Volley error.
        this.callback.onError(serviceError);
    }
}
