/*
 * Adds a frequency and a duration to the shared wire fields. RecurringWireUpdate extends it
 * further.
 */
package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class RecurringWireTransferData extends BaseWireTransferData {
    /**
     * Both are free strings, and this class applies no format or range to them.
     */
    protected String duration;
    protected String frequency;

    /**
     * Leaves frequency and duration null, along with all inherited fields.
     */
    public RecurringWireTransferData() {
    }

    /**
     * Passes the first eleven arguments unchanged to the base constructor, then stores frequency
     * and duration as given. The intermediary pair and dominionSecurity keep their defaults.
     */
    public RecurringWireTransferData(
            String householdId,
            String sourceAccount,
            String effectiveDate,
            DollarAmount amount,
            String bankCode,
            String senderNote,
            String clientMemo,
            BeneficiaryData beneficiaryData,
            String transferName,
            BeneficiaryBankDetailsDTO beneficiaryBankDetailsDTO,
            String swiftCharges,
            String frequency,
            String duration) {
        super(householdId, sourceAccount, effectiveDate, amount, bankCode, senderNote, clientMemo, beneficiaryData, transferName, beneficiaryBankDetailsDTO, swiftCharges);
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
