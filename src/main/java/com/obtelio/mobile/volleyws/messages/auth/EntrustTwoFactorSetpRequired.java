/*
 * Login condition that holds a single token string.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class EntrustTwoFactorSetpRequired {
    public String token;
}
