/*
 * Pairs a beneficiary with a sender note and exposes the beneficiary's account number and name
 * directly, so callers need not reach into BeneficiaryData themselves.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;

/**
 * Transfer Details to WS to be used for view, schedule & update
 */
public class RbcDetailsDTO {

    private BeneficiaryData beneficiary;
    private String senderNote;

    public RbcDetailsDTO() {
    }


    public RbcDetailsDTO(BeneficiaryData beneficiary, String senderNote) {
        this.beneficiary = beneficiary;
        this.senderNote = senderNote;
    }

    /**
     * Delegates to the beneficiary, so it must be set first; after the no-argument constructor it
     * is null and this call throws, as does getName.
     */
    public String getAccountNumber() {
        return this.beneficiary.getAccountNumber();
    }

    public BeneficiaryData getBeneficiary() {
        return this.beneficiary;
    }

    public String getName() {
        return this.beneficiary.getName();
    }

    /**
     * Reads senderNote under another name; setOrigToBenInfo writes the same field.
     */
    public String getOrigToBenInfo() {
        return this.senderNote;
    }

    public void setBeneficiary(BeneficiaryData beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setOrigToBenInfo(String origToBenInfo) {
        senderNote = origToBenInfo;
    }
}
