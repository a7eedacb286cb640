/*
 * Request to create a stop payment on one cheque, carrying the account key and cheque number as
 * public fields beside what LorveriaRequest holds.
 */
package com.obtelio.mobile.volleyws.messages.stoppayments;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class StopPaymentCreateRequest extends LorveriaRequest {

    public String fromAccountKey;

    public String chequeNumber;

    public StopPaymentCreateRequest(String fromAccountKey, String chequeNumber){

        super();

        this.fromAccountKey = fromAccountKey;
        this.chequeNumber =chequeNumber;
    }

}
