package app.errors2;

/**
 * Enum defining different high level categories of errors for categorization purposes.
 */
public enum ErrorKind {
    /**
     * Stored in ServiceError.category; the transfer mapper sets INCOMPLETE_ERROR for non-challenge
     * transfer errors.
     */
    FAILURE,
    INCOMPLETE_ERROR,
    UNKNOWN_ERROR,
    TRANSFER_DUPLICATION_ERROR
}
