/*
 * Request message carrying only a household id; with no no-argument constructor, a value must be
 * passed at creation, though it may be null.
 */
package com.obtelio.mobile.volleyws.messages.wiretransferTemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCGetWireCaltaRoRequestDTO extends LorveriaRequest {

	private String houseHoldId;

	public RBCGetWireCaltaRoRequestDTO(String houseHoldId){
		super();
		this.houseHoldId = houseHoldId;
	}

	public String getHouseHoldId() {
		return houseHoldId;
	}

	public void setHouseHoldId(String houseHoldId) {
		this.houseHoldId = houseHoldId;
	}
	
	
	
}
