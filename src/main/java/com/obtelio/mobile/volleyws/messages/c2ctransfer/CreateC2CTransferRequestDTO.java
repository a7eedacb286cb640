/*
 * Request with four independent slots, covering create or update for either a recurring or a
 * single transfer.
 */
package com.obtelio.mobile.volleyws.messages.c2ctransfer;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class CreateC2CTransferRequestDTO extends LorveriaRequest {

	/**
	 * Nothing ties the slots together, so a caller can fill any number of them; each getter
	 * returns only its own field, which is null until its setter runs.
	 */
	private CreateRecurringTransferData createRecurring;
	private CreateSingleTransferData createSingle; 
	
	private UpdateRecurringTransferData updateRecurring;
	private UpdateSingleTransferData updateSingle; 
	
	/**
	 * The create accessors drop the word Create, so getRecurringTransferData reads
	 * createRecurring, not updateRecurring.
	 */
	public CreateRecurringTransferData getRecurringTransferData() {
		return createRecurring;
	}

	public CreateSingleTransferData getSingleTransferData() {
		return createSingle;
	}

	public UpdateRecurringTransferData getUpdateRecurringTransferData() {
		return updateRecurring;
	}

	public UpdateSingleTransferData getUpdateSingleTransferData() {
		return updateSingle;
	}

	public void setRecurringTransferData(CreateRecurringTransferData createRecurring) {
		this.createRecurring = createRecurring;
	}

	public void setSingleTransferData(CreateSingleTransferData createSingle) {
		this.createSingle = createSingle;
	}
	
	public void setUpdateRecurringTransferData(UpdateRecurringTransferData updateRecurring) {
		this.updateRecurring = updateRecurring;
	}

	public void setUpdateSingleTransferData(UpdateSingleTransferData updateSingle) {
		this.updateSingle = updateSingle;
	}
}
