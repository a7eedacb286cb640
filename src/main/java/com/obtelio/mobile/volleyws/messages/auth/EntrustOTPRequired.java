/*
 * Login condition that carries a token and a skipNow value, both as strings.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class EntrustOTPRequired {

    public String skipNow;
    public String token;
}
