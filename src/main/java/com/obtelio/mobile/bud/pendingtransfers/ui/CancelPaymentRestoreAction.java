/*
 * Callback given to the cancel occurrence dialog that restores the row by making the item layout
 * visible and re-enabling swipe. Unlike CancelRestoreAction, it leaves swipeState untouched.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import app.dialogs.ActionCallback;

public final class CancelPaymentRestoreAction implements ActionCallback {

    public final CancelPaymentConfirmRunnable owner;

    public CancelPaymentRestoreAction(CancelPaymentConfirmRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CancelPaymentConfirmRunnable cancelPaymentConfirmRunnable = owner;
        cancelPaymentConfirmRunnable.owner.viewHolder.itemLayout.setVisibility(View.VISIBLE);
        cancelPaymentConfirmRunnable.owner.viewHolder.swipeLayout.setSwipeEnabled(true);
    }
}
