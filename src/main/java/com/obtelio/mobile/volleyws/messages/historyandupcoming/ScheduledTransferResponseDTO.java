/*
 * Response holding one recurring series or a list of them, plus LorveriaResponse fields.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class ScheduledTransferResponseDTO extends LorveriaResponse {

    public ScheduledTransferResponseDataDTO recurringSeries;
    /**
     * The list is reached only as a public field; the getter and setter below cover the single
     * series.
     */
    public List<ScheduledTransferResponseDataDTO> recurringSeriesList;

    public ScheduledTransferResponseDataDTO getRecurringSeries() {
        return recurringSeries;
    }

    public void setRecurringSeries(ScheduledTransferResponseDataDTO recurringSeries) {
        this.recurringSeries = recurringSeries;
    }
}
