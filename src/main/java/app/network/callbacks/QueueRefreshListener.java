/*
 * Success listener that submitBulkAction attaches: any response, whatever its content, triggers
 * onSuccess() on the ActionCallback with no arguments. The callback is kept under the
 * ActionStatusMarker type and cast back to ActionCallback on each response.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferQueueFragment;

public final class QueueRefreshListener implements Response.Listener<Object> {
    public final PendingTransferService.ActionStatusMarker listener;

    public QueueRefreshListener(final PendingTransferQueueFragment.ActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(final Object response) {
        ((PendingTransferQueueFragment.ActionCallback) listener).onSuccess();
    }
}
