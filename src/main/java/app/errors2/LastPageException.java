package app.errors2;

/**
 * Exception thrown when the last page of transactions has been reached.
 */
public final class LastPageException extends ServiceError {
    /**
     * The title is fixed; no page number or position is carried.
     */
    public LastPageException() {
        super("Last page of transactions");
    }
}
