/*
 * Request carrying a single code value, set once in the constructor.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class TokenRequest extends LorveriaRequest {

    private String code;

    public TokenRequest(String code) {
        this.code = code;
    }
}
