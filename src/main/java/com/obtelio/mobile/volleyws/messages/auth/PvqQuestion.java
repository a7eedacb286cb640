/*
 * One question, given as its seq and its value, both strings.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class PvqQuestion {
    public String seq;
    public String value;
}
