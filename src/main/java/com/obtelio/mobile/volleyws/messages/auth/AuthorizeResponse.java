package com.obtelio.mobile.volleyws.messages.auth;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

/**
 * Declares no fields of its own beyond what LorveriaResponse supplies.
 */
public class AuthorizeResponse extends LorveriaResponse {

    public AuthorizeResponse() {
    }
}
