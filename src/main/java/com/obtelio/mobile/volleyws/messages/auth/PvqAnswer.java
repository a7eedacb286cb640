/*
 * One answer, given as a sequence number and a value, as sent in the list of SubmitPvqRequest.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class PvqAnswer {
    public String seq;
    public String value;

    public PvqAnswer(String seq, String value) {
        this.seq = seq;
        this.value = value;
    }
}
