package app.transfer.wire;

import com.obtelio.mobile.bud.transfers.ui.C2CTransferConfirmationFragment;

import app.network.callbacks.PayeeService2;

/**
 * Only keeps references. The fragment's ConfirmHolder is stored as a C2cConfirmHolder, so it
 * implements that interface.
 */
public final class C2cConfirmationCallback implements PayeeService2.PayeeMarker {

    public final C2cTransferPresenter.C2cConfirmHolder holder;
    public final C2cTransferPresenter parent;

    public C2cConfirmationCallback(C2cTransferPresenter parent, C2CTransferConfirmationFragment.ConfirmHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }
}
