/*
 * Adds paymentId to the one-time bill-payment fields, and RBCPayBillsRequest carries it in its
 * updateSingle slot.
 */
package com.obtelio.mobile.volleyws.messages.movemoney;

import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

import app.transfer.model.BillPayee;

public class UpdateSingleBillPay extends CreateSingleBillPay {

    public String paymentId;

    /**
     * paymentId sits before amount. payee must be non-null, because the parent constructor reads
     * its fields.
     */
    public UpdateSingleBillPay(String houseHoldId, String accountKey, BillPayee payee, String effectiveDate, String bankCode, String memo, String clientMemo, String paymentId, DollarAmount amount) {
        super(houseHoldId, accountKey, payee, effectiveDate, bankCode, memo, clientMemo, amount);
        this.paymentId = paymentId;
    }
}
