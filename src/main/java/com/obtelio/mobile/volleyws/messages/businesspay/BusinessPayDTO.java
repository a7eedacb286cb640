/*
 * Pairs the pdfData string with a totalCount that is also kept as a string; neither value is
 * parsed or checked.
 */
package com.obtelio.mobile.volleyws.messages.businesspay;

public class BusinessPayDTO {

	private String pdfData;
	private String totalCount;

	public String getPdfData() {
		return pdfData;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setPdfData(String pdfData) {
		this.pdfData = pdfData;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

}
