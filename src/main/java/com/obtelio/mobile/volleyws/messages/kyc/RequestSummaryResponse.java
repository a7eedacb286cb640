/*
 * Summary of one submitted case: number, status, date and request type, all strings with getters
 * only.
 */
package com.obtelio.mobile.volleyws.messages.kyc;

public class RequestSummaryResponse {

    String CaseNumber;
    String CaseStatus;
    String CaseDate;
    String RequestType;

    public String getCaseDate() {
        return CaseDate;
    }
    public String getCaseNumber() {
        return CaseNumber;
    }
    public String getCaseStatus() {
        // Normalized like RBCRequestDetailsResponse: "Pending Review" becomes "PENDING_REVIEW", a
        // RequestType.Status name.
        return CaseStatus.replace(" ","_").replace("-", "_").toUpperCase();
    }
    public String getRequestType() {
        return RequestType;
    }
}
