/*
 * Wraps a currency code string: equality, hashing and toString all go through that code, and
 * supportsCents decides whether amounts show a fractional part.
 */
package app.payments.pending;

import java.io.Serializable;

/**
 * Currency represent a unit of money (above the sub-unit, such as cents or the centesimo.)
 */
public final class Currency implements Serializable {

    public String code;

    public Currency(String code) {
        this.code = code;
    }

    public Currency() {
    }

    public String getCode() {
        return this.code;
    }

    public boolean supportsCents() {
        // Matching ignores case, so "jpy" also counts as whole-unit, and a null code counts as
        // supporting cents.
        return !("JPY".equalsIgnoreCase(this.code) || "GYD".equalsIgnoreCase(this.code));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Currency.class != o.getClass()) return false;

        Currency currency = (Currency) o;

        // Null-safe: two currencies with null codes are equal.
        return !(code != null ? !code.equals(currency.code) : currency.code != null);
    }

    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }

    @Override
    public String toString() {
        return code;
    }
}
