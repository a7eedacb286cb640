package app.transfer.model;

import account.Account;

import app.payments.pending.FrequencyOption;
import app.payments.pending.Money;

import java.io.Serializable;
import java.util.Date;

/**
 * Record of a transfer to a payee.
 */
public final class BeneficiaryTransfer extends TransferRecord implements Serializable {
    /** Payee associated with the transfer. */
    public final BillPayee beneficiary;
    /** Id of the payment, as returned once the payment is accepted. */
    public String paymentId;

    public BeneficiaryTransfer(String transferId, Account sourceAccount,
                               BillPayee beneficiary, Money amount,
                               FrequencyOption fees, String statusText,
                               String sender, Date createdDate,
                               String reference, String currency,
                               boolean locked, boolean flagged, boolean archived,
                               String notes) {
        // Passes every field but beneficiary to TransferRecord, which always leaves recipient
        // null.
        super(transferId, sourceAccount, amount, fees,
                statusText, sender, createdDate,
                reference, currency, locked, flagged, archived, notes);
        this.beneficiary = beneficiary;
    }
}
