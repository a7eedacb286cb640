package com.obtelio.mobile.volleyws.messages.historyandupcoming;

import java.util.List;

/**
 * Just a helper class to deseralize transfer list from mobilser
 */
public class HistoryListDTO {

    /**
     * Stays null unless the deserializer fills it, so check before iterating.
     */
    public List<TransferHistoryResponseDataDTO> transfer;

}
