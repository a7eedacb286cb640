package mapping;

import app.payments.pending.WireTransfer;
import app.transfers.model.ScheduledTransfer;

/**
 * Turns a scheduled (history or recurring) transfer into the WireTransfer model that the
 * transfer forms and edit flows work with.
 */
public final class TransferMapper {

    private TransferMapper() {
    }

    /**
     * Copies the transfer's id, type, amounts, dates, people, recurrence, accounts and
     * beneficiary details. ScheduledTransfer keeps the transfer id in description, the approval
     * id in referenceNumber and the household id in ownerName. destinationName gets the household
     * id, the key that template lookups use. A null transfer gives an empty WireTransfer.
     */
    public static WireTransfer toWireTransfer(ScheduledTransfer transfer) {
        WireTransfer wire = new WireTransfer();
        if (transfer == null) {
            return wire;
        }
        wire.confirmation = transfer.description;
        wire.referenceCode = transfer.referenceNumber;
        wire.accountName = transfer.transferId;
        wire.limits = transfer.type;
        wire.memo = transfer.memo;
        wire.bankCode = transfer.bankCode;
        wire.amount = transfer.amount;
        if (transfer.amount != null && transfer.amount.getCurrency() != null) {
            wire.currency = transfer.amount.getCurrency().getCode();
        }
        wire.account = transfer.sourceAccount;
        wire.destinationName = transfer.ownerName;
        wire.effectiveDate = transfer.effectiveDate;
        wire.nextDate = transfer.effectiveDate;
        wire.createdBy = transfer.createdBy;
        wire.createdDate = transfer.createdDate;
        wire.approvedBy = transfer.approvedBy;
        wire.approvedDate = transfer.approvedDate;
        wire.releasedDate = transfer.releasedDate;
        wire.modifiedBy = transfer.lastModifiedBy;
        wire.modifiedDate = transfer.lastModifiedDate;
        wire.frequency = transfer.recurrence;
        wire.multiWireDetails = transfer.multiWireDetails;
        if (transfer.destinationAccount != null) {
            wire.beneficiaryName = transfer.destinationAccount.name;
            wire.destinationAccount = transfer.destinationAccount.accountNumber;
            // As for pending transfers, purpose holds the payee id of a bill payment and the
            // beneficiary's account number otherwise.
            wire.purpose = transfer.destinationAccount.billPayDetails != null
                    ? transfer.destinationAccount.billPayDetails.payeeId
                    : transfer.destinationAccount.accountNumber;
            wire.recurrence = transfer.destinationAccount.wireDetails;
            wire.wireType = transfer.destinationAccount.achDetails;
        }
        return wire;
    }
}
