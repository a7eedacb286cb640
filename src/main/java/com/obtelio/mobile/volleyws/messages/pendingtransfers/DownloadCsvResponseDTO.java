package com.obtelio.mobile.volleyws.messages.pendingtransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

/**
 * A downloaded file: its name and its content as Base64 text.
 */
public class DownloadCsvResponseDTO extends LorveriaResponse {

    private String fileName;
    private String blob;

    public String getFileName() {
        return fileName;
    }

    public String getBlob() {
        return blob;
    }
}
