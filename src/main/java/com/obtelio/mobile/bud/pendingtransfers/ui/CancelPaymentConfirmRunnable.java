/*
 * Runs after a confirmed cancel from CancelPaymentClickListener. A wire that is not one-time gets
 * an occurrence dialog answered by CancelPaymentChoiceListener. Other transfers receive CANCEL
 * directly. The row's swipe panel is closed in both branches.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import com.obtelio.mobile.android.R;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;

import app.payments.pending.TransferAction;
import app.payments.pending.WireTransfer;

public final class CancelPaymentConfirmRunnable implements ActionCallback {

    public final CancelPaymentClickListener owner;

    public CancelPaymentConfirmRunnable(CancelPaymentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The dialog branch needs a WireTransfer whose frequency description does not equal the
        // one-time label. The dialog's first entry is all occurrences and its second is this
        // instance.
        if (owner.transfer instanceof WireTransfer && !((WireTransfer) owner.transfer).frequency.getFrequencyDescription().equals(owner.adapter.fragment.getString(R.string.one_time_payment_confirmation_message_label))) {
            DialogFactory.showSingleChoiceDialog(owner.adapter.fragment.baseActivity, owner.adapter.fragment.getString(R.string.cancel_payment_confirm),
                    new CharSequence[]{owner.adapter.fragment.getString(R.string.all_occurences), owner.adapter.fragment.getString(R.string.this_instance)},
                    new CancelPaymentRestoreAction(this), new CancelPaymentChoiceListener(this)).show();
        } else {
            owner.adapter.fragment.performAction(TransferAction.CANCEL, owner.adapter.items.get(owner.position));
        }
        owner.viewHolder.swipeLayout.close(true, true);
    }
}
