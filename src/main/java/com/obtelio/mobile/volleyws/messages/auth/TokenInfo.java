/*
 * Holds a token serial number and token set in package-private fields, which are read through the
 * getters.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class TokenInfo {

    String serialNumber;
    String tokenSet;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTokenSet() {
        return tokenSet;
    }
}
