/*
 * ServiceError subtype that forwards its single string argument as the error's text.
 */
package app.errors2;

public final class UnsupportedException extends ServiceError {
    public UnsupportedException(String response) {
        super(response);
    }
}
