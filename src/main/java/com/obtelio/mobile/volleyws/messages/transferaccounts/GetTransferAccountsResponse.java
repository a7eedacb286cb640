/*
 * Response message carrying two lists of RBCTransferAccount, the source-account and
 * destination-account candidates, readable through getters or directly as public fields.
 */
package com.obtelio.mobile.volleyws.messages.transferaccounts;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCTransferAccount;

import java.util.List;

public class GetTransferAccountsResponse extends LorveriaResponse {

	/**
	 * Nothing in this class assigns these lists, so they are null until set from outside.
	 */
	public List<RBCTransferAccount> fromAccountList;
    public List<RBCTransferAccount> toAccountList;
	
	public GetTransferAccountsResponse(){
		super();
	}

	public List<RBCTransferAccount> getFromAccountList() {
		return fromAccountList;
	}

	public List<RBCTransferAccount> getToAccountList() {
		return toAccountList;
	}
}
