/*
 * Request carrying one household id, set in the constructor and kept in a public field.
 */
package com.obtelio.mobile.volleyws.messages.estatements;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class ManageEstatementRequest extends LorveriaRequest {

    public String houseHoldId;

    public ManageEstatementRequest(String houseHoldId) {
        this.houseHoldId = houseHoldId;
    }

}
