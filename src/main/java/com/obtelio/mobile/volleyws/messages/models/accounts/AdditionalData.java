package com.obtelio.mobile.volleyws.messages.models.accounts;

/**
 * The <code>AdditionalData</code> object is a key/value pair.
 *
 */
public class AdditionalData {
    /**
     * RBCAccount matches key with equals, so lookups are case-sensitive.
     */
    public String key;
    public String value;
}
