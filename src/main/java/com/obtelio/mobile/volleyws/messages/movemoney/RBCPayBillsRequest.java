/*
 * Wraps a bill payment in the shared request base type, with one slot each for creating or
 * updating a single or recurring payment.
 */
package com.obtelio.mobile.volleyws.messages.movemoney;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCPayBillsRequest extends LorveriaRequest {

  public CreateRecurringBillPay createRecurring;
  public CreateSingleBillPay createSingle;
  public UpdateRecurringBillPay updateRecurring;
  public UpdateSingleBillPay updateSingle;

}
