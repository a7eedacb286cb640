/*
 * Adds a private transferId, reached through its getter and setter, to the one-time transfer
 * fields.
 */
package com.obtelio.mobile.volleyws.messages.movemoney;

import com.obtelio.mobile.volleyws.messages.common.AmountItem;

public class UpdateSingleTransfer extends CreateSingle {

    private String transferId;

    /**
     * The argument order differs from the parent's: transferId comes before transferName here,
     * while CreateSingle takes transferName last. Both are strings, so swapping them still
     * compiles.
     */
    public UpdateSingleTransfer(String houseHoldId, String fromAccountKey, String toAccountKey, AmountItem amount, String effectiveDate, String bankCode, String memo, String clientMemo, String creditMemo, String transferId, String transferName) {
        super(houseHoldId, fromAccountKey, toAccountKey, amount, effectiveDate, bankCode, memo, clientMemo, creditMemo, transferName);
        this.transferId = transferId;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }
}
