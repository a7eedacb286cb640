package com.obtelio.mobile.volleyws.messages.auth;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Carries no fields beyond those of LorveriaRequest.
 */
public class SignOutRequest extends LorveriaRequest {

    public SignOutRequest() {
    }
}
