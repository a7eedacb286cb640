/*
 * Describes one approval item: a DollarAmount, who created it, and the from and to account
 * strings. It implements Serializable so it can be written or passed as a whole.
 */
package com.obtelio.mobile.volleyws.messages.models.approval;

import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

import java.io.Serializable;

public class Approval implements Serializable {
    /**
     * The amount, creator and account fields have no access modifier, so any class in this package
     * can read or write them directly without the accessors.
     */
    DollarAmount amount;
    String createBy;
    private ApprovalDate date;
    String fromAccount;
    String toAccount;

    public DollarAmount getAmount() {
        return amount;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setAmount(DollarAmount dollarAmount) {
        amount = dollarAmount;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }
}
