package com.obtelio.mobile.volleyws.messages.pendingtransfers;

import com.obtelio.mobile.volleyws.messages.businesspay.BusinessPayDTO;

/**
 * Details of a business payment file: the report as PDF data and the number of payments in it.
 * The count is held as text, as the service sends it.
 */
public class BusinessPayDetails {
    private String pdfData;
    private String totalCount;

    public BusinessPayDetails() {
    }

    /** Copies the details of a business payment DTO, which must not be null. */
    public BusinessPayDetails(BusinessPayDTO businessPayDTO) {
        this.pdfData = businessPayDTO.getPdfData();
        this.totalCount = businessPayDTO.getTotalCount();
    }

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
