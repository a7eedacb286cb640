package com.obtelio.mobile.volleyws.messages.pendingtransfers;

import com.obtelio.mobile.volleyws.messages.multiwire.MultiWireTransferDetailsDTO;

import java.io.Serializable;

/**
 * Details of a multi-wire transfer (a file of wires): the file name and the number of wires, as
 * text.
 */
public class MultiWireTransferDetails implements Serializable {

    private String fileName;
    private String totalCount;

    public MultiWireTransferDetails() {
    }

    /** Copies the details of a service response; a null response gives empty details. */
    public MultiWireTransferDetails(MultiWireTransferDetailsDTO dto) {
        if (dto != null) {
            this.fileName = dto.getFileName();
            this.totalCount = dto.getTotalCount();
        }
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
