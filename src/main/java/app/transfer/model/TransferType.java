/*
 * Kinds of transfer, with no data attached to the constants.
 */
package app.transfer.model;

public enum TransferType {
    PERSONAL_TRANSFER,
    BILLPAY_TRANSFER,
    C2C_TRANSFER,
    ACH_TRANSFER,
    WIRE_TRANSFER,
    STOP_PAYMENT,
    FILE_TRANSFER,
    BUSINESSPAY_TRANSFER,
    MULTI_WIRE_TRANSFER,
}
