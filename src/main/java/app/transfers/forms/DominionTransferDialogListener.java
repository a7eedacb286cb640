/*
 * Continues the Dominion transfer flow once a wire-transfer rate request finishes. On success it
 * unblocks the UI and then proceeds to confirmation. On failure it proceeds to confirmation
 * without calling setUiBlocked.
 */
package app.transfers.forms;

import com.obtelio.mobile.bud.transfers.ui.DominionTransferFragment;

import app.transfer.wire.WireTransferState;

public final class DominionTransferDialogListener implements WireTransferState.RateListener {
    public final DominionTransferFragment fragment;

    public DominionTransferDialogListener(DominionTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        DominionTransferFragment fragment = this.fragment;
        fragment.setUiBlocked(Boolean.FALSE);
        fragment.proceedToConfirmation();
    }

    @Override
    public final void onFailure() {
        fragment.proceedToConfirmation();
    }
}
