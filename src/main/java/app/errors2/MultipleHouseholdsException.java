package app.errors2;

/**
 * Exception thrown when multiple households are returned, which is not supported.
 */
public final class MultipleHouseholdsException extends ServiceError {
    /**
     * Fixed title; the households themselves are not carried with the exception.
     */
    public MultipleHouseholdsException() {
        super("Multiple Households Not Supported");
    }

}
