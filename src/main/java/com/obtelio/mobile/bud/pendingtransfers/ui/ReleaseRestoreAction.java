/*
 * Callback for the release occurrence dialog that re-enables swipe and shows the item layout
 * again. swipeState is not changed, so the next bind follows its current value.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import app.dialogs.ActionCallback;

public final class ReleaseRestoreAction implements ActionCallback {

    public final ReleaseConfirmRunnable owner;

    public ReleaseRestoreAction(ReleaseConfirmRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ReleaseConfirmRunnable releaseConfirmRunnable = owner;
        releaseConfirmRunnable.owner.viewHolder.swipeLayout.setSwipeEnabled(true);
        releaseConfirmRunnable.owner.viewHolder.itemLayout.setVisibility(View.VISIBLE);
    }
}
