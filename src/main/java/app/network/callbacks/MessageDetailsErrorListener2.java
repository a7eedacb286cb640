/*
 * Handles a failed secure-message request. The owning SecureMessageService's parser maps the
 * Volley error, and the resulting ServiceError goes to the send callback's onError.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.secure_msg.SecureMessageSendCallback;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

public final class MessageDetailsErrorListener2 implements Response.ErrorListener
{
    /**
     * Holds the service whose errorParser maps failures.
     */
    public final SecureMessageService presenter;
    public final SecureMessageService.SendMarker callback;

    /**
     * Only a SecureMessageSendCallback is accepted, so the later cast back to it holds.
     */
    public MessageDetailsErrorListener2(SecureMessageService sms, SecureMessageSendCallback callback)
    {
        this.presenter = sms;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError)
    {
        ServiceError error = ((ServiceErrorMapper) presenter.errorParser).mapVolleyError(volleyError);
        String.format("Error retrieving message details: %s", volleyError);
        ((SecureMessageSendCallback) callback).onError(error);
    }
}
