/*
 * Adds recurringId, with a getter and setter, to the recurring transfer fields, and
 * RBCPersonalTransferRequest carries it in its updateRecurring slot.
 */
package com.obtelio.mobile.volleyws.messages.movemoney;

import com.obtelio.mobile.volleyws.messages.common.AmountItem;

public class UpdateRecurringTransfer extends CreateRecurring {

    public String recurringId;

    /**
     * recurringId comes last here, and the other arguments go to the parent constructor in the
     * same order they arrive.
     */
    public UpdateRecurringTransfer(String houseHoldId, String fromAccountKey, String toAccountKey, AmountItem amount, String effectiveDate, String bankCode, String memo, String clientMemo, String creditMemo, String transferName, String frequency, String duration, String recurringId) {
        super(houseHoldId, fromAccountKey, toAccountKey, amount, effectiveDate, bankCode, memo, clientMemo, creditMemo, transferName, frequency, duration);
        this.recurringId = recurringId;
    }

    public String getRecurringId() {
        return recurringId;
    }

    public void setRecurringId(String recurringId) {
        this.recurringId = recurringId;
    }
}
