/*
 * Pairs a WireTransferState with the ViewListener told the outcome of a confirmation; it holds
 * these two references and has no behaviour of its own.
 */
package app.transfer.wire;


import app.network.callbacks.FieldValidationService;

public final class ConfirmationCallback implements FieldValidationService.ValidationMarker {
    public final WireTransferState.ViewListener listener;
    public final WireTransferState owner;

    public ConfirmationCallback(WireTransferState wireTransferState, WireTransferState.ViewListener confirmationListener) {
        this.owner = wireTransferState;
        this.listener = confirmationListener;
    }
}
