package app.transfer.model;

import java.util.Date;

public final class MobileTransfer extends TransferBase {
    public String transferType;
    public String recipientName;
    public String note;
    public boolean sendReceipt;

    public String notes;
    public boolean locked;
    /** Set while the transfer's lists load, so the form is not filled twice. */
    public boolean loading;
    /** The ids returned once the transfer is accepted; approvalIdChanged marks a new approval id. */
    public String transferId;
    public String approvalId;
    public boolean approvalIdChanged;
    /** The session of a sign-in challenge that the transfer waits for. */
    public String sessionId;

    public MobileTransfer() {
        super();
        this.date = new Date();
        this.type = TransferFrequency.ONE_OFF;
        this.status = RecurrenceType.ONGOING;
        this.repeatCount = 1;
        this.memo = "";
        this.purpose = "";
        // Default type label. SavedTransfer.toMobileTransfer replaces it with a non-null
        // draftReference.
        this.transferType = "MOBILE TRANSFER";
        this.locked = false;
    }

    public final void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setRecipientName(String recipientName) {
        // Case-insensitive: a value differing only in letter case is ignored, and so is null.
        if(recipientName != null && !recipientName.equalsIgnoreCase(this.recipientName)) {
            this.recipientName = recipientName;
            dirty = true;
        }
    }


}
