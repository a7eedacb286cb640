/*
 * Carries the result of a pending-transfers request, holding a list of transfers and a single
 * transfer in two separate fields that are filled and read independently.
 */
package com.obtelio.mobile.volleyws.messages.pendingtransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response to the pending transfers request
 */
public class RBCGetPendingTransfersResponse extends LorveriaResponse {
    List<PendingTransferResponseData> transfers;
    PendingTransferResponseData transfer;

    public RBCGetPendingTransfersResponse() {
    }

    public RBCGetPendingTransfersResponse(ArrayList<PendingTransferResponseData> transfers) {
        this.transfers = transfers;
    }

    public List<PendingTransferResponseData> getPendingTransferResponseData() {
        return transfers;
    }

    /**
     * Despite the plural name, getTransfers and setTransfers handle the single transfer field. The
     * list is read by getPendingTransferResponseData and written by setPendingTransfers or the
     * list constructor.
     */
    public PendingTransferResponseData getTransfers() {
        return transfer;
    }

    public void setPendingTransfers(List<PendingTransferResponseData> transferResponses) {
        this.transfers = transferResponses;
    }

    public void setTransfers(PendingTransferResponseData transfer) {
        this.transfer = transfer;
    }
}
