/*
 * Login condition that carries one token string.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class PinScreen {

    public String token;
}
