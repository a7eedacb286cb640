package com.obtelio.mobile.volleyws.messages.models.common;

/**
 * Groups a string value with a timestamp and a nullable Boolean flag.
 */
public class Ecats {

    public String timestamp;
    public Boolean updated;
    public String value;

}
