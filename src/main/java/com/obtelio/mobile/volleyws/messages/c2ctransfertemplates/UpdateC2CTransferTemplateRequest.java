package com.obtelio.mobile.volleyws.messages.c2ctransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class UpdateC2CTransferTemplateRequest extends LorveriaRequest{

	C2CTransferTemplateData updateTemplate;
	
	/**
	 * There is no explicit super() call here, but Java still runs the LorveriaRequest no-arg
	 * constructor.
	 */
	public UpdateC2CTransferTemplateRequest(C2CTransferTemplateData upadateTemp){
		this.updateTemplate= upadateTemp;
	}
	public C2CTransferTemplateData getTransferTemplate() {
		return updateTemplate;
	}
	public void setTransferTemplate(C2CTransferTemplateData upadateTemp) {
		this.updateTemplate = upadateTemp;
	}
}
