package account;

import app.payments.pending.Money;

import java.io.Serializable;

/**
 * Serializable bag of detail fields. All of them start null.
 */
public final class AccountDetail implements Serializable {
    public String detailA;

    public String detailB;

    public String detailC;

    public String detailD;

    public Money detailType;

    public String detailF;

    public String detailG;

    public String detailH;

    public String detailI;
}
