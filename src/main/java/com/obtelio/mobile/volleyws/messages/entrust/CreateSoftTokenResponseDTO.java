/*
 * Response for a soft-token creation, holding a serial number, activation code and client id as
 * strings, each with a plain getter and setter that accept any value, null included.
 */
package com.obtelio.mobile.volleyws.messages.entrust;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class CreateSoftTokenResponseDTO extends LorveriaResponse {

    /**
     * Package-private, so classes in this package can also read or assign these three fields
     * directly.
     */
    String serialNumber;
    String activationCode;
    String clientId;

    public String getActivationCode() {
        return activationCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
