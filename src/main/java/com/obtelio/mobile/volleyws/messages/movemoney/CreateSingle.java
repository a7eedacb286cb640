/*
 * Holds the data for a one-time transfer between two accounts, using the recurring form's fields
 * minus frequency and duration. UpdateSingleTransfer extends it, and RBCPersonalTransferRequest
 * carries it in its createSingle slot.
 */
package com.obtelio.mobile.volleyws.messages.movemoney;

import com.obtelio.mobile.volleyws.messages.common.AmountItem;

public class CreateSingle {

    public String houseHoldId;
    public String fromAccountKey;
    public String toAccountKey;
    public AmountItem amount;
    public String effectiveDate;
    public String bankCode;
    public String memo;
    public String clientMemo;
    public String creditMemo;
    public String transferName;

    /**
     * Leaves every field null, so callers can fill the public fields one by one.
     */
    public CreateSingle() {
    }

    public CreateSingle(String houseHoldId, String fromAccountKey, String toAccountKey, AmountItem amount, String effectiveDate, String bankCode, String memo, String clientMemo, String creditMemo, String transferName) {
        this.houseHoldId = houseHoldId;
        this.fromAccountKey = fromAccountKey;
        this.toAccountKey = toAccountKey;
        this.amount = amount;
        this.effectiveDate = effectiveDate;
        this.bankCode = bankCode;
        this.memo = memo;
        this.clientMemo = clientMemo;
        this.creditMemo = creditMemo;
        this.transferName = transferName;
    }
}
