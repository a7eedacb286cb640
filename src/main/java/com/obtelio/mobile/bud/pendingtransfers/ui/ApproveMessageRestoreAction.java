/*
 * Callback handed to the approve occurrence dialog that makes the row usable again by showing the
 * item layout and re-enabling swipe. It leaves swipeState as it is.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import app.dialogs.ActionCallback;

public final class ApproveMessageRestoreAction implements ActionCallback {

    public final ApproveMessageConfirmRunnable owner;

    public ApproveMessageRestoreAction(ApproveMessageConfirmRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ApproveMessageConfirmRunnable approveMessageConfirmRunnable = owner;
        approveMessageConfirmRunnable.owner.viewHolder.itemLayout.setVisibility(View.VISIBLE);
        approveMessageConfirmRunnable.owner.viewHolder.swipeLayout.setSwipeEnabled(true);
    }
}
