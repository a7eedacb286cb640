package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.secure_msg.SecureMessageSendCallback;
import com.obtelio.mobile.volleyws.messages.secure_msg.SecureMessageSendResponseDTO;

/**
 * When a message is sent successfully, this listener extracts the message response and makes the callback.
 */
public final class SendMessageResponseListener implements Response.Listener<SecureMessageSendResponseDTO> {
    public final SecureMessageService.SendMarker callback;

    public SendMessageResponseListener(SecureMessageSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(SecureMessageSendResponseDTO sendResponse) {
        ((SecureMessageSendCallback) callback).onSuccess(sendResponse.messageId);
    }

}
