/*
 * Handles the approve button on rows that pair approve with cancel. A click shows the approve
 * confirmation with two callbacks: one only closes the swipe panel, and
 * ApproveMessageConfirmRunnable continues the approval using the fields stored here.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import com.obtelio.mobile.android.R;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;

import app.payments.pending.PendingTransfer;

public final class ApproveMessageClickListener implements View.OnClickListener {

    public final PendingTransferAdapter adapter;
    public final PendingTransferAdapter.PendingTransferViewHolder viewHolder;
    public final PendingTransfer transfer;
    /**
     * Position in adapter.items at bind time. The later approve calls look the transfer up again
     * by this index rather than using the transfer field.
     */
    public final int position;

    public ApproveMessageClickListener(int position, PendingTransferAdapter.PendingTransferViewHolder viewHolder, PendingTransferAdapter adapter, PendingTransfer transfer) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.transfer = transfer;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        DialogFactory.showTouchAwareDialog(this.adapter.fragment.getContext(), "",
                this.adapter.fragment.getString(R.string.confirm_approve),
                new ActionCallback() {
                    @Override
                    public final void run() {
                        viewHolder.swipeLayout.close(true, true);
                    }
                },
                new ApproveMessageConfirmRunnable(this),
                this.adapter.fragment.getString(R.string.dialog_no),
                this.adapter.fragment.getString(R.string.dialog_yes), "").show();
    }
}
