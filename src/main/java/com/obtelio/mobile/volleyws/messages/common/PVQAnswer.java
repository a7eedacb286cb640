package com.obtelio.mobile.volleyws.messages.common;

/**
 * Represents a user's answer to a PVQ question
 *
 */
public class PVQAnswer {

    /**
     * No getters or setters; both are fixed once constructed.
     */
    private String seq;
    private String value;

    public PVQAnswer(String seq, String value) {
        this.seq = seq;
        this.value = value;
    }
}
