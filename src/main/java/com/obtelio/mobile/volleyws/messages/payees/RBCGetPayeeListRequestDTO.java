/*
 * Wraps a household identifier in the shared request base type for the payee-list request.
 */
package com.obtelio.mobile.volleyws.messages.payees;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCGetPayeeListRequestDTO extends LorveriaRequest {

    private String houseHoldId;

    public RBCGetPayeeListRequestDTO(String houseHoldId) {
        this.houseHoldId = houseHoldId;
    }
}
