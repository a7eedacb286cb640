package app.viewmodel;

import androidx.annotation.Nullable;

/**
 * An error code and message.
 */
public final class ErrorInfo {
    /**
     * Error code.
     */
    public final int code;

    /**
     * Error message.
     */
    public final String message;

    /**
     * New instance.
     *
     * @param code Error code.
     * @param message Error message.
     */
    public ErrorInfo(final int code, @Nullable final String message) {
        // The code is stored as given with no range check, and the message may be null.
        this.code = code;
        this.message = message;
    }
}
