/*
 * Models one scheduled transfer record: source account, one slot per transfer kind for its
 * details, status and memo strings, original and converted amounts, who acted on it, and its
 * recurring series info. Every field is public with no accessors.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

import com.obtelio.mobile.volleyws.messages.achtransfers.ACHDetailsDTO;
import com.obtelio.mobile.volleyws.messages.businesspay.BusinessPayDTO;
import com.obtelio.mobile.volleyws.messages.common.AmountItem;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCTransferAccount;
import com.obtelio.mobile.volleyws.messages.stoppayments.StopPaymentsDetailsDTO;
import com.obtelio.mobile.volleyws.messages.wiretransfers.WireDetailsDTO;

/**
 * Actual Transfer data from Mobilsier
 */
public class ScheduledTransferResponseDataDTO  {

    public RBCTransferAccount fromAccount;

    /**
     * The detail slots sit side by side; nothing here ties the type string to which slot holds
     * data, so readers must null-check each.
     */
    public ScheduledAccountTransferDetailsDTO personalTransferDetails;
    public WireDetailsDTO wireTransferDetails;
    public ACHDetailsDTO achTransferDetails;
    public RbcDetailsDTO c2cTransferDetails;
    public BusinessPayDTO businessPayTransferDetails;
    public ScheduledBillPayDetailsDTO billPayDetails;
    public StopPaymentsDetailsDTO stopPaymentDetails;

    public String type;
    public String companyName;

    public String status;
    public String bankCode;
    public String RBCMemo;
    public String memo;
    public String clientMemo;
    public String creditMemo;
    public String exchangeRate;
    public String houseHoldId;

    /**
     * convertedAmount sits alongside exchangeRate; no conversion is computed here.
     */
    public AmountItem amount;
    public AmountItem convertedAmount;

    /**
     * Four action slots record created, released, last modified and approved, each with a person
     * and date.
     */
    public TransferModificationActionDTO created;
    public TransferModificationActionDTO released;
    public TransferModificationActionDTO lastModified;
    public TransferModificationActionDTO approved;


    public String effectiveDate;
    public String transferName;

    public RecurringSeriesInfoDTO seriesInfo;
}
