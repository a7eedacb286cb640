/*
 * Response message holding a list of SystemCodeItem entries and a code-type string; only the list
 * is exposed, through getSystemCodeItems.
 */
package com.obtelio.mobile.volleyws.messages.systemcodes;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class GetSystemCodesResponse extends LorveriaResponse {

	private List<SystemCodeItem> item;
	private String codeType;
	
	public List<SystemCodeItem> getSystemCodeItems() {
		return item;
	}
}
