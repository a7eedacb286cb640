/*
 * Represents the destination side of a transfer, built from whichever DTO type matches the
 * transfer kind. Each constructor fills only its own fields, and at most one of the four detail
 * wrappers is set; the rest stay null. The ACH, wire, RBC, account-to-account and bill-pay
 * constructors turn a null name into "". The business-pay, file-transfer and no-argument
 * constructors leave name null, which ScheduledTransfer.getLowerCaseName checks for.
 */
package app.transfers.model;

import com.obtelio.mobile.volleyws.messages.achtransfers.ACHDetailsDTO;
import com.obtelio.mobile.volleyws.messages.businesspay.BusinessPayDTO;
import com.obtelio.mobile.volleyws.messages.filetransfer.FileTransferDetailsDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.RbcDetailsDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ScheduledAccountTransferDetailsDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ScheduledBillPayDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.HouseHold;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.BusinessPayDetails;
import com.obtelio.mobile.volleyws.messages.wiretransfers.WireDetailsDTO;

import java.io.Serializable;

public final class TransferItem implements Serializable {
    public AchTransferDetails achDetails;
    public RbcTransferDetails rbcDetails;
    public BillPayPayee billPayDetails;
    public WireTransferDetails wireDetails;
    public String accountNumber;
    public String name;
    public String fileName;
    public String uploadedBy;
    public String totalCount;
    public String currency;
    public HouseHold fromHouseHold;
    public HouseHold toHouseHold;

    /**
     * Wraps the DTO only to read its total count; name, accountNumber and all detail wrappers stay
     * null.
     */
    public TransferItem(BusinessPayDTO businessPayDTO) {
        BusinessPayDetails businessPayDetails = new BusinessPayDetails(businessPayDTO);
        totalCount = businessPayDetails.getTotalCount();
    }

    public TransferItem(ACHDetailsDTO achDetails) {
        this.achDetails = new AchTransferDetails(achDetails);

        name = achDetails.getName();
        accountNumber = achDetails.getAccountNumber();

        // Normalizing to "" lets display code use the name without a null check.
        if (name == null)
            name = "";
    }

    public TransferItem(WireDetailsDTO wireDetails) {
        this.wireDetails = new WireTransferDetails(wireDetails);

        name = wireDetails.getName();
        accountNumber = wireDetails.getAccountNumber();

        if (name == null)
            name = "";
    }

    /**
     * Keeps only the file name and uploader; name and accountNumber stay null.
     */
    public TransferItem(FileTransferDetailsDTO fileTransferDetails) {
        fileTransferDetails.getFileName();
        fileTransferDetails.getUploadedBy();

        this.fileName = fileTransferDetails.getFileName();
        this.uploadedBy = fileTransferDetails.getUploadedBy();
    }

    public TransferItem(RbcDetailsDTO rbcDetails) {
        this.rbcDetails = new RbcTransferDetails(rbcDetails);

        name = rbcDetails.getName();
        accountNumber = rbcDetails.getAccountNumber();

        if (name == null)
            name = "";
    }

    public TransferItem(ScheduledAccountTransferDetailsDTO accountToAccountDetails) {
        name = accountToAccountDetails.getName();
        accountNumber = accountToAccountDetails.getAccountNumber();
        // Only this constructor sets currency and the two household fields.
        currency = accountToAccountDetails.getCurrency();
        // The null checks leave the household fields null when the DTO has none.
        if (accountToAccountDetails.getFrom() != null) {
            fromHouseHold = accountToAccountDetails.getFrom();
        }
        if (accountToAccountDetails.getTo() != null) {
            toHouseHold = accountToAccountDetails.getTo();
        }
        if (name == null)
            name = "";
    }

    public TransferItem(ScheduledBillPayDetailsDTO billPayDetails) {
        // The DTO's payee must be non-null, because BillPayPayee reads its id.
        this.billPayDetails = new BillPayPayee(billPayDetails);

        name = billPayDetails.getName();
        accountNumber = billPayDetails.getAccountNumber();

        if (name == null)
            name = "";
    }

    /**
     * Leaves every field null for callers that assign fields directly.
     */
    public TransferItem() {

    }
}
