/*
 * ServiceError subtype that is built from a title and adds no fields.
 */
package app.errors2;

public final class NetworkException extends ServiceError {
    public NetworkException(String title) {
        super(title);
    }
}
