/*
 * ServiceError subtype that is constructed from a title string only.
 */
package app.errors2;

public final class UnexpectedResponseException extends ServiceError {
    public UnexpectedResponseException(String title) {
        super(title);
    }
}
