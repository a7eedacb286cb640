/*
 * Response that may carry one transfer, a wrapped list of transfers, and a result count.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class TransferHistoryResponseDTO extends LorveriaResponse {

    public TransferHistoryResponseDataDTO transfer;
    public HistoryListDTO history;
    /**
     * Primitive int, so an absent count reads as 0.
     */
    public int resultSize;

    public TransferHistoryResponseDataDTO getTransfer() {
        return transfer;
    }

    public void setTransfer(TransferHistoryResponseDataDTO transfer) {
        this.transfer = transfer;
    }
}
