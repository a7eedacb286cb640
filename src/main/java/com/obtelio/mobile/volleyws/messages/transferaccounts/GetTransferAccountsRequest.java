/*
 * Request message asking for the accounts available for a transfer, keyed by a household id and a
 * TransactionTypeDTO; the values come from the two-argument constructor, or from the setters after
 * the no-argument one.
 */
package com.obtelio.mobile.volleyws.messages.transferaccounts;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;
import com.obtelio.mobile.volleyws.messages.common.TransactionTypeDTO;

public class GetTransferAccountsRequest extends LorveriaRequest {

	private String houseHoldId;
	private TransactionTypeDTO transferType;
	
	/**
	 * Takes the type first and the household id second, the reverse of the field order.
	 */
	public GetTransferAccountsRequest(TransactionTypeDTO transferType, String houseHoldId){
		super();
		this.transferType = transferType;
		this.houseHoldId = houseHoldId;
	}

	public GetTransferAccountsRequest(){
		super();
	}

	public String getHouseHoldId() {
		return houseHoldId;
	}

	/**
	 * The accessors are named TransactionType but read and write the transferType field.
	 */
	public TransactionTypeDTO getTransactionType() {
		return transferType;
	}

	public void setHouseHoldId(String houseHoldId) {
		this.houseHoldId = houseHoldId;
	}

	public void setTransactionType(TransactionTypeDTO transferType) {
		this.transferType = transferType;
	}
	
	
}
