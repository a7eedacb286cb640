/*
 * ServiceError subtype that passes only its title to TitledServiceError.
 */
package app.errors2;

public final class AuthFailureException extends TitledServiceError {
    public AuthFailureException(String title) {
        super(title);
    }
}
