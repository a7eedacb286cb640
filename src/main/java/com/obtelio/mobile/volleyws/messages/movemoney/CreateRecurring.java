/*
 * Holds the data for creating a repeating transfer between two accounts as a plain object with
 * public fields. UpdateRecurringTransfer extends it with an identifier, and
 * RBCPersonalTransferRequest carries it in its createRecurring slot. Callers either set the fields
 * one by one after the no-argument constructor or pass them all at once to the full constructor.
 */
package com.obtelio.mobile.volleyws.messages.movemoney;

import com.obtelio.mobile.volleyws.messages.common.AmountItem;

public class CreateRecurring {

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
    public String frequency;
    public String duration;

    /**
     * Leaves every field null, so callers fill the public fields directly.
     */
    public CreateRecurring() {
    }

    /**
     * Copies each argument into the field of the same name, in the order declared above.
     */
    public CreateRecurring(String houseHoldId, String fromAccountKey, String toAccountKey, AmountItem amount, String effectiveDate, String bankCode, String memo, String clientMemo, String creditMemo, String transferName, String frequency, String duration) {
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
        this.frequency = frequency;
        this.duration = duration;
    }
}
