package com.obtelio.mobile.volleyws.messages.stoppayments;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Carries no fields of its own; only what LorveriaRequest holds is sent.
 */
public class PendingStopPaymentsGetRequest extends LorveriaRequest {

    public PendingStopPaymentsGetRequest() {
    }
}
