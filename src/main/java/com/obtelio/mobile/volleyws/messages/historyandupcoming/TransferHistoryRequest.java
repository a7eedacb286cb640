/*
 * Request for transfer history sorted by a field and order and beginning at a start value, all
 * given as strings.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Used for History & Upcoming tab
 */
public class TransferHistoryRequest extends LorveriaRequest {

    public String sortBy;
    public String sortOrder;
    public String start;

    /**
     * The only constructor, so all three values are supplied at creation.
     */
    public TransferHistoryRequest(String sortBy, String sortOrder, String start) {
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
        this.start = start;
    }

}
