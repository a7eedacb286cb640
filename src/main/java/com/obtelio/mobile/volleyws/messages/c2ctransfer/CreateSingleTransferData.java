/*
 * Holds the inputs for creating a one-time transfer, with the same fields as the recurring form
 * except duration and frequency. Values are stored and returned as given, with no check or
 * default, so any field left unset reads null.
 */
package com.obtelio.mobile.volleyws.messages.c2ctransfer;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class CreateSingleTransferData {
	
	/**
	 * The setters keep the DollarAmount and BeneficiaryData references they receive, so changes
	 * made to those objects later are visible here.
	 */
	private DollarAmount amount;
	private String bankCode;
	private BeneficiaryData beneficiary;
	private String clientMemo;
	private String creditMemo;
	private String effectiveDate;
	/**
	 * Kept as fromAccountKey but reached only through getSourceAccountId and setSourceAccountId.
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

	public String getEffectiveDate() {
		return effectiveDate;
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

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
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
