/*
 * Restores a row when the cancel occurrence dialog from CancelConfirmRunnable calls it: the item
 * layout becomes visible and swipe is enabled again.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import app.dialogs.ActionCallback;

public final class CancelRestoreAction implements ActionCallback {

    public final CancelConfirmRunnable owner;

    public CancelRestoreAction(CancelConfirmRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CancelConfirmRunnable cancelConfirmRunnable = owner;
        cancelConfirmRunnable.owner.viewHolder.itemLayout.setVisibility(View.VISIBLE);
        cancelConfirmRunnable.owner.viewHolder.swipeLayout.setSwipeEnabled(true);
        // With swipeState back at NORMAL, the next bind shows this holder's row visible and
        // closed.
        cancelConfirmRunnable.owner.viewHolder.swipeState = PendingTransferAdapter.SwipeState.NORMAL;
    }
}
