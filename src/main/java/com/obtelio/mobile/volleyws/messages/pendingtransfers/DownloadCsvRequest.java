package com.obtelio.mobile.volleyws.messages.pendingtransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Requests a transfer's file (for example the CSV of a multi-wire transfer or its report),
 * identified by the transfer's id and the kind of document wanted.
 */
public class DownloadCsvRequest extends LorveriaRequest {

    public String transferId;
    public String reportType;

    public DownloadCsvRequest(String transferId, String reportType) {
        this.transferId = transferId;
        this.reportType = reportType;
    }
}
