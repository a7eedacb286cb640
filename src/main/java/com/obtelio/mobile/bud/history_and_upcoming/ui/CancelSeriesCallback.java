/*
 * Handles the reply to a request to cancel a recurring bill payment series. On success it removes
 * the transfer from the manager's pending items and, if an adapter exists, from the recurring
 * queue adapter's choices. It then moves navigation back two steps and shows a long toast; on
 * error it hands the failure to the fragment's progress helper. All state is reached through the
 * runnable's listener and that listener's enclosing fragment.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.widget.Toast;

import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.bud.framework.Application;

import app.errors2.ServiceError;
import app.transfers.model.TransferAction;
import app.network.callbacks.TransferHistoryService;

public final class CancelSeriesCallback implements TransferHistoryService.ActionCallback {

    public final CancelSeriesRunnable runnable;

    public CancelSeriesCallback(CancelSeriesRunnable cancelSeriesRunnable) {
        this.runnable = cancelSeriesRunnable;
    }

    @Override
    public final void onSuccess() {
        runnable.listener.fragment.upcomingTransferManager
                .pendingItems.remove(runnable.listener.fragment.transfer);

        // The adapter may be null, so its list update and refresh run only when it exists.
        if (runnable.listener.fragment.recurringQueueAdapter != null) {
            runnable.listener.fragment.recurringQueueAdapter
                    .data.choices.remove(runnable.listener.fragment.transfer);
            runnable.listener.fragment.recurringQueueAdapter.refresh();
        }

        // Navigation moves back two steps, one per goBack call.
        runnable.listener.fragment.goBack();
        runnable.listener.fragment.goBack();
        Toast.makeText(Application.instance,
                CommonHelper.getCancelActionMessage(runnable.listener.fragment.transfer.type,
                        TransferAction.CANCEL_SERIES),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onError(ServiceError error) {
        // Errors go to progressHelper, whose errorHandler onViewCreated sets to an ErrorDialogHandler.
        runnable.listener.fragment.progressHelper.handleError(error);
    }
}
