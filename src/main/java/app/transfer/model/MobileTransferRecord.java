/*
 * Mobile transfer state with a fixed type label of MOBILE TRANSFER. By default it is a single
 * one-off payment dated now, with ongoing recurrence and an empty purpose and reference.
 */
package app.transfer.model;

import java.util.Date;

public final class MobileTransferRecord extends TransferState {
    public String referenceCode;
    public String transferType;
    public String notes;
    public boolean locked;
    public boolean flagged;
    public boolean recurring;
    public boolean scheduled;

    public MobileTransferRecord() {
        super();
        this.effectiveDate = new Date();
        this.frequency = TransferFrequency.ONE_OFF;
        this.recurrenceType = RecurrenceType.ONGOING;
        this.numberOfPayments = 1;
        this.purpose = "";
        this.reference = "";
        this.transferType = "MOBILE TRANSFER";
        this.scheduled = false;
    }

    /**
     * Sets the notes and marks the state dirty when changed.
     */
    public final void setNotes(String notes) {
        // The comparison is case-sensitive, so "Note" replacing "note" still stores the value and
        // marks the state dirty; null leaves both the notes and dirty unchanged.
        if (notes != null && !notes.equals(this.notes)) {
            this.notes = notes;
            dirty = true;
        }
    }
}
