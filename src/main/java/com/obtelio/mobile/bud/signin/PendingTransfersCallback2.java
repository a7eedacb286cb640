/*
 * Handles the result of a pending-transfer action submitted from the question fragment. On success
 * it leaves the current screen and opens either the history screen or the pending transfers list,
 * depending on the fragment's isSubmitting flag. It then shows a long toast built from the
 * transfer's limits and the action, and asks the post-auth activity for a notification interval.
 * On error it stops the sign-in button's loading state and passes the error to the fragment's
 * progress helper.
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

public final class PendingTransfersCallback2 implements PendingTransferService.PendingActionCallback {

    public final PvqFragmentPendingTransfers fragment;

    public PendingTransfersCallback2(PvqFragmentPendingTransfers pvqFragmentPendingTransfers) {
        fragment = pvqFragmentPendingTransfers;
    }

    @Override
    public void onSuccess(String message) {
        PvqFragmentPendingTransfers fragment = this.fragment;
        // The question screen is left before the next screen is opened.
        fragment.goBack();
        if (fragment.isSubmitting) {
            fragment.navigateTo(new HistoryAndUpcomingFragment(), false);
        } else {
            fragment.navigateTo(new PendingTransferBaseFragment(), false);
        }

        Toast.makeText(Application.instance, CommonHelper.getTransferActionMessage(
                fragment.pendingTransfer.limits, fragment.action), Toast.LENGTH_LONG).show();
        // The cast requires the fragment to be hosted by PostAuthMainActivity; any other host
        // throws ClassCastException.
        PostAuthMainActivity postAuthMainActivity = (PostAuthMainActivity) fragment.baseActivity;
        postAuthMainActivity.requestNotificationInterval("true");
    }

    @Override
    public void onError(ServiceError serviceError) {
        fragment.setLoading(false, fragment.btnSignIn);
        fragment.progressHelper.handleError(serviceError);
    }
}
