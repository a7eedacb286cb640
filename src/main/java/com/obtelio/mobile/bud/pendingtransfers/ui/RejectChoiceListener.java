/*
 * Handles the pick in the reject occurrence dialog. Whichever index is chosen, the stored reason
 * is sent with a single REJECT.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import app.dialogs.ItemSelectCallback;

import app.payments.pending.TransferAction;

public final class RejectChoiceListener implements ItemSelectCallback {

    public final RejectDialogListener owner;
    public final String reason;

    public RejectChoiceListener(RejectDialogListener owner, String reason) {
        this.owner = owner;
        this.reason = reason;
    }

    @Override
    public final void onItemSelected(int which) {
        // rejectReason is set first so it is already in place when performAction runs.
        owner.owner.adapter.fragment.rejectReason = reason;
        owner.owner.adapter.fragment.performAction(TransferAction.REJECT, owner.owner.adapter.items.get(owner.owner.position));
    }
}
