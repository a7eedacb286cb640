/*
 * Receives the outcome of the reject reason dialog. onSubmit either asks a wire that is not
 * one-time whether to reject all occurrences or this instance, or sends REJECT directly with the
 * reason. onConfirm only closes the row's swipe panel.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import com.obtelio.mobile.android.R;

import app.dialogs.DialogFactory;
import app.dialogs.ReasonCallback;

import app.payments.pending.TransferAction;
import app.payments.pending.WireTransfer;

public final class RejectDialogListener implements ReasonCallback {

    public final RejectClickListener owner;

    public RejectDialogListener(RejectClickListener ownr) {
        owner = ownr;
    }

    @Override
    public final void onSubmit(String reason) {
        RejectClickListener rejectClickListener = this.owner;
        // For a wire that is not one-time, the reason is passed on to RejectChoiceListener, which
        // stores it on the fragment only when a choice is made.
        if (rejectClickListener.transfer instanceof WireTransfer && !((WireTransfer) rejectClickListener.transfer).frequency.getFrequencyDescription().equals(rejectClickListener.adapter.fragment.getString(R.string.one_time_payment_confirmation_message_label))) {
            DialogFactory.showSingleChoiceDialog(rejectClickListener.adapter.fragment.baseActivity, rejectClickListener.adapter.fragment.getString(R.string.reject_payment),
                    new CharSequence[]{rejectClickListener.adapter.fragment.getString(R.string.all_occurences), rejectClickListener.adapter.fragment.getString(R.string.this_instance)},
                    new RejectRestoreAction(this), new RejectChoiceListener(this, reason)).show();
        } else {
            // The reason has to be on the fragment before performAction is called.
            rejectClickListener.adapter.fragment.rejectReason = reason;
            rejectClickListener.adapter.fragment.performAction(TransferAction.REJECT, rejectClickListener.adapter.items.get(rejectClickListener.position));
        }
        rejectClickListener.viewHolder.swipeLayout.close(true, true);
    }

    @Override
    public final void onConfirm() {
        // onConfirm closes the panel and sends nothing.
        owner.viewHolder.swipeLayout.close(true, true);
    }
}
