/*
 * Carries a bill-payment result: identifiers, a status and nested responses for the approve and
 * release steps.
 */
package com.obtelio.mobile.volleyws.messages.movemoney;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class RBCPayBillsResponse extends LorveriaResponse {

    public String paymentId;
    public String paymentStatus;
    public String transferId;
    public LorveriaResponse approve;
    public LorveriaResponse release;
}
