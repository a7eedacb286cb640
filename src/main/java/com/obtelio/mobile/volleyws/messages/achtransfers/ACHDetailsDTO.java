/*
 * Holds the beneficiary, the beneficiary's bank details and a sender note for an ACH transfer;
 * getAccountNumber and getName read through to the beneficiary rather than keeping copies, so they
 * reflect whichever beneficiary is currently set.
 */
package com.obtelio.mobile.volleyws.messages.achtransfers;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;

public class ACHDetailsDTO {

    private BeneficiaryData beneficiary;

    private BeneficiaryBankDetailsDTO beneficiaryBank;

    private String senderNote;

    /**
     * Requires setBeneficiary to have been called with a non-null value first; otherwise this
     * method and getName throw NullPointerException.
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

    public String getName() {
        return beneficiary.getName();
    }

    public String getSenderNote() {
        return senderNote;
    }

    public void setBeneficiary(BeneficiaryData beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setBeneficiaryBankDetails(BeneficiaryBankDetailsDTO beneficiaryBankDetails) {
        this.beneficiaryBank = beneficiaryBankDetails;
    }

    public void setSenderNote(String senderNote) {
        this.senderNote = senderNote;
    }
}
