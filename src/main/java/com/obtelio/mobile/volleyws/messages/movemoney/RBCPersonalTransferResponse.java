/*
 * Carries a transfer result: identifiers, a status, a docsReqd flag and nested responses for the
 * approve and release steps.
 */
package com.obtelio.mobile.volleyws.messages.movemoney;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class RBCPersonalTransferResponse extends LorveriaResponse {

  public boolean docsReqd;
  public String approvalId;
  public String transferId;
  public String transferStatus;
  public LorveriaResponse approve;
  public LorveriaResponse release;
}
