/*
 * Amount watcher bound to a TransferDraft. The typed Money is passed to the draft's setAmount, and
 * an emptied field takes its currency from the draft's current amount. Button enablement comes
 * from the draft's isValid, which receives the digit limits, allowEmpty and five more flags, all
 * fixed at construction.
 */
package app.transfers.forms;

import com.obtelio.mobile.bud.common.C2CWireEditAmount;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import app.transfer.model.TransferDraft;
import app.payments.pending.Money;

public final class RoutedAmountWatcher extends AmountWatcherBase {
    public final TransferDraft model;
    public final boolean requiredFlag;
    public final boolean validateBalance;
    public final boolean allowNegative;
    public final boolean checkLimit;
    public final boolean showErrors;

    public RoutedAmountWatcher(C2CWireEditAmount amountField, TransferDraft model, SpinnerButton button, int minDigits, int maxDigits, boolean allowEmpty, boolean requiredFlag, boolean validateBalance, boolean allowNegative, boolean checkLimit, boolean showErrors) {
        super(amountField, button, minDigits, maxDigits, allowEmpty);
        this.model = model;
        this.requiredFlag = requiredFlag;
        this.validateBalance = validateBalance;
        this.allowNegative = allowNegative;
        this.checkLimit = checkLimit;
        this.showErrors = showErrors;
    }

    @Override
    public final String getCurrencyCode() {
        // This reads the draft's current amount, so the draft must already hold an amount with a
        // currency before the field is emptied; otherwise the chain throws NullPointerException.
        return this.model.amount.currency.code;
    }

    @Override
    public final boolean isValid() {
        // The flags go to isValid in a fixed positional order. Swapping two booleans still
        // compiles but changes which check each flag controls.
        return this.model.isValid(this.minDigits, this.maxDigits, this.allowEmpty, this.requiredFlag, this.validateBalance, this.allowNegative, this.checkLimit, this.showErrors);
    }

    @Override
    public final void setAmount(Money money) {
        this.model.setAmount(money);
    }
}
