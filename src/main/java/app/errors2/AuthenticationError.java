/*
 * ServiceError for sign-in and credential failures, optionally carrying a sub-code.
 */
package app.errors2;

public final class AuthenticationError extends ServiceError {

    public AuthenticationError(String message)
    {
        super(message);
    }

    public AuthenticationError(String message, String code)
    {
        super(message, code);
    }
}
