/*
 * An EditText for money amounts that keeps a cents-disabled mode with matching input filters. It
 * parses its text into a long of cents or of whole dollars and formats longs back for display.
 * getAmount picks parseCents or parseDollars by centsDisabled, and formatAmount and formatCurrency
 * switch on the same flag, so the mode must be set before values are read or written. A text
 * watcher added after inflation resets the text colour on each edit.
 */
package com.obtelio.mobile.bud.common;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;

import com.obtelio.mobile.android.R;

import app.endpoint.MoneyFormatter;
import account.details.Utils2;
import filters.CentsLengthFilter;
import filters.MaxAmountFilter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class EditAmount extends EditText {

    public boolean centsDisabled = false;
    public View errorView;
    public InputFilter[] inputFilters;

    /**
     * Uses the current keyboard subtype's locale, falls back to the default locale when no subtype
     * is reported, and then maps the result through MoneyFormatter.toCanadaLocale.
     */
    private Locale getInputLocale() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodSubtype inputMethodSubtype = imm.getCurrentInputMethodSubtype();
        String localeStr = (inputMethodSubtype == null)
                ? Locale.getDefault().toString() : inputMethodSubtype.getLocale();
        return MoneyFormatter.toCanadaLocale(new Locale(localeStr));
    }

    public void setErrorView(View textView) {
        errorView = textView;
    }

    public long getAmount() {
        String amountStr = getText().toString();
        return centsDisabled ? parseDollars(amountStr) : parseCents(amountStr);
    }

    public void setCentsDisabled(boolean disable) {
        centsDisabled = disable;
        if (disable) {
            // Each call replaces inputFilters, and a later setFilterLength call overrides these
            // lengths.
            inputFilters = new InputFilter[] { new MaxAmountFilter(getContext(), 9) };
        } else {
            inputFilters = new InputFilter[] { new CentsLengthFilter(getContext(), 6) };
        }
    }

    public void setFilterLength(int length) {
        // leave room for the decimal point and two cent digits
        if (centsDisabled) {
            // For example, a length of 12 passes 9, the same value setCentsDisabled uses by
            // default.
            inputFilters = new InputFilter[] { new MaxAmountFilter(getContext(), length - 3) };
        } else {
            inputFilters = new InputFilter[] { new CentsLengthFilter(getContext(), length - 3) };
        }
    }

    public final class AmountTextWatcher implements TextWatcher {

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // A colour set elsewhere lasts only until the next keystroke.
            setTextColor(getContext().getColor(R.color.body_text_7));
        }

        @Override
        public final void afterTextChanged(Editable s) {

        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        addTextChangedListener(new AmountTextWatcher());
    }

    /**
     * In cents mode the long is split into dollars and two-digit cents, joined by the locale's
     * decimal separator. For example, 12345 gives "123.45" and 5 gives "0.05" when the separator
     * is a period. In dollar mode the number is printed unchanged.
     */
    public final String formatAmount(long amount) {
        Locale locale = getInputLocale();
        DecimalFormat decimalFormat = (locale == null)
                ? MoneyFormatter.createCurrencyFormat(MoneyFormatter.toCanadaLocale(locale), false)
                : MoneyFormatter.createCurrencyFormat(locale, false);
        return centsDisabled ? String.valueOf(amount) : String.format("%d%c%02d", amount / 100,
                decimalFormat.getDecimalFormatSymbols().getDecimalSeparator(), amount % 100);
    }

    /**
     * Formats the whole-dollar part with no fraction digits. In cents mode it then formats the
     * remainder as a fraction with no integer digits and appends it, so 12345 gives the text for
     * 123 followed by the fraction for 0.45.
     */
    public final String formatCurrency(long amount, boolean withCurrency) {
        NumberFormat currencyFormatter = MoneyFormatter.getCurrencyFormat(withCurrency);
        currencyFormatter.setMaximumFractionDigits(0);
        String dollars = centsDisabled ? currencyFormatter.format(amount) : currencyFormatter.format(amount / 100);
        if (!centsDisabled) {
            NumberFormat cents = MoneyFormatter.getCurrencyFormat(false);
            cents.setMaximumFractionDigits(2);
            cents.setMinimumFractionDigits(2);
            cents.setMaximumIntegerDigits(0);
            long remainder = amount % 100;
            String centstr = cents.format(remainder / 100.0f);
            dollars = Utils2.concat(dollars, centstr);
        }
        return dollars;
    }

    /**
     * Parses only the integer part with the currency format, so cents are dropped, for example
     * "12.56" gives 12. If the format cannot parse the text, a BigDecimal fallback is tried, and
     * text that BigDecimal also rejects gives 0.
     */
    public static long parseDollars(String value) {
        try {
            DecimalFormat decimalFormat = MoneyFormatter.getCurrencyFormat(false);
            decimalFormat.setParseIntegerOnly(true);
            Number dollars = decimalFormat.parse(value);
            return dollars.longValue();
        } catch (ParseException e) {
            try {
                return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).movePointRight(2).intValue();
            } catch (NumberFormatException ex) {
                return 0l;
            }
        }
    }

    /**
     * Parses the dollars as an integer, then parses the text from the decimal separator onward as
     * a fraction and adds it rounded to whole cents. If the format reads "12.34" as 12 and ".34"
     * as 0.34, the total is 1200 + 34 = 1234. Text with no separator, such as "12", gives 1200.
     */
    public static long parseCents(String value) {
        long total = 0l;
        try  {
            DecimalFormat decimalFormat = MoneyFormatter.getCurrencyFormat(false);
            decimalFormat.setParseIntegerOnly(true);

            Number dollars = decimalFormat.parse(value);

            decimalFormat.setParseIntegerOnly(false);

            Number cents = 0.0f;
            if (value.indexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()) > -1) {
                cents = decimalFormat.parse(value.substring(value.indexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator())));
            }

            total = dollars.longValue() * 100;
            float centVal = cents.floatValue();
            long roundedCents = Math.round(centVal * 100);
            total += roundedCents;
        } catch (ParseException e) {
            try {
                // When the format cannot parse the text, BigDecimal reads it as a plain decimal
                // rounded half up to two places, so "7.005" gives 701. Text that BigDecimal also
                // rejects gives 0.
                total = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).movePointRight(2).intValue();
            } catch (NumberFormatException ex) {
                total = 0l;
            }
        }
        return total;
    }

    // constructor from an XML layout
    public EditAmount(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
