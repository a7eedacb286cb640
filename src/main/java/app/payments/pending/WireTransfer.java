/*
 * A wire transfer in the pending queue. It adds beneficiary, routing, fee, household and audit
 * fields to PendingTransfer, and sorts by effectiveDate and by the lower-cased beneficiary name.
 * copy builds a separate instance that shares most object fields. The setters other than
 * setBankCode and setCreatedByLoggedInUser ignore null, and their null check means a field cannot
 * be cleared through them.
 */
package app.payments.pending;

import app.root.StringUtils;
import app.transfers.model.AchTransferDetails;
import app.transfers.model.Recurrence;
import app.transfers.model.WireTransferDetails;

import com.obtelio.mobile.volleyws.messages.models.accounts.HouseHold;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.MultiWireTransferDetails;

import java.util.Date;

public final class WireTransfer extends PendingTransfer {
    public String beneficiaryName;
    public String reference;
    public String purpose;
    public String accountName;
    /**
     * Returned by getSortDate, so wire transfers are ordered by this date in place of nextDate;
     * copy carries it over.
     */
    public Date effectiveDate;
    /**
     * A Recurrence from the transfers model, a different type from this package's Frequency.
     */
    public Recurrence frequency;
    /**
     * A currency code as a String, kept apart from amount's Currency and changed by setCurrency.
     */
    public String currency;
    public String routingNumber;
    public MultiWireTransferDetails multiWireDetails;
    public WireTransferDetails recurrence;
    public AchTransferDetails wireType;
    public String wireNumber;
    public Money serviceFee;
    public HouseHold sourceHousehold;
    public HouseHold destinationHousehold;
    public String swiftCode;
    public String intermediaryBank;
    /** Memo meant for the client's own records, kept apart from the transfer memo. */
    public String clientMemo;
    /** Memo shown to the receiving side's bank. */
    public String creditMemo;
    /** Bank code the transfer is booked under; null when the server sends none. */
    public String bankCode;
    /** Number of payments of a transfer edited outside a recurring series. */
    public String paymentCount;
    public String destinationCurrency;
    public Boolean docsRequired;
    public String houseHoldId;
    public String companyName;
    public String transactionId;
    public String approvalId;
    // Audit data as the server sends it: names, dates and whether the signed-in user acted.
    public String createdByName;
    public String createdByDisplayName;
    public Boolean createdByLoggedInUser;
    public String approvedByName;
    public Boolean approvedByLoggedInUser;
    public String approver1Name;
    public Date approver1Date;
    public String approver2Name;
    public Date approver2Date;
    public String approver3Name;
    public Date approver3Date;
    public Date lastModifiedDate;
    public String lastModifiedByName;
    public Boolean releasedByLoggedInUser;
    public String releasedByName;
    /** Actions the server allows on this transfer, and the approval step it has reached. */
    public java.util.ArrayList<String> actionList;
    public String currentStep;
    public String noOfSteps;

    @Override
    public Date getSortDate() {
        // Sorts by effective date, not by the inherited nextDate.
        return this.effectiveDate;
    }

    @Override
    public String getSortKey() {
        // Lower-casing makes the ordering ignore case. Names that StringUtils.isEmpty accepts come
        // back unchanged.
        if (!StringUtils.isEmpty(beneficiaryName)) {
            return beneficiaryName.toLowerCase();
        }
        return beneficiaryName;
    }

    @Override
    public String toString() {
        return String.format("PendingTransfer{status= %s, sourceAccount= %s, destinationAccount= '%s', queueCategory= %s, amount= '%s' + , nextDate= %s, createdBy= '%s', type= %s}",
                details, account, beneficiaryName, purpose, approvalStatus, amount, effectiveDate, createdBy, limits);
    }

    /**
     * Builds a new WireTransfer field by field. amount is duplicated through Money.copy, which
     * resets dirty. All other object fields, including serviceFee, the Dates, and the household
     * and detail objects, are shared with the original. Fields not assigned here, such as
     * accountName, intermediaryBank, confirmation, attachments, and the audit name and approver
     * fields, keep their defaults in the copy.
     */
    public WireTransfer copy() {
        WireTransfer copy = new WireTransfer();
        copy.details = this.details;
        copy.account = this.account;
        copy.approvalStatus = this.approvalStatus;
        // A separate Money, so editing the copy's amount leaves the original untouched, and the
        // copy starts with dirty false.
        copy.amount = this.amount == null ? null : this.amount.copy();
        copy.fromAccount = this.fromAccount;
        copy.createdBy = this.createdBy;
        copy.nextDate = this.nextDate;
        copy.enabled = this.enabled;
        copy.status = this.status;
        copy.createdDate = this.createdDate;
        copy.approver = this.approver;
        copy.modifiedDate = this.modifiedDate;
        copy.modifiedBy = this.modifiedBy;
        copy.approvedDate = this.approvedDate;
        copy.approvedBy = this.approvedBy;
        copy.releasedDate = this.releasedDate;
        copy.urgent = this.urgent;
        copy.destinationAccount = this.destinationAccount;
        copy.scheduledDate = this.scheduledDate;
        copy.cancelable = this.cancelable;
        copy.referenceCode = this.referenceCode;
        copy.expiryDate = this.expiryDate;
        copy.limits = this.limits;
        copy.memo = this.memo;
        copy.destinationName = this.destinationName;
        copy.destinationType = this.destinationType;
        // Going through the setter, a null queueName leaves the copy's field null, the same result
        // as assigning it directly.
        copy.setQueueName(queueName);
        copy.beneficiaryName = this.beneficiaryName;
        copy.purpose = this.purpose;
        copy.reference = this.reference;
        copy.effectiveDate = this.effectiveDate;
        copy.frequency = this.frequency;
        // Assigned directly, so a null code is kept here even though setCurrency would ignore it.
        copy.currency = this.currency;
        copy.routingNumber = this.routingNumber;
        copy.recurrence = this.recurrence;
        copy.wireType = this.wireType;
        copy.multiWireDetails = this.multiWireDetails;
        // The same Money object as the original, so changing the copy's fee through setCents also
        // changes the original's fee.
        copy.serviceFee = this.serviceFee;
        copy.wireNumber = this.wireNumber;
        copy.sourceHousehold = this.sourceHousehold;
        copy.destinationHousehold = this.destinationHousehold;
        copy.swiftCode = this.swiftCode;
        copy.clientMemo = this.clientMemo;
        copy.creditMemo = this.creditMemo;
        copy.bankCode = this.bankCode;
        copy.paymentCount = this.paymentCount;
        return copy;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getCurrency() {
        return currency;
    }

    public HouseHold getSourceHousehold() {
        return sourceHousehold;
    }

    public MultiWireTransferDetails getMultiWireDetails() {
        return multiWireDetails;
    }

    public String getAccountName() {
        return accountName;
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public Recurrence getFrequency() {
        return frequency;
    }

    public HouseHold getDestinationHousehold() {
        return destinationHousehold;
    }

    public WireTransferDetails getRecurrence() {
        return recurrence;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        // Null and equal values are ignored, so the name cannot be cleared through this setter.
        if (beneficiaryName != null && !beneficiaryName.equals(this.beneficiaryName)) {
            this.beneficiaryName = beneficiaryName;
        }
    }

    public void setPurpose(String purpose) {
        if (purpose != null && !purpose.equals(this.purpose)) {
            this.purpose = purpose;
        }
    }

    public void setMemo(String memo) {
        // Writes the inherited memo field, ignoring null in the same way as the other setters.
        if (memo != null && !memo.equals(this.memo)) {
            this.memo = memo;
        }
    }

    /** Unlike the other setters, null is copied too. */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCreatedByLoggedInUser(Boolean createdByLoggedInUser) {
        // Null is stored as given.
        this.createdByLoggedInUser = createdByLoggedInUser;
    }

    public void setCurrency(String currency) {
        // Only the String currency changes; amount's Currency is not touched.
        if (currency != null && !currency.equals(this.currency)) {
            this.currency = currency;
        }
    }

    public AchTransferDetails getWireType() {
        return wireType;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public String getIntermediaryBank() {
        return intermediaryBank;
    }

    public String getReference() {
        return reference;
    }
}
