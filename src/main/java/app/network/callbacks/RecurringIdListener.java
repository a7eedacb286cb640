/*
 * Volley success listener for an action on an upcoming transfer: it reads the reply's recurringId,
 * then reports bare success to the ActionCallback.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ActionUpcomingTransferResponseDTO;

public final class RecurringIdListener implements Response.Listener<ActionUpcomingTransferResponseDTO> {

    public final TransferHistoryService.ActionCallback callback;

    public RecurringIdListener(TransferHistoryService.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(final ActionUpcomingTransferResponseDTO response) {
        // Reading the field throws NullPointerException on a null response, before the callback is
        // told.
        String recurringId = response.recurringId;

        callback.onSuccess();
    }
}
