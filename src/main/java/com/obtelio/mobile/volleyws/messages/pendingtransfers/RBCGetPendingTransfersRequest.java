package com.obtelio.mobile.volleyws.messages.pendingtransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Request for pending transfers
 */
public class RBCGetPendingTransfersRequest extends LorveriaRequest {
    /**
     * Declares no fields of its own beyond what LorveriaRequest provides.
     */
    public RBCGetPendingTransfersRequest() {}
}
