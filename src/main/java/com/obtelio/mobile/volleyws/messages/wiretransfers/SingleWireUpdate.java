/*
 * An update to an existing single wire: the shared wire fields plus transferId, which is passed as
 * the last constructor argument or through setTransferId.
 */
package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class SingleWireUpdate extends SingleWireTransferData{

    private String transferId;

    /**
     * Leaves transferId null, like every inherited field, until a setter runs.
     */
    public SingleWireUpdate() {
    }

    /**
     * Hands the first eleven values to SingleWireTransferData, which forwards them to the base
     * constructor, then stores transferId.
     */
    public SingleWireUpdate(String householdId,
                               String sourceAccount,
                               String effectiveDate,
                               DollarAmount amount,
                               String bankCode,
                               String senderNote,
                               String clientMemo,
                               BeneficiaryData beneficiaryData,
                               String transferName,
                               BeneficiaryBankDetailsDTO beneficiaryBankDetailsDTO,
                               String swiftCharges, String transferId) {
        super(householdId, sourceAccount, effectiveDate, amount, bankCode, senderNote, clientMemo, beneficiaryData, transferName, beneficiaryBankDetailsDTO, swiftCharges);
        this.transferId = transferId;
    }

    /**
     * Uses the same accessor names that RecurringWireUpdate uses for its recurringId.
     */
    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }
}
