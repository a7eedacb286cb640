package app.transfer.model;

import app.payments.pending.Money;
import app.util.NullableStrings;

/**
 * The overridden destination getters and setters use the draft* fields, so the inherited
 * destination name, bank and account stay untouched through them.
 */
public final class SavedTransfer extends TransferBase implements Comparable {
    public String draftDestinationAccount;
    public String draftDestinationName;
    public String draftDestinationBank;
    public String draftLabel;
    public String draftReference;
    public boolean draftLocked = false;

    /**
     * Returns the saved destination name.
     */
    @Override
    public final String getDestinationName() {
        return draftDestinationName;
    }

    /**
     * Sets the destination name and marks the draft dirty when it changes.
     */
    @Override
    public final void setDestinationName(String destinationName) {
        if(destinationName != null && !destinationName.equalsIgnoreCase(this.draftDestinationName)) {
            this.draftDestinationName = destinationName;
            dirty = true;
        }
    }

    /**
     * Returns the destination bank stored on the draft.
     */
    @Override
    public final String getDestinationBank() {
        return draftDestinationBank;
    }

    /**
     * Sets the draft destination bank when a new value is provided.
     */
    @Override
    public final void setDestinationBank(String destinationBank) {
        if(destinationBank != null && !destinationBank.equalsIgnoreCase(this.draftDestinationBank)) {
            this.draftDestinationBank = destinationBank;
            dirty = true;
        }
    }

    /**
     * Returns the destination account number or identifier.
     */
    @Override
    public final String getDestinationAccount() {
        return draftDestinationAccount;
    }

    /**
     * Sets the destination account and flags the object as dirty when modified.
     */
    @Override
    public final void setDestinationAccount(String destinationAccount) {
        if(destinationAccount != null && !destinationAccount.equalsIgnoreCase(this.draftDestinationAccount)) {
            this.draftDestinationAccount = destinationAccount;
            dirty = true;
        }
    }

    /**
     * Compares drafts by their reference, ignoring case.
     */
    @Override
    public final int compareTo(Object object) {
        // Throws NullPointerException if either draftReference is null, and ClassCastException for
        // other types. Lowercasing uses the default locale.
        return this.draftReference.toLowerCase().compareTo(((SavedTransfer) object).draftReference.toLowerCase());
    }

    /*
     * A template keeps the beneficiary in the inherited fields the template form and the save
     * request use: name in reference, account number in comment, reference number in
     * destinationCountry, bank in fee and client memo in purpose.
     */
    public final void setBeneficiaryName(String name) {
        setReference(name);
    }

    public final void setBeneficiaryAccountNumber(String accountNumber) {
        setComment(accountNumber);
    }

    public final void setBeneficiaryReferenceNumber(String referenceNumber) {
        setDestinationCountry(referenceNumber);
    }

    public final void setBeneficiaryBank(BankDetails bank) {
        setFee(bank);
    }

    public final void setClientMemo(String clientMemo) {
        setPurpose(clientMemo);
    }

    /**
     * A copy to edit, so changes leave this template untouched until it is saved. The amount is
     * copied too; the account, bank and code objects are shared.
     */
    public final SavedTransfer copy() {
        SavedTransfer copy = new SavedTransfer();
        copy.sourceAccount = sourceAccount;
        copy.destinationAccount = destinationAccount;
        copy.destinationName = destinationName;
        copy.destinationBank = destinationBank;
        copy.destinationCountry = destinationCountry;
        copy.fee = fee;
        copy.amount = amount == null ? null : amount.copy();
        copy.comment = comment;
        copy.purpose = purpose;
        copy.reference = reference;
        copy.category = category;
        copy.scheduled = scheduled;
        copy.confirmed = confirmed;
        copy.date = date;
        copy.type = type;
        copy.memo = memo;
        copy.status = status;
        copy.repeatCount = repeatCount;
        copy.recurrenceValid = recurrenceValid;
        copy.draftDestinationAccount = draftDestinationAccount;
        copy.draftDestinationName = draftDestinationName;
        copy.draftDestinationBank = draftDestinationBank;
        copy.draftLabel = draftLabel;
        copy.draftReference = draftReference;
        copy.draftLocked = draftLocked;
        copy.dirty = false;
        return copy;
    }

    /**
     * Converts this draft into a mobile transfer.
     */
    public final MobileTransfer toMobileTransfer() {
    // Builds the copy through MobileTransfer setters, which skip nulls, then clears dirty at the
    // end.
    MobileTransfer transfer = new MobileTransfer();
    transfer.setReference(reference);
    transfer.setComment(comment);
        transfer.setSourceAccount(sourceAccount);
        // amount must be non-null; a new Money is built from its cents and currency.
        transfer.setAmount(new Money(amount.cents, amount.currency));
        // A non-null draftReference replaces the default type label unless it matches ignoring
        // case.
        if (draftReference != null && !draftReference.equalsIgnoreCase(transfer.transferType)) {
            transfer.transferType = draftReference;
            transfer.dirty = true;
        }
        // setDate clamps, so a draft date already in the past becomes the current time.
        transfer.setDate(date);
        transfer.setFee(fee);
        transfer.setCategory(category);
        transfer.setType(type);
        transfer.setStatus(status);
        // repeatCount has no setter, so it and dirty are set directly.
        if (repeatCount != transfer.repeatCount) {
            transfer.repeatCount = repeatCount;
            transfer.dirty = true;
        }
        if(NullableStrings.isNullOrEmpty(memo)){
            transfer.setMemo("");
        }else {
            transfer.setMemo(memo);
        }
        // Null or empty values become "" rather than staying null. The draft* values land in the
        // inherited destination fields, since MobileTransfer does not override these setters.
        if(NullableStrings.isNullOrEmpty(draftDestinationName)){
            transfer.setDestinationName("");
        }else {
            transfer.setDestinationName(draftDestinationName);
        }
        if(NullableStrings.isNullOrEmpty(draftDestinationBank)){
            transfer.setDestinationBank("");
        }else {
            transfer.setDestinationBank(draftDestinationBank);
        }
        if(NullableStrings.isNullOrEmpty(draftDestinationAccount)){
            transfer.setDestinationAccount("");
        }else {
            transfer.setDestinationAccount(draftDestinationAccount);
        }
        if(NullableStrings.isNullOrEmpty(purpose)){
            transfer.setPurpose("");
        }else {
            transfer.setPurpose(purpose);
        }
        if(NullableStrings.isNullOrEmpty(destinationCountry)){
            transfer.setDestinationCountry("");
        }else {
            transfer.setDestinationCountry(destinationCountry);
        }
        // The result reports no pending changes of its own, even though every setter above may
        // have set dirty.
        transfer.dirty = false;
        return transfer;
    }
}
