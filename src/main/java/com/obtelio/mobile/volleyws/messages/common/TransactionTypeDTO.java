/*
 * Lists transaction kinds whose stored string, returned by toString, matches each constant's name,
 * so name() and toString() currently agree for all six.
 */
package com.obtelio.mobile.volleyws.messages.common;

public enum TransactionTypeDTO {
    C2C_TRANSFER("C2C_TRANSFER"),
    BILLPAY_TRANSFER("BILLPAY_TRANSFER"),
    PERSONAL_TRANSFER("PERSONAL_TRANSFER"),
    ACH_TRANSFER("ACH_TRANSFER"),
    WIRE_TRANSFER("WIRE_TRANSFER"),
    STOP_PAYMENT("STOP_PAYMENT");

    private String value;

    TransactionTypeDTO(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
