/*
 * Finishes a pending transfer action for PvqFragmentPendingTransfers once PendingTransferService
 * replies. On success it leaves the current screen, opens either history and upcoming or the
 * pending transfers list, shows a toast for the action and calls the main activity's
 * requestNotificationInterval. On any error it clears loading and hands the error to
 * progressHelper, with no separate titled-error path.
 */
package com.obtelio.mobile.bud.signin;

import android.widget.Toast;

import com.obtelio.mobile.bud.activities.PostAuthMainActivity;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;

import app.errors2.ServiceError;
import app.network.callbacks.PendingTransferService;

public final class PendingTransfersCallback implements PendingTransferService.RecurringActionCallback {
    public final PvqFragmentPendingTransfers fragment;

    public PendingTransfersCallback(PvqFragmentPendingTransfers fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String successMessage) {
        PvqFragmentPendingTransfers fragment = this.fragment;
        fragment.goBack();

        // isSubmitting picks the destination: true opens HistoryAndUpcomingFragment, and false
        // returns to PendingTransferBaseFragment.
        if (fragment.isSubmitting) {
            fragment.navigateTo(new HistoryAndUpcomingFragment(), false);
        }
        else {
            fragment.navigateTo(new PendingTransferBaseFragment(), false);
        }

        // The message text is derived from the pending transfer's limits together with the action
        // that was taken.
        String message = CommonHelper.getTransferActionMessage(fragment.pendingTransfer.limits, fragment.action);

        // The toast is shown through the application instance rather than the fragment, which has
        // just navigated away.
        Toast.makeText(Application.instance, message, Toast.LENGTH_LONG).show();

        ((PostAuthMainActivity) fragment.baseActivity).requestNotificationInterval("true");
    }

    @Override
    public final void onError(ServiceError error) {
        PvqFragmentPendingTransfers fragment = this.fragment;
        fragment.setLoading(Boolean.FALSE, fragment.btnSignIn);

        fragment.progressHelper.handleError(error);
    }
}
