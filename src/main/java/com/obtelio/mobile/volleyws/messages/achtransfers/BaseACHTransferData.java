/*
 * Shared payload for creating or updating ACH transfers: source account, household, amount,
 * effective date, memos, transfer name, beneficiary and beneficiary bank. The single and recurring
 * variants extend it, and their update variants extend those, so every field here appears in all
 * four shapes. Fields are protected so subclasses can reach them directly.
 */
package com.obtelio.mobile.volleyws.messages.achtransfers;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class BaseACHTransferData {

    protected BeneficiaryData beneficiary;

    protected String houseHoldId;

    /**
     * Exposed through getSourceAccountId and setSourceAccountId rather than accessors matching the
     * field name.
     */
    protected String fromAccountKey;

    protected DollarAmount amount;

    protected String bankCode;

    protected String clientMemo;

    protected String transferName;

    protected String senderNote;

    /**
     * Kept as a plain string; no date parsing or format check happens here.
     */
    protected String effectiveDate;

    /**
     * Exposed as getBeneficiaryBankDetails and setBeneficiaryBankDetails.
     */
    protected BeneficiaryBankDetailsDTO beneficiaryBank;

    /**
     * Leaves every field null, for building the object step by step with setters.
     */
    public BaseACHTransferData() {
    }

    /**
     * Parameter order differs from field order: effectiveDate comes third and senderNote before
     * clientMemo, so the positional super calls in subclasses must follow this list.
     */
    public BaseACHTransferData(String houseHoldId, String fromAccountKey, String effectiveDate,
                               DollarAmount amount, String bankCode, String senderNote, String clientMemo,
                               BeneficiaryData beneficiary, String transferName,
                               BeneficiaryBankDetailsDTO beneficiaryBank) {

        this.houseHoldId = houseHoldId;
        this.fromAccountKey = fromAccountKey;
        this.effectiveDate = effectiveDate;
        this.amount = amount;
        this.bankCode = bankCode;
        this.senderNote = senderNote;
        this.clientMemo = clientMemo;
        this.beneficiary = beneficiary;
        this.transferName = transferName;
        this.beneficiaryBank = beneficiaryBank;
    }

    public DollarAmount getAmount() {
        return this.amount;
    }

    public String getBankCode() {
        return this.bankCode;
    }

    public BeneficiaryData getBeneficiary() {
        return this.beneficiary;
    }

    public BeneficiaryBankDetailsDTO getBeneficiaryBankDetails() {
        return this.beneficiaryBank;
    }

    public String getClientMemo() {
        return this.clientMemo;
    }

    public String getEffectiveDate() {
        return this.effectiveDate;
    }

    public String getHouseHoldId() {
        return this.houseHoldId;
    }

    public String getSenderNote() {
        return this.senderNote;
    }

    public String getSourceAccountId() {
        return this.fromAccountKey;
    }

    public String getTransferName() {
        return this.transferName;
    }

    public void setAmount(DollarAmount amount) {
        this.amount = amount;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBeneficiary(BeneficiaryData beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setBeneficiaryBankDetails(BeneficiaryBankDetailsDTO beneficiaryBankDetails) {
        this.beneficiaryBank = beneficiaryBankDetails;
    }

    public void setClientMemo(String clientMemo) {
        this.clientMemo = clientMemo;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setHouseHoldId(String houseHoldId) {
        this.houseHoldId = houseHoldId;
    }

    public void setSenderNote(String senderNote) {
        this.senderNote = senderNote;
    }

    /**
     * Setting this changes fromAccountKey; there is no separate source-account field.
     */
    public void setSourceAccountId(String sourceAccountId) {
        this.fromAccountKey = sourceAccountId;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }
}
