package com.obtelio.mobile.bud.pendingtransfers.ui;

import app.dialogs.ItemSelectCallback;

import app.payments.pending.TransferAction;

public final class CancelChoiceListener implements ItemSelectCallback {

    public final CancelConfirmRunnable owner;

    public CancelChoiceListener(CancelConfirmRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(int which) {
        CancelConfirmRunnable cancelConfirmRunnable = owner;
        // Index 0, all occurrences, sends DELETE_ALL, which cancels the whole series. Any other
        // index sends CANCEL for the item at the stored position.
        if (which == 0) {
            cancelConfirmRunnable.owner.adapter.fragment.performAction(TransferAction.DELETE_ALL, cancelConfirmRunnable.owner.adapter.items.get(cancelConfirmRunnable.owner.position));
        } else {
            cancelConfirmRunnable.owner.adapter.fragment.performAction(TransferAction.CANCEL, cancelConfirmRunnable.owner.adapter.items.get(cancelConfirmRunnable.owner.position));
        }
    }
}
