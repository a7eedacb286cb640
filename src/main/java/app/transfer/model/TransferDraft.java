package app.transfer.model;

import account.Account;

import app.payments.pending.Money;
import app.util.NullableStrings;

import java.io.Serializable;
import java.util.Date;

/**
 * Unlike TransferBase, these setters compare with case-sensitive equals, so a letter-case change
 * counts and sets dirty.
 */
public final class TransferDraft implements Serializable {
    public Account sourceAccount;
    public String destinationAccount;
    public String recipientName;
    public String recipientAccount;
    public String destinationCountry;
    public String destinationBankName;
    public String countryCode;
    public String carrier;
    public String sourceCurrency;
    public boolean amountValidated = false;
    public boolean feesValidated = false;
    public boolean confirmed;
    public boolean dirty;
    public boolean secure;
    public Date date;
    public TransferFrequency frequency;
    public Money amount;
    public RecurrenceType status;
    public int repeatCount;
    public String memo;
    public String purpose;
    public TransferCategory category;
    public String notes;
    /** Editing an existing transfer: its id, and for a recurring series the series id. */
    public boolean editing;
    public String reference;
    public String recurringId;
    /** Editing one occurrence of a recurring series rather than the whole series. */
    public boolean singleOccurrence;
    /** The ids and the document flag returned once the transfer is accepted. */
    public String transferId;
    public String approvalId;
    public boolean docsRequired;
    /** The exchange rate quoted for a cross-currency transfer, its id and whether it applies. */
    public String exchangeRate;
    public String exchangeRateId;
    public boolean exchangeRateApplied;

    /**
     * Memo and notes start empty; purpose, category and amount start null.
     */
    public TransferDraft() {
        this.date = new Date();
        this.frequency = TransferFrequency.ONE_OFF;
        this.status = RecurrenceType.ONGOING;
        this.repeatCount = 1;
        this.memo = "";
        this.notes = "";
    }

    /**
     * Stores the payment amount.
     */
    public final void setAmount(Money amount) {
        if (amount != null && !amount.equals(this.amount)) {
            this.amount = amount;
            dirty = true;
        }
    }

    /**
     * Stores the transfer category.
     */
    public final void setCategory(TransferCategory category) {
        if (category != null && !category.equals(this.category)) {
            this.category = category;
            dirty = true;
        }
    }

    /**
     * Stores the notes.
     */
    public final void setNotes(String purpose) {
        // Writes notes; the parameter name does not refer to the purpose field.
        if (purpose != null && !purpose.equals(this.notes)) {
            this.notes = purpose;
            dirty = true;
        }
    }

    /**
     * Saves the destination bank display name.
     */
    public final void setDestinationBankName(String destinationBankName) {
        if (destinationBankName != null && !destinationBankName.equals(this.destinationBankName)) {
            this.destinationBankName = destinationBankName;
            dirty = true;
        }
    }

    /**
     * Stores the recipient name.
     */
    public final void setRecipientName(String recipientName) {
        if (recipientName != null && !recipientName.equals(this.recipientName)) {
            this.recipientName = recipientName;
            dirty = true;
        }
    }

    /**
     * Stores the recipient account.
     */
    public final void setRecipientAccount(String recipientAccount) {
        if (recipientAccount != null && !recipientAccount.equals(this.recipientAccount)) {
            this.recipientAccount = recipientAccount;
            dirty = true;
        }
    }

    /**
     * Normalizes the scheduled date while clamping to allowed ranges.
     */
    public final void setDate(Date date) {
        // Clamps into now..ScheduleLimits.maxDate(now): past dates become the current time, later ones the bound.
        // Resending an out-of-range date still sets dirty.
        if (date != null && !date.equals(this.date)) {
            Date today = new Date();
            if (date.before(today)) {
                this.date = new Date();
            } else if (date.after(ScheduleLimits.maxDate(new Date()))) {
                this.date = ScheduleLimits.maxDate(new Date());
            } else {
                this.date = date;
            }
            dirty = true;
        }
    }

    /**
     * Signals whether the draft represents a recurring series.
     */
    public final boolean isRecurring() {
        // Compares by value with ONE_OFF, so null or any other frequency reports true.
        return !TransferFrequency.ONE_OFF.equals(frequency);
    }

    /**
     * Stores the memo.
     */
    public final void setMemo(String memo) {
        if (memo != null && !memo.equals(this.memo)) {
            this.memo = memo;
            dirty = true;
        }
    }

    /**
     * Checks whether the draft has the fields it needs, honoring the given options.
     */
    public final boolean isValid(int Min, int Max, boolean isMemoMandatory, boolean optionalScheduledDate,
                                 boolean optionalCategory, boolean nullableStatus, boolean optionalRecipientName,
                                 boolean nullableFail) {
        // Min and Max are inclusive bounds on recipientAccount length: with 5 and 12, "123456"
        // passes. Amount needs positive cents and a non-empty currency code. A non-one-off
        // frequency with NUMBER_OF_PAYMENTS status needs repeatCount >= 1, and a null status there
        // throws. nullableStatus skips the whole frequency check. nullableFail true always gives
        // false.
        return (optionalRecipientName
                || !NullableStrings.isNullOrEmpty(recipientName))
                && !NullableStrings.isNullOrEmpty(recipientAccount)
                && recipientAccount.length() >= Min
                && recipientAccount.length() <= Max
                && this.sourceAccount != null
                && this.amount != null
                && this.amount.cents != null
                && this.amount.cents > 0
                && !this.amount.currency.code.isEmpty()
                && (optionalScheduledDate || this.date != null)
                && (nullableStatus
                    || this.frequency != null
                    && (this.frequency.equals(TransferFrequency.ONE_OFF)
                        || !(!this.frequency.equals(TransferFrequency.ONE_OFF)
                            && this.status.equals(RecurrenceType.NUMBER_OF_PAYMENTS))
                        || this.repeatCount >= 1))
                && (optionalCategory || this.category != null)
                && (!isMemoMandatory || !NullableStrings.isNullOrEmpty(this.memo))
                && !nullableFail;
    }
}
