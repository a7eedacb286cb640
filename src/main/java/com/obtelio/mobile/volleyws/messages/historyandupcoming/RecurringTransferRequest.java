package com.obtelio.mobile.volleyws.messages.historyandupcoming;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Used for History & Upcoming tab
 */
public class RecurringTransferRequest extends LorveriaRequest {
}
