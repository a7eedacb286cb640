/*
 * Adds recurringId to the recurring bill-payment fields, and RBCPayBillsRequest carries it in its
 * updateRecurring slot.
 */
package com.obtelio.mobile.volleyws.messages.movemoney;

import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class UpdateRecurringBillPay extends CreateRecurringBillPay {

  public String recurringId;

  /**
   * Passes every other argument to the parent constructor. Note that recurringId sits between
   * duration and amount in this argument list.
   */
  public UpdateRecurringBillPay(String houseHoldId, String accountKey, String payeeId, String effectiveDate, String bankCode, String memo, String clientMemo, String frequency, String duration, String recurringId, DollarAmount amount) {
    super(houseHoldId, accountKey, payeeId, effectiveDate, bankCode, memo, clientMemo, frequency, duration, amount);
    this.recurringId = recurringId;
  }
}
