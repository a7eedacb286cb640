/*
 * A LorveriaResponse holding a public list of DialCodeDetails, which getContactDetailsList returns
 * as is despite that name.
 */
package com.obtelio.mobile.volleyws.messages.alertsnotifications;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class RBCDialCodeDetailsResponseDTO extends LorveriaResponse {
    public List<DialCodeDetails> dialCodeDetails;

    public List<DialCodeDetails> getContactDetailsList() {
        return dialCodeDetails;
    }
}
