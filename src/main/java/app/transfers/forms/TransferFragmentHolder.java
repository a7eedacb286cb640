/*
 * Wraps a C2CTransferFragment so it can be passed where C2cTransferPresenter expects a
 * C2cLoadHolder; it only holds the reference.
 */
package app.transfers.forms;

import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;

import app.transfer.wire.C2cTransferPresenter;

public final class TransferFragmentHolder implements C2cTransferPresenter.C2cLoadHolder {
    public final C2CTransferFragment fragment;

    public TransferFragmentHolder(C2CTransferFragment fragment) {
        this.fragment = fragment;
    }
}
