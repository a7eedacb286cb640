package app.transfer.model;

import account.Account;

import app.payments.pending.Money;

import app.transfer.model.BankDetails;

import java.io.Serializable;
import java.util.Date;

/**
 * Shared transfer fields. Each setter ignores null and unchanged values and sets dirty only on a
 * real change; nothing here clears dirty.
 */
public abstract class TransferBase implements Serializable {
    public Account sourceAccount;
    public String destinationAccount;
    public String destinationName;
    public String destinationBank;
    public String destinationCountry;
    public BankDetails fee;
    public Money amount;
    public String comment;
    public String purpose;
    public String reference;
    public TransferCategory category;
    public boolean dirty;
    public boolean scheduled;
    public boolean confirmed;
    public Date date;
    public TransferFrequency type;
    public String memo;
    public RecurrenceType status;
    public int repeatCount;
    /** Whether the schedule is acceptable: ongoing, or a non-zero number of payments. */
    public boolean recurrenceValid;
    /** Set while the transfer is being sent; the form cannot be continued meanwhile. */
    public boolean inProgress;

    /**
     * Defaults: date now, one-off, ongoing, one repetition, empty memo. Purpose, comment and
     * reference start null.
     */
    public TransferBase() {
        this.date = new Date();
        this.type = TransferFrequency.ONE_OFF;
        this.status = RecurrenceType.ONGOING;
        this.repeatCount = 1;
        this.memo = "";
        this.confirmed = false;
    }

    public String getDestinationAccount() {
        return destinationAccount;
    }

    /**
     * Sets the destination account and marks the model dirty when it changes.
     */
    public void setDestinationAccount(String destinationAccount) {
        // Comparison ignores case, so "abc" replacing "ABC" is not a change and leaves dirty as it
        // was.
        if(destinationAccount != null && !destinationAccount.equalsIgnoreCase(this.destinationAccount)) {
            this.destinationAccount = destinationAccount;
            dirty = true;
        }
    }

    public String getDestinationName() {
        return destinationName;
    }

    /**
     * Case-insensitive like the other String setters; null never overwrites the stored name.
     */
    public void setDestinationName(String destinationName) {
        if(destinationName != null && !destinationName.equalsIgnoreCase(this.destinationName)) {
            this.destinationName = destinationName;
            dirty = true;
        }
    }

    public String getDestinationBank() {
        return destinationBank;
    }

    public void setDestinationBank(String destinationBank) {
        if(destinationBank != null && !destinationBank.equalsIgnoreCase(this.destinationBank)) {
            this.destinationBank = destinationBank;
            dirty = true;
        }
    }

    public final void setDestinationCountry(String destinationCountry) {
        if(destinationCountry != null && !destinationCountry.equalsIgnoreCase(this.destinationCountry)) {
            this.destinationCountry = destinationCountry;
            dirty = true;
        }
    }

    /**
     * Stores the purpose of the transfer unless it matches the current value.
     */
    public final void setPurpose(String purpose) {
        if(purpose != null && !purpose.equalsIgnoreCase(this.purpose)) {
            this.purpose = purpose;
            dirty = true;
        }
    }

    /**
     * Stores the reference tied to the transfer.
     */
    public final void setReference(String reference) {
        if(reference != null && !reference.equalsIgnoreCase(this.reference)) {
            this.reference = reference;
            dirty = true;
        }
    }

    public final void setComment(String comment) {
        if(comment != null && !comment.equalsIgnoreCase(this.comment)) {
            this.comment = comment;
            dirty = true;
        }
    }

    public final void setStatus(RecurrenceType status) {
        if (status != null && !status.equals(this.status)) {
            this.status = status;
            dirty = true;
        }
    }

    /**
     * Change is judged against the stored clamped date, so resending the same out-of-range date
     * still sets dirty.
     */
    public final void setDate(Date date) {
        if (date != null && !date.equals(this.date)) {
            Date today = new Date();
            // Clamps into now..ScheduleLimits.maxDate(now). A date one day in the past becomes the current time,
            // and one past the bound becomes the bound.
            if(date.before(today)) {
                this.date = new Date();
            } else if(date.after(ScheduleLimits.maxDate(new Date()))){
                this.date = ScheduleLimits.maxDate(new Date());
            } else {
                this.date = date;
            }

            dirty = true;
        }
    }

    public final void setType(TransferFrequency type) {
        // Compared with equals, so a different instance equal to the current type is not a change.
        if (type != null && !type.equals(this.type)) {
            this.type = type;
            dirty = true;
        }
    }

    public final void setMemo(String memo) {
        if (memo != null && !memo.equalsIgnoreCase(this.memo)) {
            this.memo = memo;
            dirty = true;
        }
    }

    /**
     * Whether this transfer or its amount has changed.
     */
    public final boolean isReady() {
        // && binds tighter than ||: true when dirty, or when an amount exists and its own dirty
        // flag is set.
        return dirty || amount != null && amount.dirty;
    }

    /**
     * Stores the chosen source account when it differs from the cached value.
     */
    public final void setSourceAccount(Account sourceAccount) {
        // Change is judged by Account.equals, not by reference.
        if (sourceAccount != null && !sourceAccount.equals(this.sourceAccount)) {
            this.sourceAccount = sourceAccount;
            dirty = true;
        }
    }

    /**
     * Sets the transfer category.
     */
    public final void setCategory(TransferCategory category) {
        if(category != null && !category.equals(this.category)){
            this.category = category;
            dirty = true;
        }
    }

    public final void setAmount(Money amount) {
        // Change is judged by Money.equals, not by reference.
        if (amount != null && !amount.equals(this.amount)) {
            this.amount = amount;
            dirty = true;
        }
    }

    /**
     * Sets the fee details.
     */
    public final void setFee(BankDetails fee) {
        if (fee != null && !fee.equals(this.fee)) {
            this.fee = fee;
            this.dirty = true;
        }
    }
}
