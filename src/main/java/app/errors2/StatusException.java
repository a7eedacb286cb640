package app.errors2;

import com.obtelio.mobile.volleyws.messages.common.LorveriaStatusCode;

/**
 * Exception carrying the status code returned by the service.
 */
public final class StatusException extends ServiceError {
    public final LorveriaStatusCode status;

    /**
     * Keeps the status code so callers can branch on it beyond the title.
     */
    public StatusException(String title, LorveriaStatusCode status) {
        super(title);
        this.status = status;
    }
}
