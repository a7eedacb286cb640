package app.transfer.wire;

import com.obtelio.mobile.bud.transfers.ui.ACHTransferConfirmationFragment;

import app.network.callbacks.AccountService;

/**
 * Only keeps references. The fragment's ConfirmHolder is stored as an AchConfirmHolder, so it
 * implements that interface.
 */
public final class AchConfirmationCallback implements AccountService.AccountMarker {

    public final AchTransferPresenter.AchConfirmHolder holder;
    public final AchTransferPresenter parent;

    public AchConfirmationCallback(AchTransferPresenter parent, ACHTransferConfirmationFragment.ConfirmHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }
}
