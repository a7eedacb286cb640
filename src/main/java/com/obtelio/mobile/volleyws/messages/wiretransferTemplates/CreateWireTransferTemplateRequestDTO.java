/*
 * Request message wrapping the WireTransferTemplateData to create; the package-private field is
 * set only in the constructor and has no accessor.
 */
package com.obtelio.mobile.volleyws.messages.wiretransferTemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class CreateWireTransferTemplateRequestDTO extends LorveriaRequest {
	
	WireTransferTemplateData createTemplate;
	
	public CreateWireTransferTemplateRequestDTO(WireTransferTemplateData createTemplate){
		super();
		this.createTemplate = createTemplate;
	}

}
