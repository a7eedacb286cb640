/*
 * Turns the pick in the occurrence dialog that ApproveConfirmRunnable opens into an approve call
 * on the fragment, for the transfer found in the adapter's current list at the position
 * ApproveClickListener stored.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import app.dialogs.ItemSelectCallback;

import app.payments.pending.TransferAction;

public final class ApproveChoiceListener implements ItemSelectCallback {

    public final ApproveConfirmRunnable owner;

    public ApproveChoiceListener(ApproveConfirmRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(int which) {
        ApproveConfirmRunnable approveConfirmRunnable = owner;
        // The first dialog entry, all occurrences, has index 0 and sends APPROVE_ALL. Every other
        // index sends a single APPROVE.
        if (which == 0) {
            approveConfirmRunnable.owner.adapter.fragment.performAction(TransferAction.APPROVE_ALL, approveConfirmRunnable.owner.adapter.items.get(approveConfirmRunnable.owner.position));
        } else {
            approveConfirmRunnable.owner.adapter.fragment.performAction(TransferAction.APPROVE, approveConfirmRunnable.owner.adapter.items.get(approveConfirmRunnable.owner.position));
        }
    }
}
