/*
 * Carries out a confirmed delete. A wire that is not one-time gets a dialog, titled with the
 * delete-sequence text, to choose all occurrences or just this instance through
 * DeleteChoiceListener. Any other transfer gets a single DELETE. The swipe panel is closed after
 * either branch.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import com.obtelio.mobile.android.R;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;

import app.payments.pending.TransferAction;
import app.payments.pending.WireTransfer;

public final class DeleteConfirmRunnable implements ActionCallback {

    public final DeleteClickListener owner;

    public DeleteConfirmRunnable(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DeleteClickListener deleteClickListener = owner;
        // The test reads the wire's frequency, so that frequency must be non-null here. Only a
        // description different from the one-time label opens the dialog.
        if (deleteClickListener.transfer instanceof WireTransfer && !((WireTransfer) deleteClickListener.transfer).frequency.getFrequencyDescription().equals(deleteClickListener.adapter.fragment.getString(R.string.one_time_payment_confirmation_message_label))) {
            DialogFactory.showSingleChoiceDialog(deleteClickListener.adapter.fragment.baseActivity, deleteClickListener.adapter.fragment.getString(R.string.delete_sequence),
                    new CharSequence[]{deleteClickListener.adapter.fragment.getString(R.string.all_occurences), deleteClickListener.adapter.fragment.getString(R.string.this_instance)},
                    new DeleteRestoreAction(this), new DeleteChoiceListener(this)).show();
        } else {
            // Single DELETE for the entry at the stored position.
            deleteClickListener.adapter.fragment.performAction(TransferAction.DELETE, deleteClickListener.adapter.items.get(deleteClickListener.position));
        }
        deleteClickListener.viewHolder.swipeLayout.close(true, true);
    }
}
