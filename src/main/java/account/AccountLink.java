package account;

import app.payments.pending.Money;

import java.io.Serializable;

/**
 * Immutable link entry. All fields are final and set once by the constructor.
 */
public final class AccountLink implements Serializable {
    public final String linkCode;
    public final Money linkType;
    public final String linkName;

    public AccountLink(String linkCode, Money linkType, String linkName) {
        this.linkCode = linkCode;
        this.linkType = linkType;
        this.linkName = linkName;
    }
}
