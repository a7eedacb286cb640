/*
 * Request that sends grid cell values for an identifier, together with a password-reset flag.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class SubmitEntrustGridRequest extends LorveriaRequest {
    private String cellValues;
    private Identifier identifier;
    private boolean passwordReset;

    public SubmitEntrustGridRequest(String identifier, boolean passwordReset, String cellValues){
        this.cellValues = cellValues;
        // Passing false means the identifier is always tagged "clientId".
        this.identifier = new Identifier(identifier, false);
        this.passwordReset = passwordReset;
    }
}
