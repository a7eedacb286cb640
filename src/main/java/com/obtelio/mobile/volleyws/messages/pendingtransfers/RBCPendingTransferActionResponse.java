/*
 * Carries the outcome of a pending-transfer action: the transfer id, its resulting status and its
 * category. These are filled either by the three-argument constructor or by setters after the
 * no-arg one.
 */
package com.obtelio.mobile.volleyws.messages.pendingtransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class RBCPendingTransferActionResponse extends LorveriaResponse {

    private String transferId;
    private String transferStatus;
    private String category;

    public RBCPendingTransferActionResponse() {
    }

    /**
     * Stores the three arguments as given, without checks, so any of them may be null.
     */
    public RBCPendingTransferActionResponse(String transferId, String transferStatus, String category) {
        this.transferId = transferId;
        this.transferStatus = transferStatus;
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public String getTransferId(){
        return transferId;
    }

    /**
     * Returns the status after the action, kept in transferStatus rather than a field named
     * status.
     */
    public String getTransferStatus() {
        return transferStatus;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTransferId(String transferId){
        this.transferId = transferId;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }
}
