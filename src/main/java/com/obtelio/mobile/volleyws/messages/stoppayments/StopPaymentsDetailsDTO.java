/*
 * Plain holder of a stop payment's expiration date and cheque number, with public fields; the
 * no-arg constructor leaves both null.
 */
package com.obtelio.mobile.volleyws.messages.stoppayments;

public class StopPaymentsDetailsDTO {

    public String expirationDate;

    public String chequeNumber;


    public StopPaymentsDetailsDTO()
    {

    }
    public StopPaymentsDetailsDTO(String expirationDate , String chequeNumber){
        this.expirationDate = expirationDate;
        this.chequeNumber = chequeNumber;
    }
}
