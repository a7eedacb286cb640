/*
 * Wrapper that nests the Reason list under a field named reason.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import java.util.List;

public class Reasons {
    public List<Reason> reason;

    public Reasons(List<Reason> reason) {
        this.reason = reason;
    }
}
