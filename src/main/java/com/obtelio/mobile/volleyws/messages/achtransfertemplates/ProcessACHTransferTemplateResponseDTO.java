/*
 * A LorveriaResponse carrying a single ACHTransferTemplateData, read through
 * getACHTransferTemplate and null when nothing set it.
 */
package com.obtelio.mobile.volleyws.messages.achtransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class ProcessACHTransferTemplateResponseDTO extends LorveriaResponse {
    ACHTransferTemplateData template;
	
	public ACHTransferTemplateData getACHTransferTemplate(){
        return template;
    }
}
