/*
 * Request carrying one household id, set by the constructor but still open to reassignment through
 * its public field.
 */
package com.obtelio.mobile.volleyws.messages.estatements;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class EstatementAccountsGetRequest extends LorveriaRequest {

    public String houseHoldId;

    public EstatementAccountsGetRequest(String houseHoldId) {
        this.houseHoldId = houseHoldId;
    }
}
