/*
 * Carries one C2CTransferTemplateData inside a LorveriaRequest for a template deletion; the
 * constructor stores the given template and the setter may replace it, null included.
 */
package com.obtelio.mobile.volleyws.messages.c2ctransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class DeleteC2CTransferTemplate extends LorveriaRequest {
	C2CTransferTemplateData deleteTemplate;

	public DeleteC2CTransferTemplate(C2CTransferTemplateData delTemp){
		super();
		this.deleteTemplate = delTemp;
	}
	public C2CTransferTemplateData getTransferTemplate() {
		return deleteTemplate;
	}
	public void setTransferTemplate(C2CTransferTemplateData delTemp) {
		this.deleteTemplate = delTemp;
	}

}
