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
        // Both entries send CANCEL for the item at the stored position. The chosen index is not
        // read.
        cancelConfirmRunnable.owner.adapter.fragment.performAction(TransferAction.CANCEL, cancelConfirmRunnable.owner.adapter.items.get(cancelConfirmRunnable.owner.position));
    }
}
