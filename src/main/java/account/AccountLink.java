/*
 * Holds one dated entry with an amount and a description, all final and set once by the
 * constructor; Account keeps a list of these in transactions.
 */
package account;

import app.payments.pending.Money;

import java.io.Serializable;

public final class AccountLink implements Serializable {
    public final String date;
    public final Money amount;
    public final String description;

    public AccountLink(String date, Money amount, String description) {
        this.date = date;
        this.amount = amount;
        this.description = description;
    }
}
