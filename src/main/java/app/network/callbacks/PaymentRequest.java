/*
 * Stop payment request that converts the service's pending stop payment data into a ChequeTransfer
 * for display and declares PaymentCallback for its results. It swaps the base error parser for a
 * TransferErrorMapper. transform copies IDs and status directly and parses the dates. It fills
 * amount, account, approval status and creator only when the service sent them, and otherwise
 * leaves those fields unset.
 */
package app.network.callbacks;

import android.content.Context;

import app.endpoint.DateUtils;
import app.errors2.ServiceError;
import app.errors2.TransferErrorMapper;
import app.payments.pending.ChequeTransfer;
import app.payments.pending.Money;
import app.payments.pending.PendingTransfer;
import app.root.StringUtils;

import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.PendingTransferModificationAction;
import com.obtelio.mobile.volleyws.messages.stoppayments.PendingStopPaymentData;

import java.util.Locale;

public final class PaymentRequest extends BaseRequest {
    public PaymentRequest(final Context context) {
        super(context);
        // Replaces the ServiceErrorMapper set by the base constructor, so this request's errors go
        // through the transfer mapper.
        this.errorParser = new TransferErrorMapper(context);
    }

    @Override
    public String getTag() {
        return "a5";
    }

    /**
     * Converts the service's stop payment into the cheque model the details screen shows. The
     * effective date becomes the next date that cheques sort by. A category, when present, must
     * name an ApprovalStatus constant, or valueOf throws.
     */
    public final ChequeTransfer transform(PendingStopPaymentData data) {
        ChequeTransfer transfer = new ChequeTransfer();
        // The stop payment ID serves as the confirmation number.
        transfer.confirmation = data.getStopPaymentId();
        transfer.chequeNumber = data.getChequeNumber();
        transfer.status = data.getStatus();
        transfer.nextDate = DateUtils.parseIsoDate(data.getEffectiveDate());
        transfer.expirationDate = DateUtils.parseIsoDate(data.getExpirationDate());
        DollarAmount amount = data.getAmount();
        if (amount != null) {
            transfer.amount = new Money(amount.getAmountInCents(), amount.getCurrency());
        }
        if (data.getFromAccount() != null) {
            transfer.account = CommonHelper.toTransferAccountModel(data.getFromAccount());
        }
        String category = data.getCategory();
        if (!StringUtils.isEmpty(category)) {
            // Upper-cased with Locale.ROOT so the lookup does not depend on the device language;
            // for example "approved" is looked up as "APPROVED", whereas under a Turkish locale an
            // "i" would otherwise turn into a dotted capital.
            transfer.approvalStatus = PendingTransfer.ApprovalStatus.valueOf(category.toUpperCase(Locale.ROOT));
        }
        PendingTransferModificationAction created = data.getCreated();
        if (created != null) {
            // Joined with one space; a missing first or last name appears as the text "null",
            // since Java string concatenation prints null that way.
            transfer.createdBy = created.getFirstName() + " " + created.getLastName();
            transfer.createdDate = DateUtils.parseLocalDateTime(created.getDate());
        }
        return transfer;
    }

    /**
     * Receives the stop payment converted for display, or the error of its request.
     */
    public interface PaymentCallback {
        void onStopPaymentSelected(ChequeTransfer chequeTransfer);

        void onError(ServiceError error);
    }
}
