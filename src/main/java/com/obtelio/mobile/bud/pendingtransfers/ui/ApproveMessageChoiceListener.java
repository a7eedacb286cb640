/*
 * Receives the pick from the approve dialog that ApproveMessageConfirmRunnable shows for wires
 * that are not one-time. The action it chooses is sent with the transfer fetched from the
 * adapter's current list at the position stored on ApproveMessageClickListener.
 */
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
        // Index 0, all occurrences, sends APPROVE_ALL. Any other index sends APPROVE for the stored
        // position.
        if (which == 0) {
            owner.owner.adapter.fragment.performAction(TransferAction.APPROVE_ALL, owner.owner.adapter.items.get(owner.owner.position));
        } else {
            owner.owner.adapter.fragment.performAction(TransferAction.APPROVE, owner.owner.adapter.items.get(owner.owner.position));
        }
    }
}
