/*
 * Turns the pick in the delete occurrence dialog from DeleteConfirmRunnable into a fragment action
 * on the transfer at the stored position.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import app.dialogs.ItemSelectCallback;

import app.payments.pending.TransferAction;

public final class DeleteChoiceListener implements ItemSelectCallback {

    public final DeleteConfirmRunnable owner;

    public DeleteChoiceListener(DeleteConfirmRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(int which) {
        // Index 0, all occurrences, sends DELETE_ALL. Any other index sends DELETE for that one
        // item.
        if (which == 0) {
            owner.owner.adapter.fragment.performAction(TransferAction.DELETE_ALL, owner.owner.adapter.items.get(owner.owner.position));
        } else {
            owner.owner.adapter.fragment.performAction(TransferAction.DELETE, owner.owner.adapter.items.get(owner.owner.position));
        }
    }
}
