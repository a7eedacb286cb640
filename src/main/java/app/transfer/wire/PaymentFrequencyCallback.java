package app.transfer.wire;

import app.errors2.ServiceError;
import app.network.callbacks.SystemCodeService;
import app.transfer.model.TransferType;

import com.obtelio.mobile.bud.transfers.ui.WireTransferFragment;

import java.util.ArrayList;

/**
 * First step of the wire setup chain. Every step forwards errors to the
 * WireTransferState.ResultListener given here, and no further request is made after an error.
 */
public final class PaymentFrequencyCallback implements SystemCodeService.PlaceholderLabelsCallback {
    public final WireTransferState.ResultListener listener;
    public final WireTransferState owner;

    public PaymentFrequencyCallback(WireTransferState wireTransferState, WireTransferState.ResultListener errorCallback) {
        this.owner = wireTransferState;
        this.listener = errorCallback;
    }

    @Override // app.network.callbacks.SystemCodeService.PlaceholderLabelsCallback
    public final void onError(ServiceError serviceError) {
        this.listener.onError(serviceError);
    }

    @Override // app.network.callbacks.SystemCodeService.PlaceholderLabelsCallback
    public final void onLabels(ArrayList paymentFrequencies) {
        WireTransferState wireTransferState = this.owner;
        // Frequencies are stored first, then the wire-transfer currencies are requested.
        wireTransferState.paymentFrequencies = paymentFrequencies;
        wireTransferState.currencyLoader.fetchCurrencies(TransferType.WIRE_TRANSFER, new TransferListCallback(this));
    }
}
