/*
 * Starts the cancel flow for rows whose only button is cancel. A click shows the cancel-payment
 * confirmation with two callbacks. One only closes the swipe panel. The other,
 * CancelConfirmRunnable, carries on, reading the transfer, holder, adapter and position stored
 * here.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import com.obtelio.mobile.android.R;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;

import app.payments.pending.PendingTransfer;

public final class CancelClickListener implements View.OnClickListener {

    public final PendingTransferAdapter adapter;
    public final PendingTransferAdapter.PendingTransferViewHolder viewHolder;
    public final PendingTransfer transfer;
    /**
     * Bind-time index into adapter.items. The cancel calls fetch the transfer again by this index
     * when they run, so the list must not have shifted in between.
     */
    public final int position;

    public CancelClickListener(int position, PendingTransferAdapter.PendingTransferViewHolder viewHolder, PendingTransferAdapter adapter, PendingTransfer transfer) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.transfer = transfer;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        DialogFactory.showTouchAwareDialog(adapter.fragment.getContext(), "",
                this.adapter.fragment.getString(R.string.cancel_payment_confirm),
                new ActionCallback() {
                    @Override
                    public final void run() {
                        // This callback only closes the panel; no action reaches the fragment from
                        // it.
                        viewHolder.swipeLayout.close(true, true);
                    }
                },
                new CancelConfirmRunnable(this),
                this.adapter.fragment.getString(R.string.dialog_no),
                this.adapter.fragment.getString(R.string.dialog_yes), "").show();
    }
}
