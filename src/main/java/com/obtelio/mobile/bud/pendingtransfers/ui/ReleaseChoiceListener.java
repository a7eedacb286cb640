/*
 * Maps the pick in the release occurrence dialog from ReleaseConfirmRunnable to a release action
 * on the transfer at the stored position.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import app.dialogs.ItemSelectCallback;

import app.payments.pending.TransferAction;

public final class ReleaseChoiceListener implements ItemSelectCallback {

    public final ReleaseConfirmRunnable owner;

    public ReleaseChoiceListener(ReleaseConfirmRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(int which) {
        ReleaseConfirmRunnable releaseConfirmRunnable = owner;
        // Index 0, the all-occurrences entry, sends RELEASE_ALL. Any other index sends RELEASE,
        // whatever action ReleaseClickListener holds.
        if (which == 0) {
            releaseConfirmRunnable.owner.adapter.fragment.performAction(TransferAction.RELEASE_ALL, releaseConfirmRunnable.owner.adapter.items.get(releaseConfirmRunnable.owner.position));
        } else {
            releaseConfirmRunnable.owner.adapter.fragment.performAction(TransferAction.RELEASE, releaseConfirmRunnable.owner.adapter.items.get(releaseConfirmRunnable.owner.position));
        }
    }
}
