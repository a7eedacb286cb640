/*
 * Request pairing a serial number with a registration code; setAuthenticateToken assigns both at
 * once, and each call overwrites the previous values.
 */
package com.obtelio.mobile.volleyws.messages.entrust;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCEntrustTokenRequestDTO extends LorveriaRequest {
    private String serialNumber;
    private String registrationCode;

    public void setAuthenticateToken(String serialNumber, String registrationCode) {
        this.serialNumber = serialNumber;
        this.registrationCode = registrationCode;
    }
}
