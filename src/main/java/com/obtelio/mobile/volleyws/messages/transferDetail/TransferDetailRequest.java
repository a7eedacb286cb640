/*
 * Request message naming one transfer by id and transfer type, with an optional isMobile flag.
 */
package com.obtelio.mobile.volleyws.messages.transferDetail;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class TransferDetailRequest extends LorveriaRequest {

    private String id;
    private String transferType;
    /**
     * Boxed, so it stays null rather than false when the two-argument constructor is used.
     */
    private Boolean isMobile;

    public TransferDetailRequest(String id, String transferType){
        super();
        this.id = id;
        this.transferType = transferType;
    }

    public TransferDetailRequest(String id, String transferType, Boolean isMobile){
        super();
        this.id = id;
        this.transferType = transferType;
        this.isMobile = isMobile;
    }
}
