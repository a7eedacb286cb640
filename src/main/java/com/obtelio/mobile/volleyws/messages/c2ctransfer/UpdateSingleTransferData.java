/*
 * Extends the single-transfer data with an approvalId and a transferId, both plain strings; every
 * other field and accessor is inherited from CreateSingleTransferData.
 */
package com.obtelio.mobile.volleyws.messages.c2ctransfer;

public class UpdateSingleTransferData extends CreateSingleTransferData {

	private String approvalId;
	private String transferId;

	public String getApprovalId() {
		return approvalId;
	}

	public String getTransferId() {
		return transferId;
	}

	public void setApprovalId(String approvalId) {
		this.approvalId = approvalId;
	}

	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}

}
