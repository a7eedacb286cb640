/*
 * Starts the reject flow. A click opens a reason dialog titled with the reject-payment text, and
 * RejectDialogListener receives the entered reason along with the transfer, holder, adapter and
 * position kept here.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import com.obtelio.mobile.android.R;

import app.dialogs.ReasonDialogFragment;

import app.payments.pending.PendingTransfer;

public final class RejectClickListener implements View.OnClickListener {

    public final PendingTransferAdapter adapter;
    public final PendingTransfer transfer;
    public final PendingTransferAdapter.PendingTransferViewHolder viewHolder;
    /**
     * Bind-time index. The REJECT calls look the transfer up again in adapter.items by it.
     */
    public final int position;

    public RejectClickListener(int position, PendingTransferAdapter.PendingTransferViewHolder viewHolder, PendingTransferAdapter adapter, PendingTransfer transfer) {
        this.adapter = adapter;
        this.transfer = transfer;
        this.viewHolder = viewHolder;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {
        ReasonDialogFragment reasonDialogFragment = ReasonDialogFragment.newInstance(this.adapter.fragment.getString(R.string.reject_payment),
                new RejectDialogListener(this));

        // Shown through the fragment's parent fragment manager under a fixed tag.
        reasonDialogFragment.show(this.adapter.fragment.getParentFragmentManager(), "CustomDialogFragment");

    }
}
