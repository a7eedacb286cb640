/*
 * A LorveriaResponse holding a list of ACHTransferTemplateData; the getter returns that list
 * reference itself, or null when none was set.
 */
package com.obtelio.mobile.volleyws.messages.achtransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class RBCGetACHCaltaRoResponseDTO extends LorveriaResponse{
	List<ACHTransferTemplateData> template;
    public List<ACHTransferTemplateData> getACHTransferTemplateData() {
    	return template;
    }
}
