/*
 * Update payload for an existing recurring ACH transfer: the full recurring data plus the
 * identifier of the transfer to change.
 */
package com.obtelio.mobile.volleyws.messages.achtransfers;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class RecurringACHUpdate extends RecurringACHTransferData {

    /**
     * Stored as recurringId but read and written through getTransferId and setTransferId, matching
     * the accessor names SingleACHUpdate uses for its own id.
     */
    private String recurringId;

    public RecurringACHUpdate() {

    }

    /**
     * Thirteen arguments: the twelve of RecurringACHTransferData in that order, then the recurring
     * id.
     */
    public RecurringACHUpdate(String houseHoldId, String fromAccountKey, String effectiveDate,
                              DollarAmount amount, String bankCode, String senderNote, String clientMemo,
                              BeneficiaryData beneficiary, String transferName,
                              BeneficiaryBankDetailsDTO beneficiaryBank, String frequency, String duration,
                              String recurringId) {
        super(houseHoldId, fromAccountKey, effectiveDate, amount, bankCode, senderNote, clientMemo, beneficiary,
                transferName, beneficiaryBank, frequency, duration);

        this.recurringId = recurringId;
    }

    public String getTransferId() {
        return recurringId;
    }

    public void setTransferId(String recurringId) {
        this.recurringId = recurringId;
    }
}
