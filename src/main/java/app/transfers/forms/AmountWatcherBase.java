/*
 * Base class for amount fields that control a button. After every edit, the subclass receives the
 * new Money through setAmount, and isValid then decides whether the button is enabled. Subclasses
 * supply the currency code, where the amount is stored and the validity rule; this class keeps the
 * digit limits and the allowEmpty flag for them. The order matters: setAmount runs first so that
 * isValid judges the value just stored.
 */
package app.transfers.forms;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.bud.common.C2CWireEditAmount;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import app.payments.pending.Money;
import app.util.NullableStrings;

public abstract class AmountWatcherBase implements TextWatcher {
    public final C2CWireEditAmount amountField;
    public final SpinnerButton button;
    public final int minDigits;
    public final int maxDigits;
    public final boolean allowEmpty;

    public AmountWatcherBase(C2CWireEditAmount amountField, SpinnerButton button, int minDigits, int maxDigits, boolean allowEmpty) {
        this.amountField = amountField;
        this.button = button;
        this.minDigits = minDigits;
        this.maxDigits = maxDigits;
        this.allowEmpty = allowEmpty;
    }

    public abstract String getCurrencyCode();

    @Override
    public final void afterTextChanged(Editable editable) {
        Money amount;
        // Empty text becomes a zero Money in the currency from getCurrencyCode, so an emptied
        // field stores zero instead of reading the field.
        if (NullableStrings.isNullOrEmpty(editable.toString())) {
            amount = new Money(0L, getCurrencyCode());
        } else {
            amount = this.amountField.getAmount();
        }
        setAmount(amount);
        this.button.setEnabled(isValid());
    }

    public abstract boolean isValid();

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public abstract void setAmount(Money money);

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
