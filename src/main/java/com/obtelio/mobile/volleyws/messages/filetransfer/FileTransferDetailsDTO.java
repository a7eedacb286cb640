package com.obtelio.mobile.volleyws.messages.filetransfer;

/**
 * Details of a transfer made by uploading a file: the file's name and who uploaded it.
 */
public class FileTransferDetailsDTO {
    private String fileName;
    private String uploadedBy;

    public String getFileName() {
        return fileName;
    }

    public String getUploadedBy() {
        return uploadedBy;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUploadedBy(String uploadedBy) {
        this.uploadedBy = uploadedBy;
    }
}
