/*
 * Response holding a list of RequestSummaryResponse entries in a field named after that type; the
 * getter returns that list reference, or null when unset.
 */
package com.obtelio.mobile.volleyws.messages.kyc;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

/**
 * Response containing the summaries of submitted requests.
 */
public class RBCSubmittedRequestsResponse extends LorveriaResponse {

    List<RequestSummaryResponse> RequestSummaryResponse;

    public List<RequestSummaryResponse> getRequestSummaryResponseList() {
        return RequestSummaryResponse;
    }
}
