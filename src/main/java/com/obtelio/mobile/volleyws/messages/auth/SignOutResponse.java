package com.obtelio.mobile.volleyws.messages.auth;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

/**
 * Carries no fields beyond those of LorveriaResponse.
 */
public class SignOutResponse extends LorveriaResponse {
    public SignOutResponse() {
    }
}
