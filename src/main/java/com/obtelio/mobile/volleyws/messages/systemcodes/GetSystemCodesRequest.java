package com.obtelio.mobile.volleyws.messages.systemcodes;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Asks for the entries of one system code table, named the way GetSystemCodesResponse names it.
 */
public class GetSystemCodesRequest extends LorveriaRequest {
	private String codeType;

	/**
	 * Sends the table's service name, for example "WireTransferBankCodes".
	 */
	public GetSystemCodesRequest(SystemCodeType codeType) {
		this.codeType = codeType.toString();
	}

	/**
	 * Sends a table name as given, such as the code of a selected request type.
	 */
	public GetSystemCodesRequest(String codeType) {
		this.codeType = codeType;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
}
