/*
 * One rooted-device reason, made of a type string and a boxed status that may be null.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class Reason {

    public Reason(String reason, Boolean status) {
       this.type = reason;
       this.status = status;
    }
    public String type;
    public Boolean status;
}
