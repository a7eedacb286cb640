/*
 * Request body carrying a case id, set through setCaseID, on top of what LorveriaRequest carries.
 */
package com.obtelio.mobile.volleyws.messages.kyc;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCSubmittedRequestDetailsDTO extends LorveriaRequest {
    RequestDetail[] requestDetails;
    String caseID;

    public void setCaseID(String caseID) {
        this.caseID = caseID;
    }
}
