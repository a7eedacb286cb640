/*
 * Response message carrying one WireTransferTemplateData; getWireTransferTemplate returns it, or
 * null if it was never assigned.
 */
package com.obtelio.mobile.volleyws.messages.wiretransferTemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class ProcessWireTransferTemplateResponseDTO extends LorveriaResponse {
	
	WireTransferTemplateData template;
	
	public ProcessWireTransferTemplateResponseDTO(){
		super();
	}
	
	public WireTransferTemplateData getWireTransferTemplate(){
		return template;
	}

}
