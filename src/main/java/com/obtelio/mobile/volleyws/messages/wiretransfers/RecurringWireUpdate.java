/*
 * Extends the recurring wire data with recurringId. That field is exposed through getTransferId
 * and setTransferId, the same method names SingleWireUpdate uses.
 */
package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class RecurringWireUpdate extends RecurringWireTransferData {
    /**
     * Held only here. Its name differs from the accessor pair that reads and writes it.
     */
    private String recurringId;

    /**
     * Leaves recurringId and every inherited field unset.
     */
    public RecurringWireUpdate() {
    }

    /**
     * Passes the shared and recurring values to the RecurringWireTransferData constructor, then
     * stores recurringId.
     */
    public RecurringWireUpdate(String householdId,
                               String sourceAccount,
                               String effectiveDate,
                               DollarAmount amount,
                               String bankCode,
                               String senderNote,
                               String clientMemo,
                               BeneficiaryData beneficiaryData,
                               String transferName,
                               BeneficiaryBankDetailsDTO beneficiaryBankDetailsDTO,
                               BeneficiaryBankDetailsDTO intermediaryBankDetailsDTO,
                               String swiftCharges, String frequency, String duration, String recurringId) {
        super(householdId, sourceAccount, effectiveDate, amount, bankCode, senderNote, clientMemo, beneficiaryData, transferName, beneficiaryBankDetailsDTO, swiftCharges, frequency, duration);
        this.recurringId = recurringId;
    }

    /**
     * Reads recurringId. There is no separate transferId field in this class.
     */
    public String getTransferId() {
        return recurringId;
    }

    public void setTransferId(String transferId) {
        this.recurringId = transferId;
    }
}
