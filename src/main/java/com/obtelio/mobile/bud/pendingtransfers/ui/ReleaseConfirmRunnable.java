/*
 * Completes a confirmed release. A wire that is not one-time gets a dialog, titled with the
 * release-sequence text, to release all occurrences or this instance through
 * ReleaseChoiceListener. Other transfers receive the action stored on ReleaseClickListener. The
 * swipe panel is closed in both branches.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import com.obtelio.mobile.android.R;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;

import app.payments.pending.WireTransfer;

public final class ReleaseConfirmRunnable implements ActionCallback {

    public final ReleaseClickListener owner;

    public ReleaseConfirmRunnable(ReleaseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ReleaseClickListener releaseClickListener = owner;
        // The dialog branch needs a WireTransfer whose frequency description differs from the
        // one-time label.
        if ((releaseClickListener.transfer instanceof WireTransfer) && !((WireTransfer) releaseClickListener.transfer).frequency.getFrequencyDescription().equals(releaseClickListener.adapter.fragment.getString(R.string.one_time_payment_confirmation_message_label))) {
            DialogFactory.showSingleChoiceDialog(releaseClickListener.adapter.fragment.baseActivity, releaseClickListener.adapter.fragment.getString(R.string.release_sequence),
                    new CharSequence[]{releaseClickListener.adapter.fragment.getString(R.string.all_occurences), releaseClickListener.adapter.fragment.getString(R.string.this_instance)},
                    new ReleaseRestoreAction(this), new ReleaseChoiceListener(this)).show();
        } else {
            // Sends the bound action rather than a fixed constant, so whatever action led the
            // adapter to this listener is what gets sent.
            releaseClickListener.adapter.fragment.performAction(releaseClickListener.action, releaseClickListener.adapter.items.get(releaseClickListener.position));
        }
        releaseClickListener.viewHolder.swipeLayout.close(true, true);
    }
}
