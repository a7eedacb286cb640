/*
 * Response to a transfer create or update call: the resulting transfer id, approval id and status,
 * plus two nested responses of the same base type for the release and approve steps. Every member
 * is a plain getter or setter.
 */
package com.obtelio.mobile.volleyws.messages.achtransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class CreateACHTransferResponseDTO extends LorveriaResponse {

    private String transferId;

    private String approvalId;

    private String transferStatus;

    /**
     * Typed as the bare LorveriaResponse, so only what that base type declares is available for
     * the release and approve results.
     */
    private LorveriaResponse release;

    private LorveriaResponse approve;

    public String getApprovalId() {
        return approvalId;
    }

    public LorveriaResponse getApprove() {
        return approve;
    }

    public LorveriaResponse getRelease() {
        return release;
    }

    public String getTransferId() {
        return transferId;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public void setApprove(LorveriaResponse approve) {
        this.approve = approve;
    }

    public void setRelease(LorveriaResponse release) {
        this.release = release;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }
}
