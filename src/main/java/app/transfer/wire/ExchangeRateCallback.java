package app.transfer.wire;

import app.errors2.ServiceError;
import app.network.callbacks.ExchangeRateService;
import app.payments.pending.Money;
import app.transfer.model.AmountHolder;

/**
 * Writes the rate texts and lock flag into the transfer record for currencyCode, then tells the
 * listener.
 */
public final class ExchangeRateCallback implements ExchangeRateService.ExchangeRateSuccessCallback {
    public final String currencyCode;
    public final WireTransferState.RateListener listener;
    public final WireTransferState owner;

    public ExchangeRateCallback(WireTransferState wireTransferState, String str, WireTransferState.RateListener rateListener) {
        this.owner = wireTransferState;
        this.currencyCode = str;
        this.listener = rateListener;
    }

    @Override // app.network.callbacks.ExchangeRateService.ExchangeRateSuccessCallback
    public final void onError(ServiceError serviceError) {
        // Texts and lock flag are reset before onFailure, so the listener sees the "N/A" values.
        this.owner.transfer.rateText = "N/A";
        this.owner.transfer.inverseRateText = "N/A";
        this.owner.transfer.rateLocked = false;
        this.listener.onFailure();
    }

    @Override // app.network.callbacks.ExchangeRateService.ExchangeRateSuccessCallback
    public final void onSuccess(AmountHolder amountHolder) {
        String str = amountHolder.currency;
        Money money = amountHolder.amount;
        String str2 = this.owner.transfer.sourceAccount.label;
        // transfer.amount and its currency must be set here. WireTransferSetupCallback defaults
        // amount to an empty Money.
        String str3 = this.owner.transfer.amount.currency.code;
        // When the requested currency differs from the amount's currency, show the amount's currency
        if (!this.currencyCode.equals(str3)) {
            str2 = str3;
        }
        // For example, currencyCode "USD", holder currency "X" and target "CAD" give "1 USD = X
        // CAD".
        String format = String.format("1 %s = %s %s", this.currencyCode, str, str2);
        String format2 = String.format("%s %s", money.getDisplayAmount(), str2);
        boolean z10 = amountHolder.locked;
        this.owner.transfer.rateText = format;
        this.owner.transfer.inverseRateText = format2;
        this.owner.transfer.rateLocked = z10;
        // The listener is told only after all three fields are written.
        this.listener.onSuccess();
    }
}
