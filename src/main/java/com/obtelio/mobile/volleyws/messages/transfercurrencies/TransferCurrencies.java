/*
 * Holder for a public list of currency strings, the payload inside GetTransferCurrenciesResponse.
 */
package com.obtelio.mobile.volleyws.messages.transfercurrencies;

import java.util.List;

public class TransferCurrencies {

	public List<String> currency;
	
}
