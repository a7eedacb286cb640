/*
 * Wraps one C2CTransferTemplateData in a LorveriaRequest, so a template to create is sent along
 * with the inherited request fields.
 */
package com.obtelio.mobile.volleyws.messages.c2ctransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class CreateC2CTransferTemplateRequest extends LorveriaRequest{
	
	/**
	 * Package-private; the accessors reach it as getTransferTemplate and setTransferTemplate, not
	 * by its own name.
	 */
	C2CTransferTemplateData createTemplate;

	public CreateC2CTransferTemplateRequest(C2CTransferTemplateData createTemp){
		super();
		this.createTemplate = createTemp;
	}
	/**
	 * @return the createTemplate
	 */
	public C2CTransferTemplateData getTransferTemplate() {
		return createTemplate;
	}
	/**
	 * @param createTemp the createTemplate to set
	 */
	public void setTransferTemplate(C2CTransferTemplateData createTemp) {
		this.createTemplate = createTemp;
	}
	
	
}
