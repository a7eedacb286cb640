/*
 * Holds one ACH transfer template as a mutable bean with a getter and a setter per field and no
 * checks, so any field is null until set. The create, update and delete requests in this package
 * each wrap one instance. The responses here return either one instance or a list of them.
 */
package com.obtelio.mobile.volleyws.messages.achtransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class ACHTransferTemplateData {
	private DollarAmount amount;  
	private String bankCode;
	private BeneficiaryData beneficiary; 
	/**
	 * This field is read and written through getBeneficiaryBankDetails and
	 * setBeneficiaryBankDetails, not through accessors named after the field.
	 */
	private BeneficiaryBankDetailsDTO beneficiaryBank;
	private String clientMemo;
	/**
	 * This field is read and written only through getSourceAccountId and setSourceAccountId, so a
	 * search for its accessors must use those names.
	 */
	private String fromAccountKey;
	private String houseHoldId; 
	private String senderNote;
	private String templateId;
	private String templateName;
	
	public DollarAmount getAmount(){
		return amount;
	}
	public String getBankCode(){
		return bankCode;
	}
	public BeneficiaryData getBeneficiary(){
		return beneficiary;
	}
	public BeneficiaryBankDetailsDTO getBeneficiaryBankDetails(){
		return beneficiaryBank;
	}
	public String getClientMemo(){
		return clientMemo;
	}
	public String getHouseHoldId(){
		return houseHoldId;
	}
	public String getSenderNote(){
		return senderNote;
	}
	public String getSourceAccountId(){
		return fromAccountKey;
	}
	public String getTemplateId(){
		return templateId;
	}
	public String getTemplateName(){
		return templateName;
	}
	
	public void setAmount(DollarAmount amount){
		this.amount = amount;
	}
	public void setBankCode(String bankCode){
		this.bankCode = bankCode;
	}
	public void setBeneficiary(BeneficiaryData beneficiary){
		this.beneficiary = beneficiary;
	}
	public void setBeneficiaryBankDetails(BeneficiaryBankDetailsDTO beneficiaryBank){
		this.beneficiaryBank = beneficiaryBank;
	}
	public void setClientMemo(String clientMemo){
		this.clientMemo = clientMemo;
	}
	public void setHouseHoldId(String houseHoldId){
		this.houseHoldId = houseHoldId;
	}
	public void setSenderNote(String senderNote){
		this.senderNote = senderNote;
	}
	public void setSourceAccountId(String fromAccountKey){
		this.fromAccountKey = fromAccountKey;
	}
	public void setTemplateId(String templateId){
		this.templateId = templateId;
	}
	public void setTemplateName(String templateName){
		this.templateName = templateName;
	}
}
