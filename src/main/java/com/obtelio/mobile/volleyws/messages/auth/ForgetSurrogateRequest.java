/*
 * Request that names a surrogate value to forget. The value is set once, in the constructor.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class ForgetSurrogateRequest extends LorveriaRequest {

    private String surrogate;

    public ForgetSurrogateRequest(String surrogate) {
        this.surrogate = surrogate;
    }
}
