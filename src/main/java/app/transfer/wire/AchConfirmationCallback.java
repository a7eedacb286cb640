package app.transfer.wire;

import com.obtelio.mobile.bud.transfers.ui.ACHTransferConfirmationFragment;

import app.network.callbacks.AccountService;

/**
 * Only keeps references. ConfirmHandler is stored as an AchConfirmHolder, so it implements that
 * interface.
 */
public final class AchConfirmationCallback implements AccountService.AccountMarker {

    public final AchTransferPresenter.AchConfirmHolder holder;
    public final AchTransferPresenter parent;

    public AchConfirmationCallback(AchTransferPresenter parent, ACHTransferConfirmationFragment.ConfirmHandler holder) {
        this.parent = parent;
        this.holder = holder;
    }
}
