/*
 * Fixed set of states a transfer's status field can take. Declaration order sets ordinal() and
 * compareTo, so reordering the constants changes any code that relies on them.
 */
package app.transfers.model;

public enum TransferStatus {
    ENTERED,
    AWAITING_RELEASE,
    APPROVED,
    RELEASED,
    MEMOPOSTED,
    FAILED,
    COMPLETED,
    PROCESSING,
    REJECTED,
    CANCELED
}
