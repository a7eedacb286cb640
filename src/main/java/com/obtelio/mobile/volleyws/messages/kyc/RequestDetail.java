/*
 * Key/value pair set once through the constructor; it has no getters or setters.
 */
package com.obtelio.mobile.volleyws.messages.kyc;

public class RequestDetail {
    String key;
    String value;

    public RequestDetail(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
