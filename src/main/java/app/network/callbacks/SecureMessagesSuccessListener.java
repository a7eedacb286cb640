/*
 * Sorts a secure-message summary reply into Inbox, Sent and Archived lists and hands the sorted
 * map to the read callback. The map is the service's requestCache, and each reply replaces all
 * three folder entries with fresh lists before filling them, so earlier results are dropped rather
 * than merged.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.secure_msg.SecureMessagingFragment;
import com.obtelio.mobile.volleyws.messages.secure_msg.SecureMessageSummariesResponseDTO;
import com.obtelio.mobile.volleyws.messages.secure_msg.SecureMessageSummaryDTO;

import app.endpoint.DateUtils;
import app.secure.messages.SecureMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SecureMessagesSuccessListener implements Response.Listener {
    public final SecureMessageService service;
    public final SecureMessageService.ReadMarker callback;

    public SecureMessagesSuccessListener(SecureMessageService secureMessageService, SecureMessageService.ReadMarker fragmentCallback) {
        service = secureMessageService;
        callback = fragmentCallback;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        List<SecureMessageSummaryDTO> messages = ((SecureMessageSummariesResponseDTO) obj).messages;
        ArrayList<SecureMessage> inbox = new ArrayList<>();
        ArrayList<SecureMessage> sent = new ArrayList<>();
        ArrayList<SecureMessage> archived = new ArrayList<>();
        // The callback receives this same shared map object, not a copy.
        HashMap messagesByFolder = service.requestCache;
        messagesByFolder.put("Inbox", inbox);
        messagesByFolder.put("Sent", sent);
        messagesByFolder.put("Archived", archived);
        for (SecureMessageSummaryDTO dto : messages) {
            SecureMessage message;
            // Any exception while converting one summary, such as an unparseable sentDate, drops
            // just that message, and the loop continues.
            try {
                message = new SecureMessage();
                message.messageId = dto.messageId;
                message.date = DateUtils.parseIsoDateTime(dto.sentDate);
                message.subject = dto.subject;
                message.folder = dto.category;
                // parseBoolean is true only for "true" in any letter case; null or other text
                // gives false.
                message.read = Boolean.parseBoolean(dto.read);
                message.forced = Boolean.parseBoolean(dto.forced);
            } catch (Exception e) {
                String.format("Exception trying to convert message %s: , exception: %s", dto, e);
                message = null;
            }
            if (message != null) {
                // Folder names must match exactly, including case, so a category of "inbox" or any
                // other value is skipped.
                switch (message.folder) {
                    case "Archived":
                        archived.add(message);
                        break;
                    case "Sent":
                        sent.add(message);
                        break;
                    case "Inbox":
                        inbox.add(message);
                        break;
                    default:
                        String.format("Unknown category %s, unable to add message.", message.folder);
                        break;
                }
            }
        }
        callback.onMessagesLoaded(messagesByFolder);
    }
}
