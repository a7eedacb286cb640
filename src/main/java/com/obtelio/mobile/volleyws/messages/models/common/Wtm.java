package com.obtelio.mobile.volleyws.messages.models.common;

/**
 * Holds text and a nullable Boolean saying whether it is required.
 */
public class Wtm {

    public Boolean required;
    public String text;

}
