/*
 * Holds the result of a recurring transfer action as three strings (id, status and category), on
 * top of what LorveriaResponse holds.
 */
package com.obtelio.mobile.volleyws.messages.pendingtransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class RBCRecurringTransferActionResponse extends LorveriaResponse {

    private String category;
    private String recurringStatus;
    private String recurringId;

    /**
     * The no-argument constructor leaves all three fields null until the setters fill them.
     */
    public RBCRecurringTransferActionResponse(){

    }

    /**
     * Arguments run id, status, category, the reverse of the field declaration order.
     */
    public RBCRecurringTransferActionResponse(String recurringId, String recurringStatus, String category){
        this.recurringId = recurringId;
        this.recurringStatus = recurringStatus;
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public String getRecurringId() {
        return recurringId;
    }

    public String getRecurringStatus() {
        return recurringStatus;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRecurringId(String recurringId) {
        this.recurringId = recurringId;
    }

    public void setRecurringStatus(String recurringStatus) {
        this.recurringStatus = recurringStatus;
    }
}
