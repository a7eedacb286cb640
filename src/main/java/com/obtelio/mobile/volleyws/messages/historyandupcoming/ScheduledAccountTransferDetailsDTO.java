/*
 * Describes an account transfer by source household, target household and destination account, and
 * gives it value equality over those three fields. The destination account also backs the
 * account-number, currency and name accessors.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

import com.obtelio.mobile.volleyws.messages.models.accounts.HouseHold;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCTransferAccount;

/**
 * Transfer Details to WS to be used for view, schedule & update
 */
public class ScheduledAccountTransferDetailsDTO {

    private HouseHold from;
    private HouseHold to;

    private RBCTransferAccount toAccount;

    public ScheduledAccountTransferDetailsDTO() {
    }

    /**
     * Sets only the destination; from and to stay null until their setters run.
     */
    public ScheduledAccountTransferDetailsDTO(RBCTransferAccount destination) {
        this.toAccount = destination;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means an instance of a subclass never equals one
        // of this class.
        if (o == null || getClass() != o.getClass()) return false;

        ScheduledAccountTransferDetailsDTO that = (ScheduledAccountTransferDetailsDTO) o;

        // Each field comparison is null-safe: two nulls match, null against non-null does not.
        if (from != null ? !from.equals(that.from) : that.from != null) return false;
        if (to != null ? !to.equals(that.to) : that.to != null) return false;
        return !(toAccount != null ? !toAccount.equals(that.toAccount) : that.toAccount != null);

    }

    /**
     * Requires a destination; with toAccount null this, getCurrency and getName all throw.
     */
    public String getAccountNumber() {
        return this.toAccount.getNumber();
    }

    public String getCurrency() {
        return this.toAccount.getCurrency();
    }

    public RBCTransferAccount getDestination() {
        return this.toAccount;
    }

    public HouseHold getFrom() {
        return this.from;
    }

    public String getName() {
        return this.toAccount.getName();
    }

    public HouseHold getTo() {
        return this.to;
    }

    @Override
    public int hashCode() {
        // Hashes toAccount, from, to in that order with factor 31, over the same fields equals
        // compares; with only toAccount set and hashing to h the result is 961*h, and all-null
        // gives 0.
        int result = toAccount != null ? toAccount.hashCode() : 0;
        result = 31 * result + (from != null ? from.hashCode() : 0);
        result = 31 * result + (to != null ? to.hashCode() : 0);
        return result;
    }

    public void setDestination(RBCTransferAccount destination) {
        this.toAccount = destination;
    }

    public void setFrom(HouseHold from) {
        this.from = from;
    }

    public void setTo(HouseHold to) {
        this.to = to;
    }
}
