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
        // Index 0, all occurrences, sends DELETE_ALL, which cancels the whole series. Any other
        // index sends CANCEL for the stored position.
        if (which == 0) {
            owner.owner.adapter.fragment.performAction(TransferAction.DELETE_ALL, owner.owner.adapter.items.get(owner.owner.position));
        } else {
            owner.owner.adapter.fragment.performAction(TransferAction.CANCEL, owner.owner.adapter.items.get(owner.owner.position));
        }
    }
}
