/*
 * Holds the inputs for creating a recurring transfer: a DollarAmount, a BeneficiaryData, a source
 * account key, and strings for bank code, memos, household id, transfer name, effective date,
 * duration and frequency. Each value sits behind a plain getter and setter with no parsing, range
 * check or default, so any field left unset reads null.
 */
package com.obtelio.mobile.volleyws.messages.c2ctransfer;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class CreateRecurringTransferData {

	/**
	 * The setter stores the DollarAmount reference it is given, so later changes to that object
	 * show through getAmount.
	 */
	private DollarAmount amount;
	private String bankCode;
	private BeneficiaryData beneficiary;
	/**
	 * clientMemo, creditMemo and memo are three separate fields, and setting one leaves the other
	 * two unchanged.
	 */
	private String clientMemo;
	private String creditMemo;
	private String duration;
	private String effectiveDate;
	private String frequency;
	/**
	 * Stored as fromAccountKey but reached only through getSourceAccountId and setSourceAccountId,
	 * so look for those names when tracing the source account.
	 */
	private String fromAccountKey;
	private String houseHoldId;
	private String memo;
	private String transferName;

	public DollarAmount getAmount() {
		return amount;
	}

	public String getBankCode() {
		return bankCode;
	}

	public BeneficiaryData getBeneficiary() {
		return beneficiary;
	}

	public String getClientMemo() {
		return clientMemo;
	}

	public String getCreditMemo() {
		return creditMemo;
	}

	public String getDuration() {
		return duration;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public String getFrequency() {
		return frequency;
	}

	public String getHouseHoldId() {
		return houseHoldId;
	}

	public String getMemo() {
		return memo;
	}

	public String getSourceAccountId() {
		return fromAccountKey;
	}

	public String getTransferName() {
		return transferName;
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

	public void setClientMemo(String clientMemo) {
		this.clientMemo = clientMemo;
	}

	public void setCreditMemo(String creditMemo) {
		this.creditMemo = creditMemo;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public void setHouseHoldId(String houseHoldId) {
		this.houseHoldId = houseHoldId;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setSourceAccountId(String fromAccountKey) {
		this.fromAccountKey = fromAccountKey;
	}

	public void setTransferName(String transferName) {
		this.transferName = transferName;
	}
}
