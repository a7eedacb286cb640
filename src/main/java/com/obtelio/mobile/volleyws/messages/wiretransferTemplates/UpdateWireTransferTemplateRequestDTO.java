/*
 * Request message wrapping the WireTransferTemplateData to update; the package-private field is
 * set only in the constructor and has no accessor.
 */
package com.obtelio.mobile.volleyws.messages.wiretransferTemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class UpdateWireTransferTemplateRequestDTO extends LorveriaRequest {
	
	WireTransferTemplateData updateTemplate;
	
	public UpdateWireTransferTemplateRequestDTO(WireTransferTemplateData updateTemplate){
		super();
		this.updateTemplate = updateTemplate;
	}

}
