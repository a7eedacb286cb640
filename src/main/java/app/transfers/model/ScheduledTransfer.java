/*
 * Flat, serializable record of one scheduled or historical transfer, holding who created,
 * approved, released, cancelled or completed it and when, plus amounts, accounts, recurrence and
 * destination details. Either the all-arguments constructor fills it at once, or the no-argument
 * constructor is used and fields are assigned directly. getLowerCaseName reads the destination
 * TransferItem's name, and toString prints a chosen subset of fields for logging.
 */
package app.transfers.model;

import com.obtelio.mobile.volleyws.messages.pendingtransfers.MultiWireTransferDetails;

import java.io.Serializable;
import java.util.Date;

import app.payments.pending.Money;
import account.Account;
import app.transfer.model.TransferType;

public final class ScheduledTransfer implements Serializable {
    public String note;
    /**
     * note and noteDate are not set by either constructor; they stay null unless assigned
     * directly.
     */
    public Date noteDate;
    public String transferId;
    public String description;
    public String referenceNumber;
    public boolean isHistory;
    public TransferType type;
    public TransferStatus status;
    public String recurrenceDescription;
    public String ownerName;
    /**
     * recurrence, recurring and recurrenceDescription are filled independently, and nothing here
     * keeps them in agreement.
     */
    public Recurrence recurrence;
    public Account sourceAccount;
    /**
     * Written with its full name, but this is the same Money class as the import, so amount and
     * destinationAmount share a type.
     */
    public app.payments.pending.Money amount;
    public String sourceAccountName;
    public Money destinationAmount;
    public Date effectiveDate;
    public Date endDate;
    public String bankCode;
    public String memo;
    public String payeeName;
    public String payeeId;
    public String bankName;
    public String createdBy;
    public String createdByUser;
    /**
     * A boxed Boolean that may be null; unboxing it in a condition throws NullPointerException.
     */
    public Boolean recurring;
    public Date createdDate;
    public String approvedBy;
    public Date approvedDate;
    public String approvalNote;
    public Date submittedDate;
    public String submittedBy;
    public Date cancelDate;
    public String cancelledBy;
    public Date deletedDate;
    public String deletedBy;
    public Date completedDate;
    public String completedBy;
    public String failureReason;
    public Date processedDate;
    public String releasedBy;
    public Date releasedDate;
    public String lastModifiedBy;
    public Date lastModifiedDate;
    /**
     * The source of getLowerCaseName's result and printed by toString.
     */
    public TransferItem destinationAccount;
    public MultiWireTransferDetails multiWireDetails;
    /**
     * For stop payments: the cheque number, and the date on which the stop payment expires.
     */
    public String frequencyId;
    /**
     * Like frequencyId, startDate is never set by a constructor.
     */
    public Date startDate;

    /**
     * Assigns each parameter to the field of the same name. note, noteDate, frequencyId and
     * startDate stay null. Many neighbouring parameters share a type (String or Date), so swapping
     * two of them at a call site compiles without error.
     */
    public ScheduledTransfer(String transferId,
                             String description,
                             String referenceNumber,
                             boolean isHistory,
                             TransferType type,
                             TransferStatus status,
                             String recurrenceDescription,
                             String ownerName,
                             Recurrence recurrence,
                             Account sourceAccount,
                             Money amount,
                             String sourceAccountName,
                             Money destinationAmount,
                             Date effectiveDate,
                             Date endDate,
                             String bankCode,
                             String memo,
                             String payeeName,
                             String payeeId,
                             String bankName,
                             String createdBy,
                             String createdByUser,
                             Boolean recurring,
                             Date createdDate,
                             String approvedBy,
                             Date approvedDate,
                             String approvalNote,
                             Date submittedDate,
                             String submittedBy,
                             Date cancelDate,
                             String cancelledBy,
                             Date deletedDate,
                             String deletedBy,
                             Date completedDate,
                             String completedBy,
                             String failureReason,
                             Date processedDate,
                             String releasedBy,
                             Date releasedDate,
                             String lastModifiedBy,
                             Date lastModifiedDate,
                             TransferItem destinationAccount, MultiWireTransferDetails multiWireDetails) {
        this.transferId = transferId;
        this.description = description;
        this.referenceNumber = referenceNumber;
        this.isHistory = isHistory;
        this.type = type;
        this.status = status;
        this.recurrenceDescription = recurrenceDescription;
        this.ownerName = ownerName;
        this.recurrence = recurrence;
        this.sourceAccount = sourceAccount;
        this.amount = amount;
        this.sourceAccountName = sourceAccountName;
        this.destinationAmount = destinationAmount;
        this.effectiveDate = effectiveDate;
        this.endDate = endDate;
        this.bankCode = bankCode;
        this.memo = memo;
        this.payeeName = payeeName;
        this.payeeId = payeeId;
        this.bankName = bankName;
        this.createdBy = createdBy;
        this.createdByUser = createdByUser;
        this.recurring = recurring;
        this.createdDate = createdDate;
        this.approvedBy = approvedBy;
        this.approvedDate = approvedDate;
        this.approvalNote = approvalNote;
        this.submittedDate = submittedDate;
        this.submittedBy = submittedBy;
        this.cancelDate = cancelDate;
        this.cancelledBy = cancelledBy;
        this.deletedDate = deletedDate;
        this.deletedBy = deletedBy;
        this.completedDate = completedDate;
        this.completedBy = completedBy;
        this.failureReason = failureReason;
        this.processedDate = processedDate;
        this.releasedBy = releasedBy;
        this.releasedDate = releasedDate;
        this.lastModifiedBy = lastModifiedBy;
        this.lastModifiedDate = lastModifiedDate;
        this.destinationAccount = destinationAccount;
        this.multiWireDetails = multiWireDetails;
    }

    /**
     * Leaves every reference field null and isHistory false, so callers must fill what they later
     * read.
     */
    public ScheduledTransfer() {}

    /**
     * For a destination named "Main Checking" this returns "main checking". It returns null when
     * there is no destination or no name. toLowerCase() uses the default locale, so results can
     * differ between device locales.
     */
    public String getLowerCaseName() {
        if (destinationAccount != null && destinationAccount.name != null) {
            return destinationAccount.name.toLowerCase();
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        // destinationAccount is printed through TransferItem.toString(). TransferItem does not
        // override it, so the output shows Object's default class-and-hash form, not the account
        // details.
        return "ScheduledTransfer{" +
                "isHistory=" + isHistory +
                ", type=" + type +
                ", status=" + status +
                ", recurrence=" + recurrence +
                ", sourceAccount=" + sourceAccount +
                ", amount=" + amount +
                ", effectiveDate=" + effectiveDate +
                ", bankCode='" + bankCode + '\'' +
                ", memo='" + memo + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate=" + createdDate +
                ", approvedBy='" + approvedBy + '\'' +
                ", approvedDate=" + approvedDate +
                ", releasedBy='" + releasedBy + '\'' +
                ", releasedDate=" + releasedDate +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate=" + lastModifiedDate +
                ", destinationAccount='" + destinationAccount + '\'' +
                ", availableAction=" + null +
                '}';
    }
}
