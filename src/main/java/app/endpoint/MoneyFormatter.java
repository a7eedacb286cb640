package app.endpoint;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtelio.mobile.android.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Set of methods for formatting currency related strings for use in the app.
 */
public final class MoneyFormatter {
    /**
     * Maps the given locale to a Canadian one.
     *
     * @return {@link Locale#CANADA_FRENCH} for a Canadian French locale, else {@link Locale#CANADA}.
     */
    public static Locale toCanadaLocale(@Nullable final Locale locale) {
        // Only fr_CA matches, compared case-insensitively through Locale.toString. Every other
        // locale, including fr_FR and null, maps to Locale.CANADA.
        return locale != null
                && locale.toString().equalsIgnoreCase(Locale.CANADA_FRENCH.toString())
                ? Locale.CANADA_FRENCH : Locale.CANADA;
    }

    /**
     * Builds an amount string for accessibility services by replacing the decimal point with the
     * dollars text and appending the cents text.
     *
     * @param context Context required to fetch strings.
     * @param amount String representation of a currency value, e.g. "1234.56" or "0".
     * @return The amount with the dollars and cents texts, or a zero amount for "" and "0".
     */
    public static String localizeCurrency(final Context context, String amount) {
        final String separator = context.getString(R.string.access_dollars);
        final String fraction = context.getString(R.string.access_cents);
        // The zero result is "0", the dollars text, "0", then the cents text, so "" and "0" read
        // the same.
        final String zero = "0" + separator + "0" + fraction;

        if("".equals(amount) || "0".equals(amount)) {
            return zero;
        }

        // Every dot becomes the dollars text, so "1234.56" gives "1234", dollars, "56", cents. An
        // amount with no dot just gets the cents text appended. The amount must not be null.
        amount = amount.replace(".", separator);
        return amount + fraction;
    }

    /**
     * Provides a currency format for the display locale, optionally with comma (,) as grouping
     * separator and dot (.) as decimal separator.
     */
    public static DecimalFormat getCurrencyFormat(boolean useStandardFormatting) {
        return createCurrencyFormat(getDisplayLocale(), useStandardFormatting);
    }

    /**
     * Maps the device's display locale to a Canadian one.
     *
     * @return Locale specific to Canada.
     */
    public static Locale getDisplayLocale() {
        // This uses the display category rather than the format category, so amounts follow the UI
        // language.
        final Locale deviceLocale = Locale.getDefault(Locale.Category.DISPLAY);
        return toCanadaLocale(deviceLocale);
    }

    /**
     * Creates instances for currency formatting.
     *
     * @param locale Locale to use, e.g. Locale.CANADA_FRENCH.
     * @param customFormatting If true, uses comma as grouping separator and dot as decimal
     *                         separator.
     * @return Decimal format with two fraction digits and at least one integer digit.
     */
    public static DecimalFormat createCurrencyFormat(final @NonNull Locale locale,
                                                     final boolean customFormatting) {
        // The cast assumes NumberFormat.getInstance returns a DecimalFormat for the given locale.
        DecimalFormat defaultDecimalFormat =
                (DecimalFormat) NumberFormat.getInstance(locale);
        // With two fraction digits and one integer digit, 0.5 formats as "0.50", not ".5".
        defaultDecimalFormat.setMinimumFractionDigits(2);
        defaultDecimalFormat.setMinimumIntegerDigits(1);
        DecimalFormatSymbols symbols = defaultDecimalFormat.getDecimalFormatSymbols();
        // These symbols give the same output whatever the locale: 1234.5 becomes "1,234.50" even
        // for Canadian French, which otherwise uses a comma as decimal separator.
        if(customFormatting) {
            symbols.setGroupingSeparator(',');
            symbols.setDecimalSeparator('.');
        }
        // getDecimalFormatSymbols returns a copy, so changed symbols take effect only once they
        // are set back. This also runs, harmlessly, when customFormatting is false.
        defaultDecimalFormat.setDecimalFormatSymbols(symbols);

        return defaultDecimalFormat;
    }

    /**
     * Inserts a single space after every character except the last one.
     *
     * @param input String of characters, may be {@code null}.
     * @return Same string with characters separated by a single space, or "" for {@code null}.
     */
    public static String spaceOutCharacters(String input) {
        if (input == null) {
            return "";
        }
        // Every character except the last gets a following space, so "abc" becomes "a b c" and ""
        // stays "". The dot does not match line terminators, so no space is added after one.
        return input.replaceAll("." + "(?!$)", "$0 ");
    }
}
