/*
 * Success listener that PendingTransferService.sendRecurringAction attaches to a recurring-action
 * request: for each response it hands the response's recurring id to the caller's
 * RecurringActionCallback.onSuccess. Failures never reach it; sendRecurringAction sets a separate
 * error listener.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCRecurringTransferActionResponse;

public final class RecurringActionListener implements Response.Listener<RBCRecurringTransferActionResponse> {
    public final PendingTransferService.RecurringActionCallback passThroughListener;
    public RecurringActionListener(PendingTransferService.RecurringActionCallback passThroughListener) {
        this.passThroughListener = passThroughListener;
    }

    @Override
    public void onResponse(RBCRecurringTransferActionResponse response) {
        String recurringId = response.getRecurringId();
        response.getRecurringStatus();
        passThroughListener.onSuccess(recurringId);
    }
}
