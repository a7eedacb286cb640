/*
 * Holds an amount as a whole count of hundredths plus a Currency, and converts it to and from
 * text. Display and edit strings divide by 100 and use MoneyFormatter's display locale, and
 * parseAmount goes the other way through MoneyFormatter's currency format. The dirty flag records
 * real changes made through setCents and setCurrency, and so through parseAmount. Both copy and
 * equals ignore the flag.
 */
package app.payments.pending;

import app.endpoint.MoneyFormatter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Money represents an amount of money of a given currency.
 */
public final class Money implements Serializable {

    /**
     * Hundredths of the unit, even for currencies without cents; null means no amount.
     */
    public Long cents;
    public Currency currency;
    /**
     * Set only when a setter really changes a value. Nothing here clears it except copy, which
     * starts the copy at false.
     */
    public boolean dirty;

    /**
     * @param amount       Amount in cents
     * @param currencyCode Currency code
     */
    public Money(Long amount, String currencyCode) {
        this.cents = amount;
        this.currency = new Currency(currencyCode);
    }

    /**
     * @param amount   Amount in cents
     * @param currency Currency
     */
    public Money(Long amount, Currency currency) {
        this.cents = amount;
        this.currency = currency;
    }

    /**
     * @param amount       Amount in cents
     * @param currencyCode Currency code
     */
    public Money(String amount, String currencyCode) {
        try {
            // Text such as "12.50" is not a whole number, so it leaves cents null instead of
            // failing.
            this.cents = Long.parseLong(amount);
        } catch (NumberFormatException e) {
            this.cents = null;
        }
        this.currency = new Currency(currencyCode);
    }

    public Money copy() {
        Money copy = new Money();
        copy.cents = this.cents == null ? null : Long.valueOf(this.cents);
        // Gives the copy its own Currency, so changing the copy's currency code leaves the
        // original alone.
        copy.currency = this.currency != null ? new Currency(this.currency.getCode()) : null;
        copy.dirty = false;
        return copy;
    }

    public Currency getCurrency() {
        return this.currency;
    }

    /**
     * @return Display amount string, or "N/A" without an amount.
     */
    public String getDisplayAmount() {
        String amount = "N/A";
        if (this.cents != null) {
            if (this.currency.supportsCents()) {
                DecimalFormat decimalFormatter = (DecimalFormat) NumberFormat.getInstance(MoneyFormatter.getDisplayLocale());
                decimalFormatter.setMinimumFractionDigits(2);
                decimalFormatter.setMinimumIntegerDigits(1);
                DecimalFormatSymbols symbols = decimalFormatter.getDecimalFormatSymbols();
                decimalFormatter.setDecimalFormatSymbols(symbols);
                // Dividing by exactly 100 always terminates, so divide cannot throw. With at least
                // two fraction digits, 12345 becomes 123.45 and 5 becomes 0.05, using the locale's
                // separators.
                amount = decimalFormatter.format(new BigDecimal(this.cents).divide(new BigDecimal(100)));
            } else {
                // Integer division drops the remainder, so 1250 shows as "12".
                amount = String.valueOf(this.cents / 100);
            }
        }
        return amount;
    }

    /**
     * @return Edit amount string without grouping, or "" without an amount.
     */
    public String getEditAmount() {
        String amount = "";
        if (this.cents != null) {
            if (this.currency.supportsCents()) {
                DecimalFormat decimalFormatter = (DecimalFormat) NumberFormat.getInstance(MoneyFormatter.getDisplayLocale());
                decimalFormatter.setMinimumFractionDigits(2);
                decimalFormatter.setMinimumIntegerDigits(1);
                DecimalFormatSymbols symbols = decimalFormatter.getDecimalFormatSymbols();
                decimalFormatter.setDecimalFormatSymbols(symbols);
                // Grouping is turned off here, so 123456 gives 1234.56 where getDisplayAmount
                // gives 1,234.56 in a locale that groups with commas.
                decimalFormatter.setGroupingUsed(false);
                amount = decimalFormatter.format(new BigDecimal(this.cents).divide(new BigDecimal(100)));
            } else {
                amount = String.valueOf(this.cents / 100);
            }
        }
        return amount;
    }

    public void setCents(Long cents) {
        // Null and an unchanged value are ignored, so dirty is set only by a real change.
        if (cents != null && !cents.equals(this.cents)) {
            this.cents = cents;
            this.dirty = true;
        }
    }

    public void setCurrency(Currency currency) {
        // Compared with Currency.equals, so a new instance with the same code does not mark the
        // money dirty.
        if (currency != null && !currency.equals(this.currency)) {
            this.currency = currency;
            this.dirty = true;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Money.class != o.getClass()) return false;

        Money money = (Money) o;

        // dirty is left out, so a changed and an unchanged instance with the same values are
        // equal.
        return (cents == null ? money.cents == null : cents.equals(money.cents)) && (currency == null ? money.currency == null : currency.equals(money.currency));
    }

    @Override
    public int hashCode() {
        int result = cents != null ? cents.hashCode() : 0;
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        return result;
    }

    public void parseAmount(String amount) {
        try {

            if (currency.supportsCents()) {
                DecimalFormat formatter = MoneyFormatter.getCurrencyFormat(false);

                // Integer-only parsing stops at the decimal separator, so with '.' as the
                // separator "123.45" yields 123 here.
                formatter.setParseIntegerOnly(true);
                Number dollars = formatter.parse(amount);

                formatter.setParseIntegerOnly(false);
                Number cents = 0.0f;
                int separatorIndex = amount.indexOf(formatter.getDecimalFormatSymbols().getDecimalSeparator());
                // The fraction is read only when digits follow the separator, so "123." keeps the
                // fraction at zero and gives 12300.
                if (separatorIndex > -1 && separatorIndex < amount.length() - 1) {
                    cents = formatter.parse(amount.substring(separatorIndex));
                }
                // For "123.45" the substring ".45" parses to 0.45, giving 123 * 100 + 45 = 12345.
                // Rounding keeps a float product slightly below a whole number from losing a cent.
                Long value = dollars.longValue() * 100L + Math.round(cents.floatValue() * 100);
                setCents(value);
            } else {
                // Only an integer string, with or without grouping commas, is accepted here. It is
                // scaled by 100 to match the stored form.
                Long value = Long.parseLong(amount.replace(",", "")) * 100;
                setCents(value);
            }
        } catch (ParseException | NumberFormatException ex) {
            String message = String.format("Failed to parse value into amount: %s", ex);
            // Text that can't be read is no amount, so the one read before it is not kept.
            setCents(0L);
        }
    }

    public Money() {
    }
}
