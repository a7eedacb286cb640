/*
 * LorveriaRequest carrying one houseHoldId string, set by the constructor and replaceable through
 * its setter; nothing checks it, so null or empty passes through unchanged.
 */
package com.obtelio.mobile.volleyws.messages.c2ctransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCGetC2CCaltaRoRequest extends LorveriaRequest {
    private String houseHoldId;

    public RBCGetC2CCaltaRoRequest(String houseHoldId) {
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
