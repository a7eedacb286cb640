/*
 * Serializable data holder with public fields for an identifier, from and to numbers and names, an
 * amount, frequency, memo and disclaimer; it has no logic.
 */
package account;

import app.payments.pending.Money;

import java.io.Serializable;

public final class AccountDetail implements Serializable {
    public String transactionId;

    public String toNumber;

    public String fromNumber;

    public String toName;

    public Money amount;

    public String fromName;

    public String frequency;

    public String disclaimer;

    public String memo;
}
