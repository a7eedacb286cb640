/*
 * Brings a row back when the occurrence dialog from ApproveConfirmDialogRunnable runs this
 * callback: the item layout is shown again and swipe is re-enabled.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import app.dialogs.ActionCallback;

public final class ApproveConfirmRestoreAction implements ActionCallback {

    public final ApproveConfirmDialogRunnable owner;

    public ApproveConfirmRestoreAction(ApproveConfirmDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ApproveConfirmDialogRunnable approveConfirmDialogRunnable = owner;
        approveConfirmDialogRunnable.owner.viewHolder.itemLayout.setVisibility(View.VISIBLE);
        approveConfirmDialogRunnable.owner.viewHolder.swipeLayout.setSwipeEnabled(true);
        // With swipeState reset to NORMAL, the next bind neither reopens nor hides the row.
        approveConfirmDialogRunnable.owner.viewHolder.swipeState = PendingTransferAdapter.SwipeState.NORMAL;
    }
}
