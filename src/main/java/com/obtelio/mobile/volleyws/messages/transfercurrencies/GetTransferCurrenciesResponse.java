/*
 * Response message whose single public field wraps the currency list; nothing here sets it, so it
 * is null until assigned.
 */
package com.obtelio.mobile.volleyws.messages.transfercurrencies;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class GetTransferCurrenciesResponse extends LorveriaResponse {

	public TransferCurrencies transferCurrencies;
	
	public GetTransferCurrenciesResponse(){
		super();
	}
}
