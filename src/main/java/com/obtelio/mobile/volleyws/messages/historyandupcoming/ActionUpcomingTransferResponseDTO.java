/*
 * Response fields after a recurring-transfer action: the series id and its resulting status.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class ActionUpcomingTransferResponseDTO extends LorveriaResponse {

    public String recurringId;
    public String recurringStatus;
}
