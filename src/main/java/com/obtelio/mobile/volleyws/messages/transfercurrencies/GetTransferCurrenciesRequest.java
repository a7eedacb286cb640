/*
 * Request message asking for the currencies available for one TransactionTypeDTO, given through
 * the constructor or setTransactionType.
 */
package com.obtelio.mobile.volleyws.messages.transfercurrencies;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;
import com.obtelio.mobile.volleyws.messages.common.TransactionTypeDTO;

public class GetTransferCurrenciesRequest extends LorveriaRequest {

	private TransactionTypeDTO transferType;
	
	public GetTransferCurrenciesRequest(TransactionTypeDTO transferType){
		super();
		this.transferType = transferType;
	}

	/**
	 * Leaves transferType null until setTransactionType is called.
	 */
	public GetTransferCurrenciesRequest(){
		super();
	}

	/**
	 * The accessor pair is named TransactionType but works on the transferType field.
	 */
	public TransactionTypeDTO getTransactionType() {
		return transferType;
	}

	public void setTransactionType(TransactionTypeDTO transferType) {
		this.transferType = transferType;
	}
	
	
}
