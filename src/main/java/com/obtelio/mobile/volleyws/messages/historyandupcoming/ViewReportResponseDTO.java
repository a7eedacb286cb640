/*
 * Response carrying a report's file name and its PDF content as a string.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class ViewReportResponseDTO extends LorveriaResponse {

	/**
	 * Package-private fields, reached elsewhere through the accessors below.
	 */
	String fileName;

	String PDFData;

	public String getFileName() {
		return fileName;
	}

	public String getPDFData() {
		return PDFData;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setPDFData(String pDFData) {
		PDFData = pDFData;
	}

}
