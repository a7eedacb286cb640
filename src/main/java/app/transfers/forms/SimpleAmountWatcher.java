/*
 * Amount watcher bound to a TransferSummary. It stores the Money by assigning the summary's amount
 * field directly. It enables the button from isComplete, which receives allowEmpty and three flags
 * but not the digit limits.
 */
package app.transfers.forms;

import com.obtelio.mobile.bud.common.C2CWireEditAmount;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import app.transfer.model.TransferSummary;
import app.payments.pending.Money;

public final class SimpleAmountWatcher extends AmountWatcherBase {
    public final TransferSummary model;
    public final boolean requiredFlag;
    public final boolean validateBalance;
    public final boolean allowNegative;

    public SimpleAmountWatcher(C2CWireEditAmount amountField, TransferSummary model, SpinnerButton button, int minDigits, int maxDigits, boolean allowEmpty, boolean requiredFlag, boolean validateBalance, boolean allowNegative) {
        super(amountField, button, minDigits, maxDigits, allowEmpty);
        this.model = model;
        this.requiredFlag = requiredFlag;
        this.validateBalance = validateBalance;
        this.allowNegative = allowNegative;
    }

    @Override
    public final String getCurrencyCode() {
        return this.model.amount.currency.code;
    }

    @Override
    public final boolean isValid() {
        return this.model.isComplete(this.allowEmpty, this.requiredFlag, this.validateBalance, this.allowNegative);
    }

    @Override
    public final void setAmount(Money money) {
        // Because the amount is assigned directly, a later getCurrencyCode reads the currency of
        // the amount just stored. A zero amount from empty text therefore keeps the same currency.
        this.model.amount = money;
    }
}
