/*
 * Mutable serializable holder that pairs a Money amount with a currency string and a locked flag.
 */
package app.transfer.model;

import app.payments.pending.Money;

import java.io.Serializable;

/** Amount holder. */
public final class AmountHolder implements Serializable {
    public Money amount;
    public String currency;
    public boolean locked;
}
