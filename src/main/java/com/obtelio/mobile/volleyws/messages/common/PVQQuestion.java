/*
 * Pairs a seq string with a value string. The getName and setName accessors read and write value,
 * and the two-argument constructor takes seq first, then value.
 */
package com.obtelio.mobile.volleyws.messages.common;

public class PVQQuestion {

    private String value;
    private String seq;

    public PVQQuestion() {}

    public PVQQuestion(String seq, String value) {
        this.value = value;
        this.seq = seq;
    }

    public String getName() {
        return value;
    }

    public String getSeq() {
        return seq;
    }

    public void setName(String value) {
        this.value = value;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

}
