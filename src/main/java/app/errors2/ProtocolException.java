/*
 * ServiceError subtype that takes a single title and adds no state of its own.
 */
package app.errors2;

public final class ProtocolException extends ServiceError {
    public ProtocolException(String title) {
        super(title);
    }
}
