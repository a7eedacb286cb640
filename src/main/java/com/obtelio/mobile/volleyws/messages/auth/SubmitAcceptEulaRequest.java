/*
 * Request that sends the EULA version being accepted. The version is set once, in the constructor.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class SubmitAcceptEulaRequest extends LorveriaRequest {
    private String eulaVersion;
    public SubmitAcceptEulaRequest(String eulaVersion) {
        this.eulaVersion = eulaVersion;
    }
}
