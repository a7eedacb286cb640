/*
 * Request body holding a transaction type and an array of RequestDetail key/value entries;
 * setAddressDetails assigns both together and keeps the caller's array reference.
 */
package com.obtelio.mobile.volleyws.messages.kyc;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCMailingAddressRequestDTO extends LorveriaRequest {

    String transactionType;
    RequestDetail[] requestDetails;

    public void setAddressDetails(String transactionType, RequestDetail[] addressDetails) {
        this.transactionType = transactionType;
        this.requestDetails = addressDetails;
    }
}
