/*
 * Serializable summary of a transfer that can be sorted by recipient name, copied, checked for
 * completeness and turned into a TransferDraft. toDraft passes its values through the draft's
 * change-tracking setters, then clears the draft's dirty flag so the draft starts clean. copy
 * duplicates the amount but shares the account and category, and the dirty field here is only ever
 * copied.
 */
package app.transfer.model;

import account.Account;

import app.payments.pending.Money;
import app.util.NullableStrings;

import java.io.Serializable;

/**
 * Summary information about a transfer.
 */
public final class TransferSummary implements Serializable, Comparable {
    public String transferId;
    public String recipientName;
    public String bankName;
    public Account account;
    public String bankCode;
    public String purpose;
    public String reference;
    public String memo;
    public TransferCategory category;
    public Money amount;
    public String notes;
    public String currency;
    public String country;
    public boolean dirty = false;

    public TransferSummary() {

    }

    /**
     * Converts this summary into a draft transfer model.
     */
    public final TransferDraft toDraft() {
        TransferDraft draft = new TransferDraft();
        // bankName fills the draft's recipient name and bankCode its recipient account.
        draft.setRecipientName(bankName);
        draft.setRecipientAccount(bankCode);
        // The draft has no source account setter, so the account is assigned directly, using the
        // same change check the setters use.
        if (account != null && !account.equals(draft.sourceAccount)) {
            draft.sourceAccount = account;
            draft.dirty = true;
        }
        // The Money object is shared, not copied; a null amount or category is ignored by the
        // setter and stays null.
        draft.setAmount(amount);
        draft.setCategory(category);
        // notes becomes the draft memo and purpose becomes the draft notes. Null or empty values
        // become empty strings, which equal the draft's initial memo and notes and so change
        // nothing.
        if (NullableStrings.isNullOrEmpty(notes)) {
            draft.setMemo("");
        } else {
            draft.setMemo(notes);
        }
        if (NullableStrings.isNullOrEmpty(purpose)) {
            draft.setNotes("");
        } else {
            draft.setNotes(purpose);
        }
        // country fills the destination bank name; because that name starts null, even an empty
        // country stores an empty string.
        if(NullableStrings.isNullOrEmpty(country)){
            draft.setDestinationBankName("");
        }else{
            draft.setDestinationBankName(country);
        }
        // Clears the dirty flag that the setters raised, so the new draft reports no unsaved
        // edits.
        draft.dirty = false;
        return draft;
    }

    /**
     * Returns a copy of the summary.
     */
    public final TransferSummary copy() {
        TransferSummary summary = new TransferSummary();
        summary.transferId = transferId;
        summary.recipientName = recipientName;
        summary.account = account;
        summary.bankName = bankName;
        summary.bankCode = bankCode;
        // amount gets its own Money.copy(); account and category references are shared.
        summary.amount = amount == null ? null : amount.copy();
        summary.currency = currency;
        summary.country = country;
        summary.reference = reference;
        summary.memo = memo;
        summary.category = category;
        summary.notes = notes;
        summary.purpose = purpose;
        summary.dirty = dirty;
        return summary;
    }

    /**
     * Indicates whether the required fields are populated.
     */
    public final boolean isComplete(boolean isMemoRequired, boolean isCategoryRequired,
                                    boolean isSourceAccountRequired, boolean isAmountRequired) {
        // recipientName, bankName and bankCode are always required; the flags add checks for
        // source account, category, amount and memo. For example, with isAmountRequired set, an
        // amount of 0 cents fails. The memo requirement is tested against notes.
        return !(
                recipientName == null || recipientName.equalsIgnoreCase("")
                || bankName == null || bankName.equalsIgnoreCase("")
                || bankCode == null || bankCode.equalsIgnoreCase("")
                || (isSourceAccountRequired && account == null)
                || (isCategoryRequired && category == null)
                || (isAmountRequired && (amount == null || amount.cents == null
                        || amount.cents <= 0L || amount.currency.code.isEmpty()))
                || (isMemoRequired && NullableStrings.isNullOrEmpty(notes))
        );
    }

    /**
     * Sorts transfers alphabetically by recipient name (case-insensitive).
     */
    @Override
    public final int compareTo(Object object) {
        // Compares lower-cased recipient names; a null name or an argument that is not a
        // TransferSummary throws.
        return recipientName.toLowerCase().compareTo(((TransferSummary) object).recipientName.toLowerCase());
    }
}
