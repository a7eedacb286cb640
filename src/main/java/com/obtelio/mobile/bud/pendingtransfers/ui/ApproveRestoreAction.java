/*
 * Puts the row back when the occurrence dialog from ApproveConfirmRunnable invokes it: swipe is
 * enabled again and the item layout made visible. swipeState stays unchanged, so the next bind
 * follows its current value.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import app.dialogs.ActionCallback;

public final class ApproveRestoreAction implements ActionCallback {

    public final ApproveConfirmRunnable owner;

    public ApproveRestoreAction(ApproveConfirmRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ApproveConfirmRunnable approveConfirmRunnable = owner;
        approveConfirmRunnable.owner.viewHolder.swipeLayout.setSwipeEnabled(true);
        approveConfirmRunnable.owner.viewHolder.itemLayout.setVisibility(View.VISIBLE);
    }
}
