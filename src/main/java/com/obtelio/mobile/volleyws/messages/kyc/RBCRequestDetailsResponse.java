/*
 * Response for one case's status, message id, reason, transaction type and RequestDetails
 * key/value array; only getCaseStatus transforms its field.
 */
package com.obtelio.mobile.volleyws.messages.kyc;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

/**
 * Response carrying the case status, reason and request details of a request.
 */
public class RBCRequestDetailsResponse extends LorveriaResponse {
    String caseStatus;
    String messageID;
    String reason;
    RequestDetails[] requestDetails;
    String transactionType;

    public String getCaseStatus() {

        try{
            // Spaces and hyphens become underscores and the result is upper-cased, so "Pending
            // Review" becomes "PENDING_REVIEW", a RequestType.Status name; a null status makes
            // replace throw, which the catch turns into returning null.
            return caseStatus.replace(" ", "_").replace("-", "_").toUpperCase();
        }
        catch(NullPointerException e){
            return caseStatus;
        }

    }

    public String getMessageID() {
        return messageID;
    }

    public String getReason() {
        return reason;
    }

    public RequestDetails[] getRequestDetails() {
        return requestDetails;
    }
    public String getTransactionType() {
        return transactionType;
    }
}
