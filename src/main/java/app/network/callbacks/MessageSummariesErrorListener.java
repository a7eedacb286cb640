/*
 * Volley error listener for the message-summaries request: it turns the VolleyError into a
 * ServiceError with the owning SecureMessageService's errorParser and passes it to the ReadMarker
 * callback.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.secure_msg.SecureMessagingFragment;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

public final class MessageSummariesErrorListener implements Response.ErrorListener {
    public final SecureMessageService owner;
    public final SecureMessageService.ReadMarker callback;

    public MessageSummariesErrorListener(SecureMessageService owner, SecureMessageService.ReadMarker callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The owner is needed only for its errorParser, which maps the raw Volley failure to the
        // app's error type.
        ServiceError serviceError = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(error);

        String.format("Error retrieving message summaries: %s", error);

        // This throws NullPointerException if no callback was given. The callback shows the error
        // in place of the message list.
        this.callback.onError(serviceError);
    }
}
