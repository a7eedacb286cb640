/*
 * Response adding a case id and case status, each readable through a getter; there are no setters,
 * and the status is returned unchanged.
 */
package com.obtelio.mobile.volleyws.messages.kyc;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class RBCClientMakeRequestsActionResponse extends LorveriaResponse {
    String caseId;
    String caseStatus;

    public String getCaseId() {
        return caseId;
    }
    public String getCaseStatus() {
        return caseStatus;
    }
}
