package app.transfer.wire;

import com.obtelio.mobile.bud.transfers.ui.WireTransferConfirmationFragment;

import app.network.callbacks.FieldValidationService;

/**
 * Only pairs the state with the confirmation listener. It declares no callback methods of its own.
 */
public final class ConfirmationCallback implements FieldValidationService.ValidationMarker {
    public final WireTransferState.ViewListener listener;
    public final WireTransferState owner;

    public ConfirmationCallback(WireTransferState wireTransferState, WireTransferConfirmationFragment.ConfirmHolder confirmationListener) {
        this.owner = wireTransferState;
        this.listener = confirmationListener;
    }
}
