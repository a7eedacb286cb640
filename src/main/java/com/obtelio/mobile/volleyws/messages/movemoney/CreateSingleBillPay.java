/*
 * Holds the data for a one-time bill payment. The payee's identifier, account number and biller
 * name come from a BillPayee rather than from separate arguments. UpdateSingleBillPay extends it,
 * and RBCPayBillsRequest carries it in its createSingle slot.
 */
package com.obtelio.mobile.volleyws.messages.movemoney;

import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

import app.transfer.model.BillPayee;

public class CreateSingleBillPay {

    public String houseHoldId;
    public String accountKey;
    public String payeeId;
    private String billerAccountNumber;
    private String billerName;
    public String effectiveDate;
    public String bankCode;
    public String memo;
    public String clientMemo;
    public DollarAmount amount;

    public CreateSingleBillPay() {
    }

    /**
     * Reads three fields of payee, so a null payee throws NullPointerException after houseHoldId
     * and accountKey are set but before the remaining fields are.
     */
    public CreateSingleBillPay(String houseHoldId, String accountKey, BillPayee payee, String effectiveDate, String bankCode, String memo, String clientMemo, DollarAmount amount) {
        this.houseHoldId = houseHoldId;
        this.accountKey = accountKey;
        payeeId = payee.payeeId;
        billerAccountNumber = payee.accountNumber;
        billerName = payee.billerName;
        this.effectiveDate = effectiveDate;
        this.bankCode = bankCode;
        this.memo = memo;
        this.clientMemo = clientMemo;
        this.amount = amount;
    }

}
