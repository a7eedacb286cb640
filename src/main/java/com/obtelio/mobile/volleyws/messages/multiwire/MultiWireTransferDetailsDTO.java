/*
 * Holds a file name and a total count for a multi-wire transfer, both as strings with plain
 * getters and setters. totalCount is never parsed here, so any text is accepted.
 */
package com.obtelio.mobile.volleyws.messages.multiwire;

public class MultiWireTransferDetailsDTO {

    private String fileName;
    private String totalCount;

    public String getFileName() {
        return fileName;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
