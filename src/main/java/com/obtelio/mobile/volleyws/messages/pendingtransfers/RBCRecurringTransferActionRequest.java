/*
 * Carries an action on a recurring transfer, built from a recurring id, a transfer type, an action
 * string and a StepUpAuthResponse, on top of what LorveriaRequest holds. All four values come in
 * through the constructor and can be replaced with the setters.
 */
package com.obtelio.mobile.volleyws.messages.pendingtransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCRecurringTransferActionRequest extends LorveriaRequest {

    private String action;
    private String recurringId;
    private String transferType;
    private StepUpAuthResponse stepUpAuthResponse;
    /**
     * Argument order is recurringId, transferType, action, which differs from the field order.
     * Values are stored as passed, with no null checks.
     */
    public RBCRecurringTransferActionRequest(String recurringId, String transferType, String action, StepUpAuthResponse stepUpAuthResponse){
        this.recurringId = recurringId;
        this.transferType = transferType;
        this.action = action;
        this.stepUpAuthResponse = stepUpAuthResponse;
    }

    public String getAction() {
        return action;
    }

    /**
     * getAuthResponse and setAuthResponse drop the stepUp prefix but read and write the
     * stepUpAuthResponse field.
     */
    public StepUpAuthResponse getAuthResponse() {
        return stepUpAuthResponse;
    }

    public String getRecurringId() {
        return recurringId;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAuthResponse(StepUpAuthResponse stepUpAuthResponse) {
        this.stepUpAuthResponse = stepUpAuthResponse;
    }

    public void setRecurringId(String recurringId) {
        this.recurringId = recurringId;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }
}
