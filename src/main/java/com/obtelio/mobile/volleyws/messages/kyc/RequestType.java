/*
 * Groups two enums: case status values and request type values.
 */
package com.obtelio.mobile.volleyws.messages.kyc;

public class RequestType {
    public enum Status {RESOLVED_OUT_OF_ORDER, PENDING_REVIEW, RESOLVED_COMPLETED}
    public enum Type { MAILING_REQUEST}
}
