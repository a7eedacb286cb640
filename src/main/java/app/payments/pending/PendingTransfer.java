/*
 * Abstract base for queued transfers. Its public fields carry transfer, approval and audit data,
 * and each subclass chooses the date and key used for sorting. getAmountValue turns the Money
 * amount into a BigDecimal through its display text. The setters ignore null, and setQueueName
 * also ignores an unchanged value. Two nested enums give the processing state (details) and the
 * queue category (approvalStatus).
 */
package app.payments.pending;

import account.Account;
import app.transfer.model.TransferType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

/**
 * PendingTransfer describes a past or future transaction.
 */
public abstract class PendingTransfer implements Serializable {
    public String destinationName;
    public String createdBy;
    public String confirmation;
    public boolean cancelable;
    public boolean enabled;
    public String status;
    public Date createdDate;
    /**
     * toString prints this field under "type".
     */
    public TransferType limits;
    public boolean requiresApproval;
    /**
     * The processing state. toString prints it under "status", not the String status field.
     */
    public TransferStatus details;
    public ApprovalStatus approvalStatus;
    /**
     * ChequeTransfer sorts by this date.
     */
    public Date nextDate;
    public TransferAction action;
    public String queueName;
    /**
     * Holds the amount in hundredths with its currency. WireTransfer.copy duplicates this object
     * instead of sharing it.
     */
    public Money amount;
    public Account account;
    public String referenceCode;
    public Date scheduledDate;
    public Date expiryDate;
    public String destinationAccount;
    public String destinationType;
    public String fromAccount;
    public String errorCode;
    public String errorMessage;
    public ArrayList<String> attachments;
    //Audit Data
    public String modifiedBy;
    public String approvedBy;
    public String approver;
    public Date approvedDate;
    public Date releasedDate;
    public Date processedDate;
    public Date modifiedDate;
    public Date completedDate;
    public String notes;
    public String memo;
    public boolean urgent;
    /**
     * Each subclass chooses the date it sorts by, for example nextDate or effectiveDate.
     */
    public abstract Date getSortDate();

    /**
     * May be null; ChequeTransfer always returns null.
     */
    public abstract String getSortKey();

    /**
     * Queue category the transfer is listed under.
     */
    public enum ApprovalStatus {
        APPROVAL,
        PROCESSING,
        PENDING
    }

    public Money getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getQueueName() {
        return queueName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDestinationType() {
        return destinationType;
    }


    public String getCreatedBy() {
        return createdBy;
    }

    public Date getNextDate() {
        return nextDate;
    }

    public boolean isRequiresApproval() {
        return requiresApproval;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public String getDestinationAccount() {
        return destinationAccount;
    }

    public Date getScheduledDate() {
        return scheduledDate;
    }

    public BigDecimal getAmountValue() {
        if (amount != null) {
            // Parsing uses the JVM default locale, while the display text comes from
            // MoneyFormatter's display locale, so the two must agree on separators.
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            if (numberFormat instanceof DecimalFormat) {
                ((DecimalFormat) numberFormat).setParseBigDecimal(true);
            }
            try {
                // Keeps only digits, '.' and ','. With a comma-grouping locale, 123456 hundredths
                // shows as "1,234.56" and parses to 1234.56.
                String amountValue = this.amount.getDisplayAmount().replaceAll("[^\\d.,]", "");
                return (BigDecimal) numberFormat.parse(amountValue);
            } catch (ParseException e) {
                // If parsing fails, the hundredths count is scaled back to units: 12345 becomes
                // 123.45.
                return new BigDecimal(this.amount.cents).movePointLeft(2);
            }
        } else {
            // No amount object gives null, not zero.
            return null;
        }
    }

    public enum TransferStatus {
        /**
         * Transfer is entered but not yet approved <b>or</b> released
         */
        ENTERED,
        /**
         * Transfer is entered and approved but not released
         */
        APPROVED,
        RELEASED,
        MEMOPOSTED,
        FLAGGED,
        /**
         * Transfer is Cancelled
         */
        CANCELED,
        /**
         * Transfer is in PROCESSING but not yet <b>Completed</b>
         */
        PROCESSING,
        /**
         * Transfer has been completed
         */
        COMPLETED,
        /**
         * Transfer has failed
         */
        FAILED;
    }

    public Account getAccount() {
        return account;
    }

    public String getMemo() {
        return memo;
    }

    public TransferType getLimits() {
        return limits;
    }

    public void setQueueName(String queueName) {
        // Null is ignored, so a queue name can be changed but never cleared here.
        if (queueName != null && !queueName.equals(this.queueName)) {
            this.queueName = queueName;
        }
    }

    @Override
    public String toString() {
        return String.format("PendingTransfer{status= %s, sourceAccount= %s, destinationAccount= '%s', queueCategory= %s, amount= '%s' + , nextDate= %s, createdBy= '%s', type= %s}",
                details, account, destinationAccount, approvalStatus, amount, nextDate, createdBy, limits);
    }

    public void setEnabled(Boolean enabled) {
        // Null leaves the flag as it is; otherwise the Boolean is unboxed into the primitive
        // field.
        if (enabled != null && !enabled.equals(this.enabled)) {
            this.enabled = enabled;
        }
    }
}
