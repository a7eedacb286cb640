package com.obtelio.mobile.bud.pendingtransfers.ui;

import app.dialogs.ItemSelectCallback;

import app.payments.pending.TransferAction;

public final class CancelPaymentChoiceListener implements ItemSelectCallback {

    public final CancelPaymentConfirmRunnable owner;

    public CancelPaymentChoiceListener(CancelPaymentConfirmRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(int which) {
        // Both entries send CANCEL for the stored position, whatever index was chosen.
        owner.owner.adapter.fragment.performAction(TransferAction.CANCEL, owner.owner.adapter.items.get(owner.owner.position));
    }
}
