/*
 * Response holding a transfer id and status, an approval id, a docsReqd flag and two nested
 * LorveriaResponse results, each in a private field behind a plain getter and setter.
 */
package com.obtelio.mobile.volleyws.messages.c2ctransfer;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class CreateC2CTransferResponseDTO extends LorveriaResponse {

	/**
	 * approvalId is separate from the nested approve result, and setting one leaves the other
	 * unchanged.
	 */
	private String approvalId;
	/**
	 * approve and release reuse LorveriaResponse for nested results and are null when not set.
	 */
	private LorveriaResponse approve;
	/**
	 * As a primitive boolean it reads false rather than null when never set; its getter is
	 * getDocsReqd, not isDocsReqd.
	 */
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
