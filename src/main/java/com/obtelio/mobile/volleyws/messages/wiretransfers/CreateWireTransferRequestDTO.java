/*
 * Request for creating or updating a wire, built on LorveriaRequest. It has four slots: a new
 * recurring wire, a new single wire, a recurring update and a single update. Nothing in the class
 * checks how many slots are filled, and unset slots stay null.
 */
package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class CreateWireTransferRequestDTO extends LorveriaRequest {
    private RecurringWireTransferData createRecurring;
    private SingleWireTransferData createSingle;
    private RecurringWireUpdate updateRecurring;
    private SingleWireUpdate updateSingle;

    /**
     * Accessor names differ from the field names; for example, getRecurringTransferData reads
     * createRecurring.
     */
    public RecurringWireTransferData getRecurringTransferData() {
        return createRecurring;
    }

    public RecurringWireUpdate getRecurringUpdate() {
        return updateRecurring;
    }

    public SingleWireTransferData getSingleTransferData() {
        return createSingle;
    }

    public SingleWireUpdate getSingleUpdate() {
        return updateSingle;
    }

    public void setRecurringTransferData(RecurringWireTransferData createRecurring) {
        this.createRecurring = createRecurring;
    }

    public void setRecurringUpdate(RecurringWireUpdate updateRecurring) {
        this.updateRecurring = updateRecurring;
    }

    public void setSingleTransferData(SingleWireTransferData createSingle) {
        this.createSingle = createSingle;
    }

    public void setSingleUpdate(SingleWireUpdate updateSingle) {
        this.updateSingle = updateSingle;
    }
}
