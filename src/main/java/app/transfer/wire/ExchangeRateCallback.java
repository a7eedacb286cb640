/*
 * Turns an exchange-rate lookup into display text on the shared transfer record. On success it
 * writes the rate line, the converted amount and the lock flag. On failure it writes "N/A" and
 * clears the lock. In both cases it updates the record before notifying the RateListener, so the
 * listener reads current values.
 */
package app.transfer.wire;

import app.errors2.ServiceError;
import app.network.callbacks.ExchangeRateService;
import app.payments.pending.Money;
import app.transfer.model.AmountHolder;

public final class ExchangeRateCallback implements ExchangeRateService.ExchangeRateSuccessCallback {
    public final String currencyCode;
    public final WireTransferState.RateListener listener;
    public final WireTransferState owner;

    public ExchangeRateCallback(WireTransferState wireTransferState, String currencyCode, WireTransferState.RateListener rateListener) {
        this.owner = wireTransferState;
        this.currencyCode = currencyCode;
        this.listener = rateListener;
    }

    @Override // app.network.callbacks.ExchangeRateService.ExchangeRateSuccessCallback
    public final void onError(ServiceError serviceError) {
        this.owner.transfer.rateText = "N/A";
        this.owner.transfer.inverseRateText = "N/A";
        this.owner.transfer.rateLocked = false;
        this.listener.onFailure();
    }

    @Override // app.network.callbacks.ExchangeRateService.ExchangeRateSuccessCallback
    public final void onSuccess(AmountHolder amountHolder) {
        // The holder's currency field carries the rate figure shown in the text, while amount
        // carries the converted Money.
        String rate = amountHolder.currency;
        Money money = amountHolder.amount;
        // Requires transfer.sourceAccount and transfer.amount, with its currency, to be set.
        // Example: requesting EUR for an amount in USD gives "1 EUR = 1.08 USD". Requesting USD
        // for an amount in USD uses the source account's label as the unit.
        String displayCurrency = this.owner.transfer.sourceAccount.label;
        String amountCurrency = this.owner.transfer.amount.currency.code;
        // When the requested currency differs from the amount's currency, show the amount's currency
        if (!this.currencyCode.equals(amountCurrency)) {
            displayCurrency = amountCurrency;
        }
        String rateText = String.format("1 %s = %s %s", this.currencyCode, rate, displayCurrency);
        String inverseRateText = String.format("%s %s", money.getDisplayAmount(), displayCurrency);
        boolean locked = amountHolder.locked;
        this.owner.transfer.rateText = rateText;
        this.owner.transfer.inverseRateText = inverseRateText;
        this.owner.transfer.rateLocked = locked;
        this.listener.onSuccess();
    }
}
