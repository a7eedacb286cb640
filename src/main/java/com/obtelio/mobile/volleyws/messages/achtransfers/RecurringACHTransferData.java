/*
 * Recurring ACH transfer payload: everything from BaseACHTransferData plus a frequency and a
 * duration, both free-form strings with no validation here. RecurringACHUpdate extends it to add
 * the identifier of an existing recurring transfer.
 */
package com.obtelio.mobile.volleyws.messages.achtransfers;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class RecurringACHTransferData extends BaseACHTransferData {

    protected String frequency;

    protected String duration;

    /**
     * Leaves every field, inherited ones included, null for setter-based construction.
     */
    public RecurringACHTransferData() {

    }

    /**
     * Takes the base constructor's ten arguments in the base's order, then frequency and duration
     * last.
     */
    public RecurringACHTransferData(String houseHoldId, String fromAccountKey, String effectiveDate,
                                    DollarAmount amount, String bankCode, String senderNote, String clientMemo,
                                    BeneficiaryData beneficiary, String transferName,
                                    BeneficiaryBankDetailsDTO beneficiaryBank, String frequency, String duration) {
        super(houseHoldId, fromAccountKey, effectiveDate, amount, bankCode, senderNote, clientMemo, beneficiary, transferName, beneficiaryBank);

        this.frequency = frequency;
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
}
