package com.obtelio.mobile.volleyws.messages.accounts;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * This class is a message class for the request message of the accounts list service.
 */

public class RBCAccountListRequest extends LorveriaRequest {

    private String houseHoldId;

    /**
     * houseHoldId is stored as given. Null or empty values are not checked here.
     */
    public RBCAccountListRequest(String houseHoldId) {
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
