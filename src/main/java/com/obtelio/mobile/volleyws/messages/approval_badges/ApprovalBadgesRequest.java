/*
 * Request for the approval badge count, adding one boolean flag to what LorveriaRequest carries.
 */
package com.obtelio.mobile.volleyws.messages.approval_badges;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class ApprovalBadgesRequest extends LorveriaRequest {
    public boolean determinePollingInterval;

    /**
     * The no-arg constructor leaves determinePollingInterval false.
     */
    public ApprovalBadgesRequest(){}

    public ApprovalBadgesRequest(boolean determinePollingInterval){
        this.determinePollingInterval = determinePollingInterval;
    }
}
