package app.transfer.model;

import account.Account;

import app.payments.pending.FrequencyOption;
import app.payments.pending.Money;

import java.io.Serializable;
import java.util.Date;

/**
 * Base class for transfer records with their common fields.
 */
public abstract class TransferRecord implements Serializable {
    /** Status text. */
    public String statusText;
    /** Transfer identifier. */
    public String transferId;
    /** Source account involved in the transfer. */
    public Account sourceAccount;
    /** Monetary amount of the transfer. */
    public Money amount;
    /** Fees associated with the transfer. */
    public FrequencyOption fees;
    /** Display name of the sender. */
    public String sender;
    /** Display name of the recipient. */
    public String recipient;
    /** Date the transfer was created. */
    public Date createdDate;
    /** Reference for the transfer. */
    public String reference;
    /** Optional notes attached to the transfer. */
    public String notes;
    /** Currency code. */
    public String currency;
    /** Whether the transfer is locked. */
    public boolean locked = false;
    /** Whether the transfer has been flagged. */
    public boolean flagged = false;
    /** Whether the transfer is archived. */
    public boolean archived = false;

    /**
     * Leaves all references null and the three flags false.
     */
    public TransferRecord() {
        super();
    }
    /**
     * Creates a new transfer record with the specified details.
     *
     * @param transferId The transfer identifier.
     * @param sourceAccount The source account for the transfer.
     * @param amount The monetary amount of the transfer.
     * @param fees The fees associated with the transfer.
     * @param statusText Status text.
     * @param sender Display name of the sender.
     * @param createdDate The date the transfer was created.
     * @param reference Reference for the transfer.
     * @param currency Currency code.
     * @param locked Whether the transfer is locked.
     * @param flagged Whether the transfer is flagged.
     * @param archived Whether the transfer is archived.
     * @param notes Optional notes for display.
     */
    public TransferRecord(String transferId, Account sourceAccount, Money amount, FrequencyOption fees, String statusText, String sender, Date createdDate, String reference, String currency, boolean locked, boolean flagged, boolean archived, String notes) {
        this.transferId = transferId;
        this.sourceAccount = sourceAccount;
        this.amount = amount;
        this.fees = fees;
        this.sender = sender;
        // No parameter supplies recipient; it is always null after this constructor.
        this.recipient = null;
        this.createdDate = createdDate;
        this.statusText = statusText;
        this.currency = currency;
        this.reference = reference;
        this.notes = notes;
        this.locked = locked;
        this.flagged = flagged;
        this.archived = archived;
    }
}
