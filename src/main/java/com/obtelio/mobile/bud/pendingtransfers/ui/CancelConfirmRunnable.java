/*
 * Completes a confirmed cancel. A wire that is not one-time gets a dialog, titled with the same
 * confirmation text, to choose all occurrences or this instance through CancelChoiceListener. Any
 * other transfer is sent to the fragment as CANCEL. The swipe panel is closed afterwards either
 * way.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import com.obtelio.mobile.android.R;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;

import app.payments.pending.TransferAction;
import app.payments.pending.WireTransfer;

public final class CancelConfirmRunnable implements ActionCallback {

    public final CancelClickListener owner;

    public CancelConfirmRunnable(CancelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CancelClickListener cancelClickListener = owner;
        // Only a WireTransfer whose frequency description differs from the one-time label takes
        // the dialog branch.
        if (cancelClickListener.transfer instanceof WireTransfer && !((WireTransfer) cancelClickListener.transfer).frequency.getFrequencyDescription().equals(cancelClickListener.adapter.fragment.getString(R.string.one_time_payment_confirmation_message_label))) {
            DialogFactory.showSingleChoiceDialog(cancelClickListener.adapter.fragment.baseActivity, cancelClickListener.adapter.fragment.getString(R.string.cancel_payment_confirm),
                    new CharSequence[]{cancelClickListener.adapter.fragment.getString(R.string.all_occurences), cancelClickListener.adapter.fragment.getString(R.string.this_instance)},
                    new CancelRestoreAction(this), new CancelChoiceListener(this)).show();
        } else {
            // Direct path: a single CANCEL for the transfer at the stored position.
            cancelClickListener.adapter.fragment.performAction(TransferAction.CANCEL, cancelClickListener.adapter.items.get(cancelClickListener.position));
        }
        cancelClickListener.viewHolder.swipeLayout.close(true, true);
    }
}
