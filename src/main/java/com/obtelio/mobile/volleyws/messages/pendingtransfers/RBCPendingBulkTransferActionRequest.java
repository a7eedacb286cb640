package com.obtelio.mobile.volleyws.messages.pendingtransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

import java.util.List;

/**
 * Request to act on several pending transfers at once: one single-transfer action request per
 * transfer, each naming its own action.
 */
public class RBCPendingBulkTransferActionRequest extends LorveriaRequest {

    private List<RBCPendingTransferActionRequest> transfers;

    public RBCPendingBulkTransferActionRequest(List<RBCPendingTransferActionRequest> transfers) {
        this.transfers = transfers;
    }

    public List<RBCPendingTransferActionRequest> getTransfers() {
        return transfers;
    }
}
