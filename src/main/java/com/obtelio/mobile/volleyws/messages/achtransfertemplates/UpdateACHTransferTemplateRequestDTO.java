/*
 * Wraps one ACHTransferTemplateData in a LorveriaRequest for an update; like the create request,
 * it has no accessors, so only the constructor supplies it.
 */
package com.obtelio.mobile.volleyws.messages.achtransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class UpdateACHTransferTemplateRequestDTO extends LorveriaRequest{
    ACHTransferTemplateData updateTemplate;

	public UpdateACHTransferTemplateRequestDTO(ACHTransferTemplateData updateTemplate){
		this.updateTemplate = updateTemplate;
	}
}
