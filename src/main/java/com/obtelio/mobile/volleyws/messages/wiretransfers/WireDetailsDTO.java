/*
 * Holds a wire's beneficiary, the beneficiary's bank, an intermediary bank, a sender note and the
 * SWIFT charge option. getAccountNumber and getName read through to the beneficiary rather than
 * storing their own copies.
 */
package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;

public class WireDetailsDTO {
    private BeneficiaryData beneficiary;
    private BeneficiaryBankDetailsDTO beneficiaryBank;
    private BeneficiaryBankDetailsDTO intermediaryBank;
    private String senderNote;
    private String swiftCharges;

    /**
     * Delegates to beneficiary, so it throws NullPointerException while beneficiary is unset. For
     * example, a freshly built instance fails here until setBeneficiary runs.
     */
    public String getAccountNumber() {
        return beneficiary.getAccountNumber();
    }

    public BeneficiaryData getBeneficiary() {
        return beneficiary;
    }

    public BeneficiaryBankDetailsDTO getBeneficiaryBankDetails() {
        return beneficiaryBank;
    }

    public BeneficiaryBankDetailsDTO getIntermediaryBankDetails() {
        return intermediaryBank;
    }

    /**
     * Depends on beneficiary in the same way as getAccountNumber. Replacing the beneficiary
     * changes both results.
     */
    public String getName() {
        return beneficiary.getName();
    }

    public String getSenderNote() {
        return senderNote;
    }

    public String getSwiftCharges() {
        return swiftCharges;
    }

    public void setBeneficiary(BeneficiaryData beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setBeneficiaryBankDetails(BeneficiaryBankDetailsDTO beneficiaryBankDetails) {
        this.beneficiaryBank = beneficiaryBankDetails;
    }

    public void setIntermediaryBankDetails(BeneficiaryBankDetailsDTO intermediaryBankDetails) {
        this.intermediaryBank = intermediaryBankDetails;
    }

    public void setSenderNote(String senderNote) {
        this.senderNote = senderNote;
    }

    public void setSwiftCharges(String swiftCharges) {
        this.swiftCharges = swiftCharges;
    }
}
