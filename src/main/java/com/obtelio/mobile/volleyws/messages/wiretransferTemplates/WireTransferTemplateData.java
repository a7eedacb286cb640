/*
 * Mutable holder for one wire transfer template: beneficiary and intermediary bank details,
 * amount, beneficiary, charge and note text, template name and id, household, source account, bank
 * code and sequence id. Each field has a plain getter and setter with no checks, so any field may
 * be null. The create, update and delete requests and the process and list responses all carry
 * instances of this class.
 */
package com.obtelio.mobile.volleyws.messages.wiretransferTemplates;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class WireTransferTemplateData {

/**
 * The beneficiary and intermediary banks share the BeneficiaryBankDetailsDTO type; their accessors
 * add a Details suffix to the field names.
 */
private BeneficiaryBankDetailsDTO beneficiaryBank;
	
	private BeneficiaryBankDetailsDTO intermediaryBank;
	
	private DollarAmount amount;
	
	private BeneficiaryData beneficiary;
	
	/**
	 * Kept as free text; this class checks no allowed values.
	 */
	private String swiftCharges;
	
	private String clientMemo;
	
	private String senderNote;
	
	private String templateName;
	
	private String templateId;

	private String houseHoldId;
	
	/**
	 * Exposed as getSourceAccountId and setSourceAccountId, not under the field name.
	 */
	private String fromAccountKey;
	
	private String bankCode;
	
	private String sequenceId;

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

	public String getHouseHoldId() {
		return houseHoldId;
	}

	public BeneficiaryBankDetailsDTO getIntermediaryBankDetails() {
		return intermediaryBank;
	}

	public String getSenderNote() {
		return senderNote;
	}

	public String getSequenceId() {
		return sequenceId;
	}

	/**
	 * Returns fromAccountKey, so a search for a fromAccountKey accessor lands here.
	 */
	public String getSourceAccountId() {
		return fromAccountKey;
	}

	public String getSwiftCharges() {
		return swiftCharges;
	}

	public String getTemplateId() {
		return templateId;
	}

	public String getTemplateName() {
		return templateName;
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

	/**
	 * Stores the reference given, so later changes to that object are seen through
	 * getBeneficiaryBankDetails.
	 */
	public void setBeneficiaryBankDetails(
			BeneficiaryBankDetailsDTO beneficiaryBank) {
		this.beneficiaryBank = beneficiaryBank;
	}

	public void setClientMemo(String clientMemo) {
		this.clientMemo = clientMemo;
	}

	public void setHouseHoldId(String houseHoldId) {
		this.houseHoldId = houseHoldId;
	}

	public void setIntermediaryBankDetails(
			BeneficiaryBankDetailsDTO intermediaryBank) {
		this.intermediaryBank = intermediaryBank;
	}

	public void setSenderNote(String senderNote) {
		this.senderNote = senderNote;
	}

	public void setSequenceId(String sequenceId) {
		this.sequenceId = sequenceId;
	}

	public void setSourceAccountId(String fromAccountKey) {
		this.fromAccountKey = fromAccountKey;
	}

	public void setSwiftCharges(String swiftCharges) {
		this.swiftCharges = swiftCharges;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
}
