/*
 * Request naming an action to apply to a recurring transfer, with the series id and transfer type,
 * on top of LorveriaRequest's fields.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class ActionRecurringTransferRequest extends LorveriaRequest {
	
	public String action;
	public String recurringId;
	public String transferType;
	
	public ActionRecurringTransferRequest(){
		
	}
	
	/**
	 * Sets all three fields; the no-argument constructor leaves them null.
	 */
	public ActionRecurringTransferRequest(String action,String recurringId,String transferType){
		super();
		this.action=action;
		this.recurringId=recurringId;
		this.transferType=transferType;
	}

}
