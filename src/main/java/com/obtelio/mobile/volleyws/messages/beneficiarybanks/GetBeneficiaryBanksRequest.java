/*
 * Carries a TransactionTypeDTO on a LorveriaRequest; the value comes from the one-argument
 * constructor or the setter.
 */
package com.obtelio.mobile.volleyws.messages.beneficiarybanks;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;
import com.obtelio.mobile.volleyws.messages.common.TransactionTypeDTO;

public class GetBeneficiaryBanksRequest extends LorveriaRequest {

	/**
	 * The field is named transferType, but it is read and written only through getTransactionType
	 * and setTransactionType; it is null until set.
	 */
	private TransactionTypeDTO transferType;

	public GetBeneficiaryBanksRequest() {}

	public GetBeneficiaryBanksRequest(TransactionTypeDTO transferType) {
		this.transferType = transferType;
	}
	
	public TransactionTypeDTO getTransactionType() {
		return transferType;
	}

	public void setTransactionType(TransactionTypeDTO transferType) {
		this.transferType = transferType;
	}
}
