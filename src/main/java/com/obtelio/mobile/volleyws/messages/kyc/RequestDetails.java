/*
 * Key/value pair with getters only, used in RBCRequestDetailsResponse arrays.
 */
package com.obtelio.mobile.volleyws.messages.kyc;

public class RequestDetails {
    String key;
    String value;

    public String getKey() {
        return key;
    }
    public String getValue() {
        return value;
    }
}
