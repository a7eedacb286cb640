/*
 * Holds one pending stop payment as a plain data record, pairing account, cheque and amount
 * details with four audit actions: created, approved, released and last modified. The full
 * constructor packs each action's first name, last name, logged-in flag and date into a
 * PendingTransferModificationAction. The no-arg constructor leaves every field null, to be filled
 * through setters. Convenience getters read through those action objects to give dates, "first
 * last" display names and boolean flags. They treat a missing approved, released or lastModified
 * action as null or false. equals and hashCode work over the same set of fields in the same order.
 */
package com.obtelio.mobile.volleyws.messages.stoppayments;

import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCTransferAccount;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.PendingTransferModificationAction;

public class PendingStopPaymentData {

    /**
     * Static, so every instance shares this one value; getType returns it and no setter changes
     * it, so each record reports the same kind.
     */
    static String type = "STOP_PAYMENT";
    private String status;
    private String stopPaymentId;
    private String effectiveDate;
    private String expirationDate;
    private String houseHoldId;
    private String companyName;

    private RBCTransferAccount fromAccount;

    private String chequeNumber;
    private DollarAmount amount;

    /**
     * Each audit action bundles a first name, last name, optional logged-in flag and date; the
     * full constructor always fills all four, while the no-arg constructor leaves them null.
     */
    private PendingTransferModificationAction created;
    private PendingTransferModificationAction approved;
    private PendingTransferModificationAction released;
    private PendingTransferModificationAction lastModified;

    private String category;
    /**
     * Neither constructor takes a bank code, so it stays null until setBankCode is called.
     */
    private String bankCode;

    /**
     * Public, with no accessor, and set by neither constructor, so it stays null until assigned
     * directly; equals and hashCode do not look at it.
     */
    public StopPaymentsDetailsDTO stopPaymentDetails;

    /**
     * Leaves every field null, so setCreated must be called before the created convenience getters
     * are used.
     */
    public PendingStopPaymentData(){

    }

    /**
     * Each audit action arrives flattened into separate name, flag and date arguments and is
     * rebuilt here as an object, even when all its arguments are null.
     */
    public PendingStopPaymentData(String status, String stopPaymentId, String effectiveDate, String expirationDate,
                                  String houseHoldId, String companyName,
                                   RBCTransferAccount fromAccount, String chequeNumber,
                                  DollarAmount amount,
                                  String createdFirstName, String createdLastName, Boolean createdByLoggedInUser,
                                  String createdDate, String approvedFirstName, String approvedLastName,
                                  Boolean approvedByLoggedInUser, String approvedDate, String releasedFirstName,
                                  String releasedLastName, Boolean releasedByLoggedInUser, String releasedDate,
                                  String lastModifiedFirstName, String lastModifiedLastName, String lastModifiedDate,
                                  String category) {

        this.status = status;
        this.stopPaymentId = stopPaymentId;
        this.effectiveDate = effectiveDate;
        this.expirationDate = expirationDate;
        this.houseHoldId = houseHoldId;
        this.companyName = companyName;
        this.fromAccount = fromAccount;
        this.chequeNumber = chequeNumber;
        this.amount = amount;
        this.created = new PendingTransferModificationAction(createdFirstName, createdLastName, createdByLoggedInUser, createdDate);
        this.approved = new PendingTransferModificationAction(approvedFirstName,approvedLastName, approvedByLoggedInUser, approvedDate);
        this.released = new PendingTransferModificationAction(releasedFirstName,releasedLastName, releasedByLoggedInUser, releasedDate);
        // No logged-in flag is taken for the last modification, so null is passed and no getter
        // below reads that flag.
        this.lastModified = new PendingTransferModificationAction(lastModifiedFirstName,lastModifiedLastName, null, lastModifiedDate);
        this.category = category;
    }

    //region Get Set
    public String  getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status =  status;
    }
    public String  getStopPaymentId() {
        return stopPaymentId;
    }
    public void setStopPaymentId(String stopPaymentId) {
        this.stopPaymentId =  stopPaymentId;
    }

    public String  getEffectiveDate() {
        return effectiveDate;
    }
    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate =  effectiveDate;
    }

    public String  getExpirationDate() {
        return expirationDate;
    }
    public void setExpirationDate(String expirationDate) {
        this.expirationDate =  expirationDate;
    }

    public RBCTransferAccount  getFromAccount() {
        return fromAccount;
    }
    public void setFromAccount(RBCTransferAccount fromAccount) {
        this.fromAccount =  fromAccount;
    }

    public String  getChequeNumber() {
        return chequeNumber;
    }
    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber =  chequeNumber;
    }

    public DollarAmount  getAmount() {
        return amount;
    }
    public void setAmount(DollarAmount amount) {
        this.amount =  amount;
    }

    public PendingTransferModificationAction getCreated() {
        return created;
    }
    public void setCreated(PendingTransferModificationAction created) {
        this.created = created;
    }

    public PendingTransferModificationAction getApproved() {
        return approved;
    }
    public void setApproved(PendingTransferModificationAction approved) {
        this.approved = approved;
    }

    public PendingTransferModificationAction getReleased() {
        return released;
    }
    public void setReleased(PendingTransferModificationAction released) {
        this.released = released;
    }

    public PendingTransferModificationAction getLastModified() {
        return lastModified;
    }
    public void setLastModified(PendingTransferModificationAction lastModified) {
        this.lastModified = lastModified;
    }

    public String  getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category =  category;
    }

    public String  getType() {
        return type;
    }

    public String  getBankCode() {
        return bankCode;
    }
    public void setBankCode(String bankCode) {
        this.bankCode =  bankCode;
    }

    public String getHouseHoldId() {
        return houseHoldId;
    }

    public void setHouseHoldId(String houseHoldId) {
        this.houseHoldId = houseHoldId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }


    //endregion

    //region Convenient Get
    public String getCreatedDate() {
        // Reads created with no null check, so created must be set, as the full constructor
        // ensures; on a bare no-arg instance this and the two name getters below throw
        // NullPointerException.
        return created.getDate();
    }
    public String getCreatedByFirstName() {
        return created.getFirstName();
    }
    public String getCreatedByLastName() {
        return created.getLastName();
    }

    public boolean wasCreatedByLoggedInUser() {

        // The Boolean is unboxed only after a null check, so a missing flag reads as false instead
        // of throwing on unboxing.
        return created.wasByLoggedInUser()!=null? created.wasByLoggedInUser(): false;
    }

    public String getApprovedDate() {
        // A null approved action gives a null date rather than an exception.
        return approved==null?null:approved.getDate();
    }

    public String getApprovedBy() {
        // String concatenation binds tighter than ?:, so the result is null when approved is null
        // and otherwise the whole joined name, e.g. First and Last give "First Last".
        return approved==null?null: approved.getFirstName() + " " + approved.getLastName();
    }

    public boolean wasApprovedByLoggedInUser() {

        // && is evaluated before ?:, so a null action and a null flag both give false, and
        // wasByLoggedInUser is only called on a non-null action.
        return approved!=null && approved.wasByLoggedInUser()!=null? approved.wasByLoggedInUser(): false;
    }

    public String getReleasedDate() {
        return released==null?null:released.getDate();
    }

    public String getReleasedBy() {
        // Same pattern as getApprovedBy: null when released is null, otherwise first and last name
        // joined by one space.
        return released==null?null:released.getFirstName() + " " + released.getLastName();
    }

    public boolean wasReleasedByLoggedInUser() {

        // Same guard as for approval, so a missing released action or flag reads as false.
        return released!=null && released.wasByLoggedInUser()!=null? released.wasByLoggedInUser(): false;
    }

    public String getLastModifiedDate() {
        return lastModified==null?null:lastModified.getDate();
    }

    public String getLastModifiedBy() {
        // Null when lastModified is null; otherwise the two names joined by one space.
        return lastModified==null?null:lastModified.getFirstName() + " " + lastModified.getLastName();
    }


    //endregion

    //region Implementation of equals and hashCode

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class rather than instanceof, so an instance of a subclass never
        // equals a PendingStopPaymentData.
        if (o == null || getClass() != o.getClass()) return false;

        PendingStopPaymentData data = (PendingStopPaymentData) o;

        // Each test counts two nulls as equal and null against non-null as different, and
        // otherwise defers to the field's own equals; amount, houseHoldId, companyName and
        // stopPaymentDetails are not compared.
        if (type != null ? !type.equals(data.type) : data.type != null) return false;
        
        if (status != null ? !status.equals(data.status) : data.status != null) return false;
        if (stopPaymentId != null ? !stopPaymentId.equals(data.stopPaymentId) : data.stopPaymentId != null)
            return false;
        if (effectiveDate != null ? !effectiveDate.equals(data.effectiveDate) : data.effectiveDate != null)
            return false;
        if (expirationDate != null ? !expirationDate.equals(data.expirationDate) : data.expirationDate != null)
            return false;
        if (fromAccount != null ? !fromAccount.equals(data.fromAccount) : data.fromAccount != null)
            return false;
        if (chequeNumber != null ? !chequeNumber.equals(data.chequeNumber) : data.chequeNumber != null)
            return false;
        if (created != null ? !created.equals(data.created) : data.created != null) return false;
        if (approved != null ? !approved.equals(data.approved) : data.approved != null) return false;
        if (released != null ? !released.equals(data.released) : data.released != null) return false;
        if (lastModified != null ? !lastModified.equals(data.lastModified) : data.lastModified != null)
            return false;
        if (category != null ? !category.equals(data.category) : data.category != null) return false;
        // The final test is negated, so true is returned only when bankCode matches as well.
        return !(bankCode != null ? !bankCode.equals(data.bankCode) : data.bankCode != null);

    }

    @Override
    public int hashCode() {
        // Folds the same thirteen values that equals compares, in the same order, multiplying by
        // 31 at each step and using 0 for null. Equal instances therefore hash alike; int overflow
        // just wraps around.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (stopPaymentId != null ? stopPaymentId.hashCode() : 0);
        result = 31 * result + (effectiveDate != null ? effectiveDate.hashCode() : 0);
        result = 31 * result + (expirationDate != null ? expirationDate.hashCode() : 0);
        result = 31 * result + (fromAccount != null ? fromAccount.hashCode() : 0);
        result = 31 * result + (chequeNumber != null ? chequeNumber.hashCode() : 0);
        result = 31 * result + (created != null ? created.hashCode() : 0);
        result = 31 * result + (approved != null ? approved.hashCode() : 0);
        result = 31 * result + (released != null ? released.hashCode() : 0);
        result = 31 * result + (lastModified != null ? lastModified.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (bankCode != null ? bankCode.hashCode() : 0);
        return result;
    }
    //endregion








}
