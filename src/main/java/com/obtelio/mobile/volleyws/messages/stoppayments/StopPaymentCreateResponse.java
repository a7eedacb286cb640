/*
 * Result of creating a stop payment: its id and status, plus nested LorveriaResponse results for
 * approve and release.
 */
package com.obtelio.mobile.volleyws.messages.stoppayments;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class StopPaymentCreateResponse extends LorveriaResponse {

    public String stopPaymentId;

    public String stopPaymentStatus;

    public LorveriaResponse approve;

    public LorveriaResponse release;
}
