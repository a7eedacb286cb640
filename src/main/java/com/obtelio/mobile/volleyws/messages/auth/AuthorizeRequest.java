/*
 * Authorization request carrying either a code verifier, or a code challenge together with its
 * method.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class AuthorizeRequest extends LorveriaRequest {
    private String codeVerifier;
    private String codeChallenge;
    private String codeChallengeMethod;

    /**
     * Sets only codeVerifier, so both challenge fields stay null.
     */
    public AuthorizeRequest(String codeVerifier) {
        this.codeVerifier = codeVerifier;
    }

    /**
     * Sets the challenge pair, so codeVerifier stays null.
     */
    public AuthorizeRequest(String codeChallenge, String codeChallengeMethod) {
        this.codeChallenge = codeChallenge;
        this.codeChallengeMethod = codeChallengeMethod;
    }
}
