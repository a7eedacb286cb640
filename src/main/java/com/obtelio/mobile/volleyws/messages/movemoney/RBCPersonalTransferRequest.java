/*
 * Wraps a personal transfer in the shared request base type, with slots for creating or updating a
 * single or recurring transfer.
 */
package com.obtelio.mobile.volleyws.messages.movemoney;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCPersonalTransferRequest extends LorveriaRequest {

  public CreateRecurring createRecurring;
  public CreateSingle createSingle;
  public UpdateRecurringTransfer updateRecurring;
  public UpdateSingleTransfer updateSingle;

}
