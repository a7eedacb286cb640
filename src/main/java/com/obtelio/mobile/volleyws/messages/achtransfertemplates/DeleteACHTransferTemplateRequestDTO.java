/*
 * Wraps one ACHTransferTemplateData in a LorveriaRequest for deletion. Unlike the create and
 * update requests, it exposes the template through getTransferTemplate, and setTransferTemplate
 * replaces the value given to the constructor.
 */
package com.obtelio.mobile.volleyws.messages.achtransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class DeleteACHTransferTemplateRequestDTO extends LorveriaRequest{
    ACHTransferTemplateData deleteTemplate;

	public DeleteACHTransferTemplateRequestDTO(ACHTransferTemplateData deleteTemplate){
		this.deleteTemplate = deleteTemplate;
	}
	public ACHTransferTemplateData getTransferTemplate(){
		return deleteTemplate;
	}
	public void setTransferTemplate(ACHTransferTemplateData deleteTemplate){
		this.deleteTemplate = deleteTemplate;
	}
}
