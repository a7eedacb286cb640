/*
 * Turns a pending transfers response into a list of WireTransfer objects for a
 * TransferStepCallback. Each response item is converted by the transfer service's
 * buildTransferDetails, and the resulting list is delivered through onSuccess.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.PendingTransferResponseData;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCGetPendingTransfersResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.transfers.PendingTransfersLoader;
import app.payments.pending.WireTransfer;

public final class PendingTransfersResponseListener2 implements Response.Listener {

    public final PendingTransferService manager;
    public final PendingTransferService.TransferStepCallback callback;

    public PendingTransfersResponseListener2(PendingTransferService pendingTransferManager, PendingTransferService.TransferStepCallback stepCallback) {
        this.manager = pendingTransferManager;
        this.callback = stepCallback;
    }

    @Override
    public final void onResponse(Object object) {
        List<PendingTransferResponseData> pendingTransferResponseData =
                ((RBCGetPendingTransfersResponse) object).getPendingTransferResponseData();
        PendingTransferService pendingTransferManager = this.manager;
        pendingTransferManager.getClass();
        ArrayList<WireTransfer> transfers = new ArrayList<>();
        // A null item list gives an empty list to onSuccess.
        if (pendingTransferResponseData != null) {
            Iterator iterator = pendingTransferResponseData.iterator();
            while (iterator.hasNext()) {
                PendingTransferResponseData transferData = (PendingTransferResponseData) iterator.next();
                // A RuntimeException for one item skips only that item, and the rest keep their
                // order. For example, three items where the second fails give a list of two, the
                // first and the third.
                try {
                    // The conversion rules live in PendingTransferService.buildTransferDetails,
                    // not in this listener.
                    WireTransfer transfer = pendingTransferManager.buildTransferDetails(transferData);
                    transfers.add(transfer);
                } catch (RuntimeException e) {
                    String.format("Unable to convert transfer: %s", e);
                }
            }
        }

        // The loader's callback stores the list and counts the response before delivering.
        this.callback.onSuccess(transfers);
    }
}
