/*
 * A cheque variant of PendingTransfer that sorts by the inherited nextDate, has no sort key, and
 * adds a cheque number and an expiration date.
 */
package app.payments.pending;

import java.util.Date;

public final class ChequeTransfer extends PendingTransfer {
    public String chequeNumber;
    public Date expirationDate;

    @Override
    public String getSortKey() {
        // Null for every cheque, so a sort on this key cannot tell cheques apart.
        return null;
    }

    @Override
    public Date getSortDate() {
        return this.nextDate;
    }

    @Override
    public String toString() {
        return String.format("PendingTransfer{status= %s, sourceAccount= %s, chequeNumber= '%s', queueCategory= %s, amount= '%s' + , expirationDate= %s, createdBy= '%s', type= %s}",
                details, account, chequeNumber, approvalStatus, amount, expirationDate, createdBy, limits);

    }
}
