package com.obtelio.mobile.bud.pendingtransfers.ui;

import app.dialogs.ItemSelectCallback;

import app.payments.pending.TransferAction;

public final class ApproveConfirmChoiceListener implements ItemSelectCallback {

    public final ApproveConfirmDialogRunnable owner;

    public ApproveConfirmChoiceListener(ApproveConfirmDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(int which) {
        ApproveConfirmDialogRunnable approveConfirmDialogRunnable = owner;
        // Both entries send APPROVE for the item at the stored position. The chosen index is not
        // read.
        owner.owner.adapter.fragment.performAction(TransferAction.APPROVE, owner.owner.adapter.items.get(approveConfirmDialogRunnable.owner.position));
    }
}
