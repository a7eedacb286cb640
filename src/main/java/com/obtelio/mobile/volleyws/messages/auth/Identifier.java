/*
 * Pairs an identifier value with a type tag that the constructor derives from a boolean.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class Identifier {
    private String value;
    private String type;

    public Identifier(String value, boolean surrogate) {
        this.value = value;

        // True tags the value as "surrogate" and false tags it as "clientId", so no other type can
        // arise.
        if (surrogate) {
            type = "surrogate";
        } else {
            type = "clientId";
        }
    }
}
