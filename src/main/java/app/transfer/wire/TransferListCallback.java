/*
 * Second step of the wire setup chain: it stores the transfer currencies on the WireTransferState,
 * then asks defaultsLoader for countries with WireTransferSetupCallback as the next step.
 */
package app.transfer.wire;

import app.errors2.ServiceError;
import app.network.callbacks.TransferCurrenciesService;

import com.obtelio.mobile.bud.transfers.ui.WireTransferFragment;

import java.util.ArrayList;

public final class TransferListCallback implements TransferCurrenciesService.TransferCurrenciesCallback {
    public final PaymentFrequencyCallback owner;

    public TransferListCallback(PaymentFrequencyCallback paymentFrequencyCallback) {
        this.owner = paymentFrequencyCallback;
    }

    @Override // app.network.callbacks.TransferCurrenciesService.TransferCurrenciesCallback
    public final void onError(ServiceError serviceError) {
        ((WireTransferFragment.ErrorCallback) this.owner.listener).onError(serviceError);
    }

    @Override // app.network.callbacks.TransferCurrenciesService.TransferCurrenciesCallback
    public final void onSuccess(ArrayList currencies) {
        WireTransferState wireTransferState = this.owner.owner;
        wireTransferState.currencies = currencies;
        wireTransferState.defaultsLoader.fetchCountries(new WireTransferSetupCallback(this));
    }
}
