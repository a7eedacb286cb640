package app.transfer.model;

import java.util.Date;

public final class MobileTransferRecord extends TransferState {
    public String referenceCode;
    public String transferType;
    public String memo;
    public String notes;
    public boolean locked;
    public boolean flagged;
    public boolean recurring;
    public boolean scheduled;

    public MobileTransferRecord() {
        super();
        // One-off defaults are set here regardless of what the TransferState constructor leaves.
        this.date = new Date();
        this.type = TransferFrequency.ONE_OFF;
        this.status = RecurrenceType.ONGOING;
        this.repeatCount = 1;
        this.purpose = "";
        this.reference = "";
        // Default type label; memo and notes start null.
        this.transferType = "MOBILE TRANSFER";
        this.scheduled = false;
    }

    /**
     * Sets the memo and marks the state dirty when changed.
     */
    public final void setMemo(String memo) {
        // Case-insensitive: a memo differing only in letter case is ignored. Memo starts null, so
        // the first non-null value is stored.
        if (memo != null && !memo.equalsIgnoreCase(this.memo)) {
            this.memo = memo;
            dirty = true;
        }
    }
}
