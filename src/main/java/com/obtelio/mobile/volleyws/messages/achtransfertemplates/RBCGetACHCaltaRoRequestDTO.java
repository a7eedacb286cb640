/*
 * A LorveriaRequest whose only own field is a household id, which is given to the constructor and
 * can be replaced through setHouseHoldId.
 */
package com.obtelio.mobile.volleyws.messages.achtransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCGetACHCaltaRoRequestDTO extends LorveriaRequest{
    private String houseHoldId;
    
    public RBCGetACHCaltaRoRequestDTO(String houseHoldId){
		this.houseHoldId = houseHoldId;
	}
    public String getHouseHoldId(){
		return houseHoldId;
	}
    public void setHouseHoldId(String houseHoldId){
		this.houseHoldId = houseHoldId;
	}
}
