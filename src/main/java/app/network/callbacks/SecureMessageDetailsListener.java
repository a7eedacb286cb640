/*
 * Fills the SecureMessage given at construction with the fields of a message-details response,
 * then hands that same object to the open listener's onMessageClicked.
 */
package app.network.callbacks;

import app.endpoint.DateUtils;
import app.secure.messages.SecureMessage;
import com.android.volley.Response;
import com.obtelio.mobile.bud.secure_msg.SecureMessageOpenListener;
import com.obtelio.mobile.volleyws.messages.secure_msg.SecureMessageDetailsResponseDTO;

/**
 * Parses the SecureMessageDetailsResponseDTO and makes the callback.
 */
public final class SecureMessageDetailsListener implements Response.Listener<SecureMessageDetailsResponseDTO> {

    public final SecureMessageService.DeleteMarker callback;
    public final SecureMessageService service;
    public final SecureMessage message;

    /**
     * Only a SecureMessageOpenListener is accepted, which keeps the cast back from the
     * DeleteMarker field valid.
     */
    public SecureMessageDetailsListener(SecureMessageService service, SecureMessageOpenListener callback, SecureMessage message) {
        this.service = service;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void onResponse(SecureMessageDetailsResponseDTO response) {
        message.setSubject(response.subject);
        // The sent date is parsed from ISO date-time text by DateUtils.
        message.setSentDate(DateUtils.parseIsoDateTime(response.sentDate));
        Boolean.parseBoolean(response.archived);
        // Boolean.parseBoolean gives true only for true in any letter case; null or any other
        // text, such as yes, gives false.
        message.setAllowReply(Boolean.parseBoolean(response.allowReply));
        message.setForced(Boolean.parseBoolean(response.forced));
        message.setInReplyTo(response.inReplyTo);
        message.setBody(response.body);
        ((SecureMessageOpenListener) callback).onMessageClicked(message);
    }
}
