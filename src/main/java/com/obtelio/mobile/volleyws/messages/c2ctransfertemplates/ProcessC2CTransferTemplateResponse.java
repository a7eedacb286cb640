/*
 * Extends LorveriaResponse with one C2CTransferTemplateData; with no setter,
 * getC2CTransferTemplate returns null unless the package-private field is assigned directly.
 */
package com.obtelio.mobile.volleyws.messages.c2ctransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class ProcessC2CTransferTemplateResponse extends LorveriaResponse {
	C2CTransferTemplateData c2CTransferTemplate;

	/**
	 * @return the c2CTransferTemplate
	 */
	public C2CTransferTemplateData getC2CTransferTemplate() {
		return c2CTransferTemplate;
	}
}
