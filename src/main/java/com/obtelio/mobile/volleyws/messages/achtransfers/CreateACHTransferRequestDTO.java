/*
 * Request wrapper with four slots for transfer payloads: create single, update single, create
 * recurring, update recurring. Nothing here enforces that only one slot is filled; unset slots
 * stay null, and which operation the request represents depends on which setters the caller uses.
 */
package com.obtelio.mobile.volleyws.messages.achtransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class CreateACHTransferRequestDTO extends LorveriaRequest {

    /**
     * Field names differ from accessor names, for example createSingle sits behind
     * getSingleTransferData and setSingleTransferData.
     */
    private SingleACHTransferData createSingle;

    private SingleACHUpdate updateSingle;

    private RecurringACHTransferData createRecurring;

    private RecurringACHUpdate updateRecurring;

    public SingleACHTransferData getSingleTransferData() {
        return createSingle;
    }

    public SingleACHUpdate getSingleUpdate() {
        return updateSingle;
    }

    public RecurringACHTransferData getRecurringTransferData() {
        return createRecurring;
    }

    public RecurringACHUpdate getRecurringUpdate() {
        return updateRecurring;
    }

    public void setSingleTransferData(SingleACHTransferData singleTransferData) {
        this.createSingle = singleTransferData;
    }

    public void setSingleUpdate(SingleACHUpdate singleUpdate) {
        this.updateSingle = singleUpdate;
    }

    public void setRecurringTransferData(RecurringACHTransferData recurringTransferData) {
        this.createRecurring = recurringTransferData;
    }

    public void setRecurringUpdate(RecurringACHUpdate recurringUpdate) {
        this.updateRecurring = recurringUpdate;
    }
}
