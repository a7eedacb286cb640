/*
 * LorveriaResponse holding a list of C2CTransferTemplateData; the getter hands back the field
 * itself, so it is null until something assigns it.
 */
package com.obtelio.mobile.volleyws.messages.c2ctransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class RBCGetC2CCaltaRoResponse extends LorveriaResponse {
	List<C2CTransferTemplateData> template;

	public  List<C2CTransferTemplateData> getC2CTransferTemplateDataList() {
		return template;
	}
}
