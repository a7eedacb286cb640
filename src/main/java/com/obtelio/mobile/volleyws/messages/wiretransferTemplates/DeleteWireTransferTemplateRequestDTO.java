/*
 * Request message wrapping the WireTransferTemplateData of the template to delete, exposed through
 * getTransferTemplate and setTransferTemplate.
 */
package com.obtelio.mobile.volleyws.messages.wiretransferTemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class DeleteWireTransferTemplateRequestDTO extends LorveriaRequest {

	/**
	 * Package-private, so classes in this package can also reach it without the accessors.
	 */
	WireTransferTemplateData deleteTemplate;
	
	public DeleteWireTransferTemplateRequestDTO(WireTransferTemplateData deleteTemplate){
		super();
		this.deleteTemplate = deleteTemplate;
	}

	public WireTransferTemplateData getTransferTemplate() {
		return deleteTemplate;
	}

	public void setTransferTemplate(WireTransferTemplateData deleteTemplate) {
		this.deleteTemplate = deleteTemplate;
	}
	
	
}
