/*
 * Submits the wire transfer once a rate request finishes. On success it unblocks the UI and then
 * calls submitTransfer; on failure it calls submitTransfer without calling setUiBlocked.
 */
package app.transfers.forms;

import com.obtelio.mobile.bud.transfers.ui.WireTransferFragment;

import app.transfer.wire.WireTransferState;

public final class WireTransferDialogListener implements WireTransferState.RateListener {
    public final WireTransferFragment fragment;

    public WireTransferDialogListener(WireTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        WireTransferFragment fragment = this.fragment;
        fragment.setUiBlocked(Boolean.FALSE);
        fragment.submitTransfer();
    }

    @Override
    public final void onFailure() {
        fragment.submitTransfer();
    }
}
