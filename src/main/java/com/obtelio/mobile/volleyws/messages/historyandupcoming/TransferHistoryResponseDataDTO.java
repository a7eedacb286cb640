/*
 * Models one transfer as returned for history, identified by transfer and approval ids, with its
 * source account, one slot per transfer kind for details, status and memo fields, amounts, each
 * person's action on it, dates and recurring data. All fields are public, so readers access them
 * directly and must expect null in any unused slot.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

import com.obtelio.mobile.volleyws.messages.achtransfers.ACHDetailsDTO;
import com.obtelio.mobile.volleyws.messages.businesspay.BusinessPayDTO;
import com.obtelio.mobile.volleyws.messages.common.AmountItem;
import com.obtelio.mobile.volleyws.messages.filetransfer.FileTransferDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCTransferAccount;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.MultiWireTransferDetails;
import com.obtelio.mobile.volleyws.messages.stoppayments.StopPaymentsDetailsDTO;
import com.obtelio.mobile.volleyws.messages.wiretransfers.WireDetailsDTO;

/**
 * Actual Transfer data from Mobilser
 */
public class TransferHistoryResponseDataDTO {

    public String transferId;
    public String approvalId;
    public RBCTransferAccount fromAccount;


    /**
     * Includes multi-wire and file transfer slots that the scheduled record lacks; which slot is
     * filled is not decided in this class.
     */
    public ScheduledAccountTransferDetailsDTO personalTransferDetails;
    public WireDetailsDTO wireTransferDetails;
    public MultiWireTransferDetails multiWireTransferDetails;
    public ACHDetailsDTO achTransferDetails;
    public RbcDetailsDTO c2cTransferDetails;
    public FileTransferDetailsDTO fileTransferDetails;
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

    public AmountItem amount;
    public AmountItem convertedAmount;

    /**
     * Beyond the scheduled record's four action slots, adds rejected, cancelled and three numbered
     * approver entries, each a TransferModificationActionDTO.
     */
    public TransferModificationActionDTO created;
    public TransferModificationActionDTO released;
    public TransferModificationActionDTO lastModified;
    public TransferModificationActionDTO approved;
    public TransferModificationActionDTO rejected;
    public TransferModificationActionDTO cancelled;
    public TransferModificationActionDTO approver1;
    public TransferModificationActionDTO approver2;
    public TransferModificationActionDTO approver3;

    public String effectiveDate;
    public String transferName;

	/**
	 * Processed date is kept as a string alongside effectiveDate; neither is parsed here.
	 */
	public String processedDate;


    // Recurring data
    public ScheduledRecurringDTO recurring;
}
