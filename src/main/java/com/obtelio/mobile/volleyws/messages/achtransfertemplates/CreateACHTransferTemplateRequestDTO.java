/*
 * Wraps one ACHTransferTemplateData in a LorveriaRequest for creation; it has no accessors, so the
 * constructor is the only public way to supply it.
 */
package com.obtelio.mobile.volleyws.messages.achtransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class CreateACHTransferTemplateRequestDTO extends LorveriaRequest{
    ACHTransferTemplateData createTemplate;

	public CreateACHTransferTemplateRequestDTO(ACHTransferTemplateData createTemplate){
		this.createTemplate = createTemplate;
	}
}
