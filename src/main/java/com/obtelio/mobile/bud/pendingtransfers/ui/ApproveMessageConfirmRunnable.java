/*
 * Finishes the approve flow that ApproveMessageClickListener starts. For a wire that is not
 * one-time, it opens a dialog titled with the approve message and lets
 * ApproveMessageChoiceListener pick the action. For any other transfer it sends APPROVE straight
 * away. It then closes the row's swipe panel.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import com.obtelio.mobile.android.R;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;

import app.payments.pending.TransferAction;
import app.payments.pending.WireTransfer;

public final class ApproveMessageConfirmRunnable implements ActionCallback {

    public final ApproveMessageClickListener owner;

    public ApproveMessageConfirmRunnable(ApproveMessageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The dialog lists all occurrences first and this instance second, so the choice listener
        // receives index 0 and index 1 for them.
        if (owner.transfer instanceof WireTransfer && !((WireTransfer) owner.transfer).frequency.getFrequencyDescription().equals(owner.adapter.fragment.getString(R.string.one_time_payment_confirmation_message_label))) {
            DialogFactory.showSingleChoiceDialog(owner.adapter.fragment.baseActivity, owner.adapter.fragment.getString(R.string.approve_message),
                    new CharSequence[]{owner.adapter.fragment.getString(R.string.all_occurences), owner.adapter.fragment.getString(R.string.this_instance)},
                    new ApproveMessageRestoreAction(this), new ApproveMessageChoiceListener(this)).show();
        } else {
            owner.adapter.fragment.performAction(TransferAction.APPROVE, owner.adapter.items.get(owner.position));
        }
        owner.viewHolder.swipeLayout.close(true, true);
    }
}
