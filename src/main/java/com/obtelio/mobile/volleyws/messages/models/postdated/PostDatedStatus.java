package com.obtelio.mobile.volleyws.messages.models.postdated;

/**
 * Keeps the success value as a string rather than a boolean, plus a reason.
 */
public class PostDatedStatus {

    public String reason;
    public String success;
}
