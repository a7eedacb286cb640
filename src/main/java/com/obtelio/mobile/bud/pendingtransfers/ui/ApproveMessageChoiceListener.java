package com.obtelio.mobile.bud.pendingtransfers.ui;

import app.dialogs.ItemSelectCallback;

import app.payments.pending.TransferAction;

public final class ApproveMessageChoiceListener implements ItemSelectCallback {

    public final ApproveMessageConfirmRunnable owner;

    public ApproveMessageChoiceListener(ApproveMessageConfirmRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(int which) {
        // Both entries send APPROVE for the stored position, whatever index was chosen.
        owner.owner.adapter.fragment.performAction(TransferAction.APPROVE, owner.owner.adapter.items.get(owner.owner.position));
    }
}
