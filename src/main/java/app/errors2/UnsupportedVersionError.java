/*
 * Message-only ServiceError that the mapper raises for UNSUPPORTED_APP_VERSION.
 */
package app.errors2;

public final class UnsupportedVersionError extends ServiceError {
    public UnsupportedVersionError(String message) {
        super(message);
    }
}
