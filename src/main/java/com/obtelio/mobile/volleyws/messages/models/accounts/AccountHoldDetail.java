package com.obtelio.mobile.volleyws.messages.models.accounts;

/**
 * One hold placed on an account, as returned by the account hold details service.
 */
public class AccountHoldDetail {
    private String description;
    private String amount;
    private String expiryDate;

    public String getDescription() {
        return description;
    }

    /**
     * The amount as the server formats it for display.
     */
    public String getAmount() {
        return amount;
    }

    /**
     * ISO date on which the hold expires, or null/empty when it has none.
     */
    public String getExpiryDate() {
        return expiryDate;
    }
}
