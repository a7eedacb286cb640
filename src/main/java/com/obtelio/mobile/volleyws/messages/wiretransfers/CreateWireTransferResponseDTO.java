/*
 * Result of a create-wire call: the new transfer id and status, an approval id, and a flag for
 * required documents. It also holds two nested LorveriaResponse objects for the approve and
 * release steps, each null when not set.
 */
package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class CreateWireTransferResponseDTO extends LorveriaResponse {
    private String approvalId;
    /**
     * The nested responses share the LorveriaResponse type of the outer object.
     */
    private LorveriaResponse approve;
    private boolean docsReqd;
    private LorveriaResponse release;
    private String transferId;
    private String transferStatus;

    public String getApprovalId() {
        return approvalId;
    }

    public LorveriaResponse getApprove() {
        return approve;
    }

    /**
     * A boolean read with a get prefix rather than is. It returns false until setDocsReqd is
     * called.
     */
    public boolean getDocsReqd() {
        return docsReqd;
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

    public void setDocsReqd(boolean docsReqd) {
        this.docsReqd = docsReqd;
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
