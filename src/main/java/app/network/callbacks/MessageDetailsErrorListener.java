/*
 * Handles a failed message-details request. The Volley error is mapped to a ServiceError and
 * logged, and then it is delivered through the open listener's onMessagesLoaded rather than
 * through a separate error method.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.secure_msg.SecureMessageOpenListener;

/**
 * Invoked when details of a message aren't returned as expected
 */
public final class MessageDetailsErrorListener implements Response.ErrorListener {
    public final SecureMessageService service;
    public final SecureMessageService.DeleteMarker callback;

    /**
     * Only a SecureMessageOpenListener is accepted, which lets the error handler cast the
     * DeleteMarker field back to that type.
     */
    public MessageDetailsErrorListener(SecureMessageService service, SecureMessageOpenListener callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        ServiceError err = service.errorParser.mapVolleyError(e);
        service.logRequestResponse("Error retrieving message details: %s", e);
        ((SecureMessageOpenListener) callback).onMessagesLoaded(err);
    }
}
