/*
 * Callback for the delete occurrence dialog that returns the row to use: the item layout is shown
 * again and swipe is enabled. swipeState is left unchanged.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import app.dialogs.ActionCallback;

public final class DeleteRestoreAction implements ActionCallback {

    public final DeleteConfirmRunnable owner;

    public DeleteRestoreAction(DeleteConfirmRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DeleteConfirmRunnable deleteConfirmRunnable = owner;
        deleteConfirmRunnable.owner.viewHolder.itemLayout.setVisibility(View.VISIBLE);
        deleteConfirmRunnable.owner.viewHolder.swipeLayout.setSwipeEnabled(true);
    }
}
