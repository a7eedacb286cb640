/*
 * Holds the data for creating a repeating bill payment from one account to the payee named by
 * payeeId. Unlike the transfer messages, it keeps the amount as a DollarAmount rather than an
 * AmountItem. UpdateRecurringBillPay extends it, and RBCPayBillsRequest carries it in its
 * createRecurring slot.
 */
package com.obtelio.mobile.volleyws.messages.movemoney;

import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class CreateRecurringBillPay {

    public String houseHoldId;
    public String accountKey;
    public String payeeId;
    public String effectiveDate;
    public String bankCode;
    public String memo;
    public String clientMemo;
    public String frequency;
    public String duration;
    public DollarAmount amount;

    public CreateRecurringBillPay() {
    }

    /**
     * Copies each argument into the field of the same name, and amount comes last in the argument
     * list.
     */
    public CreateRecurringBillPay(String houseHoldId, String accountKey, String payeeId, String effectiveDate, String bankCode, String memo, String clientMemo, String frequency, String duration, DollarAmount amount) {
        this.houseHoldId = houseHoldId;
        this.accountKey = accountKey;
        this.payeeId = payeeId;
        this.effectiveDate = effectiveDate;
        this.bankCode = bankCode;
        this.memo = memo;
        this.clientMemo = clientMemo;
        this.frequency = frequency;
        this.duration = duration;
        this.amount = amount;
    }
}
