/*
 * Restores the row when the reject occurrence dialog invokes it, showing the item layout and
 * re-enabling swipe.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import app.dialogs.ActionCallback;

public final class RejectRestoreAction implements ActionCallback {

    public final RejectDialogListener owner;

    public RejectRestoreAction(RejectDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RejectDialogListener rejectDialogListener = owner;
        rejectDialogListener.owner.viewHolder.itemLayout.setVisibility(View.VISIBLE);
        rejectDialogListener.owner.viewHolder.swipeLayout.setSwipeEnabled(true);
        // NORMAL makes the next bind show the row visible and closed.
        rejectDialogListener.owner.viewHolder.swipeState = PendingTransferAdapter.SwipeState.NORMAL;
    }
}
