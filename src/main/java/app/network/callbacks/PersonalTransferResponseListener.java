/*
 * Receives the success reply of a personal transfer, reads its transfer id, approval id and
 * documents-required flag, and hands those three values to the pending-transfers listener.
 */
package app.network.callbacks;

import app.movemoney.confirm.MoveMoneyConfirmationFragment;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.movemoney.RBCPersonalTransferResponse;

public final class PersonalTransferResponseListener
        implements Response.Listener {

    public final PendingTransfersService outer;
    public final PendingTransfersService.PendingTransfersListener callback;

    public PersonalTransferResponseListener(PendingTransfersService outer, PendingTransfersService.PendingTransfersListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object object) {
        String format;
        Object[] args;

        format = "Success!: %s";
        args = new Object[] { object };
        String.format(format, args);

        RBCPersonalTransferResponse data;

        // The listener is raw-typed, so the reply arrives as Object; anything other than an
        // RBCPersonalTransferResponse throws ClassCastException here.
        data = (RBCPersonalTransferResponse) object;

        final String transferId = data.transferId;

        // The server's approvalId is what the callback receives as the confirmation number.
        final String confirmationNumber = data.approvalId;
        final boolean docsRequired = data.docsReqd;

        callback.onSuccess(transferId, confirmationNumber, docsRequired);
    }
}
