/*
 * Builds the request that applies an action to one pending transfer. It carries the transfer id,
 * its type, the current workflow step, a rejection reason and a step-up authentication response,
 * all supplied through the single constructor.
 */
package com.obtelio.mobile.volleyws.messages.pendingtransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCPendingTransferActionRequest extends LorveriaRequest {

    private String transferId;
    private String action;
    private String transferType;
    /**
     * currentStep and rejectedReason have no accessors in this class, so the constructor is the
     * only place they are set.
     */
    private String currentStep;
    private String rejectedReason;
    private StepUpAuthResponse stepUpAuthResponse;

    /**
     * Argument order puts action before transferId, and the third argument, named category, is
     * stored as transferType and read back through getTransferType. No argument is checked, so any
     * may be null.
     */
    public RBCPendingTransferActionRequest(String action,
                                           String transferId,
                                           String category,
                                           String currentStep,
                                           String rejectedReason,
                                           StepUpAuthResponse stepUpAuthResponse){
        this.action = action;
        this.transferId = transferId;
        this.transferType = category;
        this.currentStep = currentStep;
        this.rejectedReason = rejectedReason;
        this.stepUpAuthResponse = stepUpAuthResponse;
    }

    public String getAction() {
        return action;
    }

    /**
     * getAuthResponse and setAuthResponse are named differently from the stepUpAuthResponse field
     * they read and write.
     */
    public StepUpAuthResponse getAuthResponse() {
        return stepUpAuthResponse;
    }

    public String getTransferId(){
        return this.transferId;
    }

    public String getTransferType(){
        return this.transferType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAuthResponse(StepUpAuthResponse stepUpAuthResponse) {
        this.stepUpAuthResponse = stepUpAuthResponse;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }
}
