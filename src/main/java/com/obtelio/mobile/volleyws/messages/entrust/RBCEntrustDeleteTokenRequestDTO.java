/*
 * Request naming a token by serial number and profile id; setAuthenticateToken assigns both
 * together, and each call replaces the earlier pair.
 */
package com.obtelio.mobile.volleyws.messages.entrust;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCEntrustDeleteTokenRequestDTO extends LorveriaRequest {
    private String serialNumber;
    private String profileId;

    public void setAuthenticateToken(String serialNumber, String profileId) {
        this.serialNumber = serialNumber;
        this.profileId = profileId;
    }
}
