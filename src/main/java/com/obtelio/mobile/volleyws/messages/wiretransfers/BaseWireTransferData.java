/*
 * Holds the fields shared by every wire transfer: amount, source account, effective date,
 * beneficiary and its bank, an intermediary and its bank, notes, a SWIFT charge option and a
 * transfer name. The single and recurring create and update classes extend it and pass their
 * shared values through the long constructor. The fields are protected, so subclasses can read
 * them directly. Several accessors use names that differ from the fields they touch, so callers go
 * through getSourceAccountId, getBeneficiaryBankDetails and getIntermediaryBankDetails rather than
 * the field names.
 */
package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class BaseWireTransferData {
    protected DollarAmount amount;
    protected BeneficiaryData beneficiary;
    protected String clientMemo;
    /**
     * Defaults to false. No constructor sets it, so it changes only through setDominionSecurity.
     */
    protected boolean dominionSecurity;
    protected String bankCode;
    protected BeneficiaryBankDetailsDTO beneficiaryBank;
    protected String effectiveDate;
    protected String fromAccountKey;
    /**
     * Neither constructor fills intermediary or intermediaryBank. They are set only through
     * setIntermediary and setIntermediaryBankDetails.
     */
    protected BeneficiaryData intermediary;
    protected BeneficiaryBankDetailsDTO intermediaryBank;
    protected String houseHoldId;
    protected String senderNote;
    protected String swiftCharges;
    protected String transferName;

    /**
     * Leaves every reference field null and dominionSecurity false, so all values must come from
     * the setters.
     */
    public BaseWireTransferData() {
    }

    /**
     * Copies the eleven arguments straight into fields without checks. householdId lands in
     * houseHoldId and sourceAccount lands in fromAccountKey. The intermediary pair and
     * dominionSecurity keep their defaults.
     */
    public BaseWireTransferData(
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
            String swiftCharges) {
        this.houseHoldId = householdId;
        this.fromAccountKey = sourceAccount;
        this.effectiveDate = effectiveDate;
        this.amount = amount;
        this.bankCode = bankCode;
        this.senderNote = senderNote;
        this.clientMemo = clientMemo;
        this.beneficiary = beneficiaryData;
        this.transferName = transferName;
        this.beneficiaryBank = beneficiaryBankDetailsDTO;
        this.swiftCharges = swiftCharges;
    }

    public DollarAmount getAmount() {
        return amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public BeneficiaryData getBeneficiary() {
        return beneficiary;
    }

    public BeneficiaryBankDetailsDTO getBeneficiaryBankDetails() {
        return beneficiaryBank;
    }

    public String getClientMemo() {
        return clientMemo;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getHouseHoldId() {
        return houseHoldId;
    }

    public BeneficiaryBankDetailsDTO getIntermediaryBankDetails() {
        return intermediaryBank;
    }

    public String getSenderNote() {
        return senderNote;
    }

    /**
     * Returns fromAccountKey. The source-account name exists only in this accessor pair.
     */
    public String getSourceAccountId() {
        return fromAccountKey;
    }

    public String getSwiftCharges() {
        return swiftCharges;
    }

    public String getTransferName() {
        return transferName;
    }

    public boolean isDominionSecurity() {
        return dominionSecurity;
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

    public void setDominionSecurity(boolean dominionSecurity) {
        this.dominionSecurity = dominionSecurity;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setHouseHoldId(String householdId) {
        this.houseHoldId = householdId;
    }

    /**
     * Writes the intermediary field. This class offers no matching getter, so only subclasses
     * reading the protected field see the value.
     */
    public void setIntermediary(BeneficiaryData beneficiary) {
        this.intermediary = beneficiary;
    }

    public void setIntermediaryBankDetails(BeneficiaryBankDetailsDTO beneficiaryBankDetails) {
        this.intermediaryBank = beneficiaryBankDetails;
    }

    public void setSenderNote(String senderNote) {
        this.senderNote = senderNote;
    }

    public void setSourceAccountId(String fromAccountKey) {
        this.fromAccountKey = fromAccountKey;
    }

    public void setSwiftCharges(String swiftCharges) {
        this.swiftCharges = swiftCharges;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }
}
