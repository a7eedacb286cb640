/*
 * Response for the pending stop payments fetch, holding a list of PendingStopPaymentData records
 * and a separate single record, each with its own getter and setter.
 */
package com.obtelio.mobile.volleyws.messages.stoppayments;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.ArrayList;
import java.util.List;

public class PendingStopPaymentsGetResponse extends LorveriaResponse {

    /**
     * The accessor names differ from the field name: getPendingStopPaymentResponseData reads this
     * list and setPendingTransfers replaces it.
     */
    private List<PendingStopPaymentData> stopPayment;
    private PendingStopPaymentData transfer;

    public PendingStopPaymentsGetResponse(){

    }

    public PendingStopPaymentsGetResponse(ArrayList<PendingStopPaymentData> stopPayment) {
        this.stopPayment = stopPayment;
    }

    public List<PendingStopPaymentData> getPendingStopPaymentResponseData() {
        return stopPayment;
    }

    public PendingStopPaymentData getStopPaymentTransfer() {
        return transfer;
    }

    public void setPendingTransfers(List<PendingStopPaymentData> pendingTransfers) {
        this.stopPayment = pendingTransfers;
    }
    public void setStopPaymentTransfer(PendingStopPaymentData stopPaymentTransfer) {
        this.transfer = stopPaymentTransfer;
    }
}
