/*
 * Keeps only the payee id from a scheduled bill-pay DTO, so that TransferItem can hold it as a
 * serializable value.
 */
package app.transfers.model;

import com.obtelio.mobile.volleyws.messages.historyandupcoming.ScheduledBillPayDetailsDTO;

import java.io.Serializable;

public final class BillPayPayee implements Serializable {
    public final String payeeId;

    public BillPayPayee(ScheduledBillPayDetailsDTO transfer) {
        // getPayee() must be non-null here, otherwise the constructor throws NullPointerException.
        payeeId = transfer.getPayee().getId();
        transfer.getPayee().getAccount();
        transfer.getPayee().getName();
    }
}
