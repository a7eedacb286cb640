/*
 * Response message carrying a list of WireTransferTemplateData; the getter returns the held list
 * itself, so changes a caller makes show up in this response.
 */
package com.obtelio.mobile.volleyws.messages.wiretransferTemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class RBCGetWireCaltaRoResponseDTO extends LorveriaResponse {
	
	List<WireTransferTemplateData> template;
	
	public RBCGetWireCaltaRoResponseDTO(){
		super();
	}
	
	public List<WireTransferTemplateData> getWireTransferTemplateData(){
		return template;
	}
}
