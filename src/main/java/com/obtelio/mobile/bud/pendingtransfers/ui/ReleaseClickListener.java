/*
 * Starts the release flow. A click shows a release confirmation whose two callbacks are
 * ReleaseCloseAction, which only closes the swipe panel, and ReleaseConfirmRunnable, which
 * releases using the fields stored here.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import com.obtelio.mobile.android.R;

import app.dialogs.DialogFactory;

import app.payments.pending.PendingTransfer;
import app.payments.pending.TransferAction;

public final class ReleaseClickListener implements View.OnClickListener {

    public final PendingTransferAdapter adapter;
    public final PendingTransferAdapter.PendingTransferViewHolder viewHolder;
    public final PendingTransfer transfer;
    /**
     * Bind-time index used to fetch the transfer from adapter.items when the release runs.
     */
    public final int position;
    /**
     * Action chosen when the row was bound. ReleaseConfirmRunnable sends it unchanged for
     * transfers that skip the occurrence dialog.
     */
    public final TransferAction action;

    public ReleaseClickListener(PendingTransferAdapter adapter, PendingTransferAdapter.PendingTransferViewHolder viewHolder, PendingTransfer transfer, int position, TransferAction action) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.transfer = transfer;
        this.position = position;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        DialogFactory.showTouchAwareDialog(this.adapter.fragment.getContext(), "", this.adapter.fragment.getString(R.string.confirm_release),
                new ReleaseCloseAction(this), new ReleaseConfirmRunnable(this), this.adapter.fragment.getString(R.string.dialog_no),
                this.adapter.fragment.getString(R.string.dialog_yes), "").show();
    }
}
