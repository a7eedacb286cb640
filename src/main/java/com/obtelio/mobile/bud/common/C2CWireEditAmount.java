/*
 * An amount entry field tied to a Money object. setAmount stores the Money, shows its edit text
 * when the amount is positive and picks an input filter for the currency. Each later text change
 * is parsed back into that same Money. The chosen filter is installed only in onFocusChanged, so a
 * new filter takes effect the next time the field gains or loses focus.
 */
package com.obtelio.mobile.bud.common;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import filters.CentsLengthFilter;
import filters.MaxAmountFilter;
import app.payments.pending.Money;

import com.obtelio.mobile.android.R;

public class C2CWireEditAmount extends EditText {

    /**
     * Shared with the caller: afterTextChanged parses typed text into this object, so the caller
     * sees the edits without a copy.
     */
    public Money amount;

    /**
     * Held here until onFocusChanged installs it; null until updateFilters has run.
     */
    public InputFilter[] filters;

    public C2CWireEditAmount(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * money must not be null. Amounts of zero or less leave the text untouched. The filter limit
     * is derived from maxLength.
     */
    public final void setAmount(Money money, int maxLength) {
        this.amount = money;
        if (money.cents > 0L) {
            setText(getAmount().getEditAmount());
        }
        updateFilters(maxLength);
    }

    public final void updateFilters(int maxLength) {
        // With no amount set, the else branch runs and the cents-length filter is used.
        if (getAmount() != null && !getAmount().currency.supportsCents()) {
            // The limit passed is maxLength - 3, so maxLength = 12 gives 9. Whole-unit
            // currencies use the max-amount filter and all others use the cents-length filter.
            this.filters = new InputFilter[]{new MaxAmountFilter(getContext(), maxLength - 3)};
        } else {
            this.filters = new InputFilter[]{new CentsLengthFilter(getContext(), maxLength - 3)};
        }
    }

    public Money getAmount() {
        return this.amount;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The watcher is added once inflation has finished, so it sees only text changes made from
        // then on.
        addTextChangedListener(new AmountTextWatcher());
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setCursorVisible(focused);
        InputFilter[] inputFilterArr = this.filters;
        if (inputFilterArr != null) {
            setFilters(inputFilterArr);
        }
    }

    public final class AmountTextWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            C2CWireEditAmount.this.setCursorVisible(true);
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            Context context = C2CWireEditAmount.this.getContext();
            C2CWireEditAmount.this.setTextColor(context.getColor(R.color.body_text_7));
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            String s = C2CWireEditAmount.this.getText().toString();
            // Empty text is never parsed, so clearing the field leaves the last parsed value in
            // the Money.
            if (!s.isEmpty() && C2CWireEditAmount.this.amount != null) {
                C2CWireEditAmount.this.getAmount().parseAmount(s);
            }
        }
    }
}
