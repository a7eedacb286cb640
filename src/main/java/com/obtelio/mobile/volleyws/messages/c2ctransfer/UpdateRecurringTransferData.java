/*
 * Extends the recurring-transfer data with a recurringId; every other field and accessor is
 * inherited unchanged.
 */
package com.obtelio.mobile.volleyws.messages.c2ctransfer;

public class UpdateRecurringTransferData extends CreateRecurringTransferData {

	private String recurringId;

	public String getRecurringId() {
		return recurringId;
	}

	public void setRecurringId(String recurringId) {
		this.recurringId = recurringId;
	}
}
