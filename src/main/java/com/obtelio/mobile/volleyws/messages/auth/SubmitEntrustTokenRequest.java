/*
 * Request that sends a token response for an identifier, with a password-reset flag and an
 * optional token serial number.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

import app.root.StringUtils;

public class SubmitEntrustTokenRequest extends LorveriaRequest {
    private String responseToken;
    private Identifier identifier;
    private boolean passwordReset;
    private String serialNumber;

    public SubmitEntrustTokenRequest(String identifier, String serialNumber, boolean passwordReset, String responseToken){
        this.responseToken = responseToken;
        // Passing false tags the identifier as "clientId" every time, so this request never sends
        // a surrogate type.
        this.identifier = new Identifier(identifier, false);
        this.passwordReset = passwordReset;
        // serialNumber is set only when it is not empty. Otherwise
        // the field stays null.
        if(!StringUtils.isEmpty(serialNumber))
            this.serialNumber = serialNumber;
    }
}
