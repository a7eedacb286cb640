package com.obtelio.mobile.volleyws.messages.common;

/**
 * Single field error, as listed in MobilizerFieldErrors.
 *
 */
public class MobilizerFieldError {

    /**
     * Plain public fields with no accessors; each stays null unless assigned.
     */
    public String code;
    public String field;
    public String reason;
}
