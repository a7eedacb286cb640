/*
 * Handles the cancel button on rows that show approve and cancel together. A click asks for
 * confirmation with two callbacks: one only shuts the swipe panel, and
 * CancelPaymentConfirmRunnable continues with the transfer, holder, adapter and position kept
 * here.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import com.obtelio.mobile.android.R;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;

import app.payments.pending.PendingTransfer;

public final class CancelPaymentClickListener implements View.OnClickListener {

    public final PendingTransferAdapter adapter;
    public final PendingTransferAdapter.PendingTransferViewHolder viewHolder;
    public final PendingTransfer transfer;
    /**
     * Captured at bind time. Later steps call adapter.items.get(position), so the list must not
     * have shifted before the user answers.
     */
    public final int position;

    public CancelPaymentClickListener(int position, PendingTransferAdapter.PendingTransferViewHolder viewHolder, PendingTransferAdapter adapter, PendingTransfer transfer) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.transfer = transfer;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        DialogFactory.showTouchAwareDialog(this.adapter.fragment.getContext(), "",
                this.adapter.fragment.getString(R.string.cancel_payment_confirm),
                new ActionCallback() {
                    @Override
                    public final void run() {
                        // No action reaches the fragment from this callback; it only closes the
                        // panel.
                        viewHolder.swipeLayout.close(true, true);
                    }
                },
                new CancelPaymentConfirmRunnable(this),
                this.adapter.fragment.getString(R.string.dialog_no),
                this.adapter.fragment.getString(R.string.dialog_yes), "").show();
    }
}
