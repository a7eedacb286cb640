/*
 * Transfer record that adds a final receiver name and receiver account to the common fields, all
 * of which are set through the TransferRecord constructor.
 */
package app.transfer.model;

import account.Account;

import app.payments.pending.FrequencyOption;
import app.payments.pending.Money;

import java.io.Serializable;
import java.util.Date;

/**
 * Transfer record with a receiver account and name.
 */
public final class CrossBorderTransfer extends TransferRecord implements Serializable {
    /** Name of the intended receiver. */
    public final String receiverName;
    /** Account that will receive the funds. */
    public final Account receiverAccount;

    /**
     * The parameter order differs from the field order: receiverAccount comes third and
     * receiverName comes after currency, so callers must follow this list.
     */
    public CrossBorderTransfer(String transferId, Account sourceAccount,
                               Account receiverAccount, Money amount,
                               FrequencyOption fees, String statusText,
                               String sender, Date createdDate,
                               String reference, String currency, String receiverName,
                               boolean locked, boolean flagged, boolean archived,
                               String notes) {
        // The superclass sets recipient to null; receiverName is kept separately here and is not
        // copied into recipient.
        super(transferId, sourceAccount, amount, fees,
                statusText, sender, createdDate,
                reference, currency, locked, flagged, archived, notes);
        this.receiverAccount = receiverAccount;
        this.receiverName = receiverName;
    }
}
