/*
 * Sends secure message requests through Volley: performAction asks the server to apply an action
 * to one message, and fetchUnreadCount gets the unread total. Each method builds a request from
 * EndpointFactory, tags it with this service's tag, prepares it with the context and queues it on
 * the shared VolleyManager. Server errors are mapped by errorParser before they reach the caller.
 */
package app.network.callbacks;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.secure_msg.SecureMessageActionRequest;
import com.obtelio.mobile.volleyws.messages.secure_msg.SecureMessageActionResponseDTO;
import com.obtelio.mobile.volleyws.messages.secure_msg.SecureMessageUnreadCountRequest;
import com.obtelio.mobile.volleyws.messages.secure_msg.SecureMessagesUnreadCountResponseDTO;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

import app.secure.messages.SecureMessage;

import java.util.HashMap;

public final class SecureMessageService extends BaseRequest {
    public final HashMap requestCache;

    @Override
    public final String getTag() {
        return "c";
    }

    public SecureMessageService(Context context) {
        super(context);

        this.requestCache = new HashMap(3);
    }

    /**
     * Told the id the server gave a sent message, or why sending failed.
     */
    public interface SendMarker {
        void onSuccess(String messageId);

        void onError(ServiceError error);
    }

    /**
     * Receives the message summaries sorted by folder, or the error that stopped them loading.
     */
    public interface ReadMarker {
        void onMessagesLoaded(HashMap messagesByFolder);

        void onError(ServiceError error);
    }

    /**
     * Told when an opened message's details arrive, or the error that stopped them loading.
     */
    public interface DeleteMarker {
        void onMessagesLoaded(ServiceError error);

        void onMessageClicked(SecureMessage message);
    }

    /**
     * Only the message id and the action string are sent; the caller chooses the action. Success
     * is reported by ActionResponseListener with no data, failure as the mapped error.
     */
    public void performAction(SecureMessage message, final String action, final ActionCallback callback) {
        SecureMessageActionRequest request = new SecureMessageActionRequest();
        request.messageId = message.messageId;
        request.action = action;

        LorveriaVolleyRequest volleyRequest;
        volleyRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.SECURE_MESSAGE_PROCESS,
                SecureMessageActionResponseDTO.class);
        // The same tag that getTag returns, so this service's requests share one tag in the queue.
        volleyRequest.setTag("c");
        volleyRequest.prepareRequest(request, context);
        volleyRequest.successListener = new ActionResponseListener(callback);
        volleyRequest.errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ServiceError serviceError = ((ServiceErrorMapper) errorParser).mapVolleyError(error);
                String.format("Error trying to %s message: %s", action, error);
                callback.onError(serviceError);
            }
        };

        VolleyManager.getInstance(context).addToQueue(volleyRequest);
    }

    /**
     * onSuccess carries no data because ActionResponseListener ignores the response body.
     */
    public interface ActionCallback {
        void onSuccess();

        void onError(ServiceError error);
    }

    /**
     * The count arrives as a string and is parsed here. A value that cannot be parsed, including a
     * missing one, is reported as a count of 0 rather than as unavailable: "7" gives onCount(7),
     * "seven" gives onCount(0).
     */
    public void fetchUnreadCount(final UnreadCountCallback callback) {
        SecureMessageUnreadCountRequest request = new SecureMessageUnreadCountRequest();

        LorveriaVolleyRequest volleyRequest;
        volleyRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.SECURE_MESSAGE_UNREAD_COUNT,
                SecureMessagesUnreadCountResponseDTO.class);
        volleyRequest.setTag("c");
        volleyRequest.prepareRequest(request, context);
        volleyRequest.successListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                SecureMessagesUnreadCountResponseDTO countResponse = (SecureMessagesUnreadCountResponseDTO) response;
                int unreadCount = 0;
                try {
                    unreadCount = Integer.parseInt(countResponse.unreadCount);
                } catch (Exception e) {
                    String.format("Exception parsing unread count: %s", e);
                }

                callback.onCount(unreadCount);
            }
        };
        volleyRequest.errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((ServiceErrorMapper) errorParser).mapVolleyError(error);
                String.format("Error retrieving unread count: %s", error);
                // A transport or server failure reports onUnavailable with no error details; the
                // mapped error is not passed on.
                callback.onUnavailable();
            }
        };

        VolleyManager.getInstance(context).addToQueue(volleyRequest);
    }

    /**
     * Callers get either a count, which may be 0 after a bad value, or onUnavailable after a
     * failed request.
     */
    public interface UnreadCountCallback {
        void onCount(int count);

        void onUnavailable();
    }
}
