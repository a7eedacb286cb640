package com.obtelio.mobile.volleyws.messages.models.accounts;

/**
 * The <code>Parameter</code> object is a key/value pair sent with, and returned by, the account
 * details service (for example key "1001" with a page number).
 */
public class Parameter {
    public String key;
    public String value;

    public Parameter(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
