/*
 * Dialog action that starts cancelling a whole recurring series. It pushes a progress screen as
 * the new root, then asks the upcoming-transfer manager to perform CANCEL_SERIES on the fragment's
 * transfer, passing a CancelSeriesCallback that holds this runnable so it can reach the fragment
 * when the reply arrives.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import app.history.actions.ScheduledHistoryProgressFragment;
import app.dialogs.ActionCallback;
import app.transfers.model.TransferAction;

public final class CancelSeriesRunnable implements ActionCallback {

    public final DetailsOfBillPaymentFragment.DeleteClickListener listener;

    public CancelSeriesRunnable(DetailsOfBillPaymentFragment.DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ScheduledHistoryProgressFragment historyProgressFragment =
                new ScheduledHistoryProgressFragment();
        listener.fragment.baseActivity.pushRootFragment(historyProgressFragment);
        listener.fragment.upcomingTransferManager.performRecurringAction(
                TransferAction.CANCEL_SERIES, listener.fragment.transfer, new CancelSeriesCallback(this));
    }
}
