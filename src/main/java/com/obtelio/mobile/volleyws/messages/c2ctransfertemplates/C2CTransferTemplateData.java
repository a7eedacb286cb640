package com.obtelio.mobile.volleyws.messages.c2ctransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

/**
 * Plain holder for one transfer template, carried by the create, update and delete requests and
 * returned in responses. No setter validates or defaults anything, so any field may be null. The
 * amount and beneficiary are stored by reference, so later changes to the passed objects show
 * here.
 */
public class C2CTransferTemplateData {

	private String templateId;
	private String templateName;
	private String memo;
	/**
	 * Reached only through getSourceAccountId and setSourceAccountId, so renaming the field or the
	 * accessors leaves the other name unchanged.
	 */
	private String fromAccountKey;
	private String bankCode;
	private DollarAmount amount;
	private String creditMemo;
	private BeneficiaryData beneficiary;
	private String houseHoldId;
	private String clientMemo;

	/**
	 * @return the amount
	 */
	public DollarAmount getAmount() {
		return amount;
	}

	/**
	 * @return the bankCode
	 */
	public String getBankCode() {
		return bankCode;
	}

	/**
	 * @return the beneficiary
	 */
	public BeneficiaryData getBeneficiary() {
		return beneficiary;
	}

	/**
	 * @return the clientMemo
	 */
	public String getClientMemo() {
		return clientMemo;
	}

	/**
	 * @return the creditMemo
	 */
	public String getCreditMemo() {
		return creditMemo;
	}

	/**
	 * @return the houseHoldId
	 */
	public String getHouseHoldId() {
		return houseHoldId;
	}

	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * @return the fromAccountKey
	 */
	public String getSourceAccountId() {
		return fromAccountKey;
	}

	/**
	 * @return the templateId
	 */
	public String getTemplateId() {
		return templateId;
	}

	/**
	 * @return the templateName
	 */
	public String getTemplateName() {
		return templateName;
	}

	/**
	 * @param amount
	 *            the amount to set
	 */
	public void setAmount(DollarAmount amount) {
		this.amount = amount;
	}

	/**
	 * @param bankCode
	 *            the bankCode to set
	 */
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	/**
	 * @param beneficiary
	 *            the beneficiary to set
	 */
	public void setBeneficiary(BeneficiaryData beneficiary) {
		this.beneficiary = beneficiary;
	}

	/**
	 * @param clientMemo
	 *            the clientMemo to set
	 */
	public void setClientMemo(String clientMemo) {
		this.clientMemo = clientMemo;
	}

	/**
	 * @param creditMemo
	 *            the creditMemo to set
	 */
	public void setCreditMemo(String creditMemo) {
		this.creditMemo = creditMemo;
	}

	/**
	 * @param houseHoldId
	 *            the houseHoldId to set
	 */
	public void setHouseHoldId(String houseHoldId) {
		this.houseHoldId = houseHoldId;
	}

	/**
	 * @param memo
	 *            the memo to set
	 */
	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * @param fromAccountKey
	 *            the fromAccountKey to set
	 */
	public void setSourceAccountId(String fromAccountKey) {
		this.fromAccountKey = fromAccountKey;
	}

	/**
	 * @param templateId
	 *            the templateId to set
	 */
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	/**
	 * @param templateName
	 *            the templateName to set
	 */
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
}
