/*
 * Sends alert operations through Volley, either deleting one alert or reading the unread-alert
 * count. Each method builds a request from the endpoint factory for its operation and response
 * type. It tags the request, fills it through prepareRequest with the service context, and
 * attaches success and error listeners that forward to a callback the caller supplies. Only then
 * does it queue the request on the shared VolleyManager. Errors go through the errorParser
 * inherited from BaseRequest, which must be a ServiceErrorMapper or the casts in the error
 * listeners throw ClassCastException.
 */
package app.network.callbacks;

import android.content.Context;

import java.util.ArrayList;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.alert.RBCDeleteAlertRequest;
import com.obtelio.mobile.volleyws.messages.alert.RBCDeleteAlertResponse;
import com.obtelio.mobile.volleyws.messages.alert.RBCGetUnreadAlertsCountRequest;
import com.obtelio.mobile.volleyws.messages.alert.RBCGetUnreadAlertsCountResponse;
import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.payments.pending.ScopeType;

public final class AlertService extends BaseRequest {

    public AlertService(Context context) {
        super(context);
    }

    @Override
    public String getTag() {
        // Matches the tag set on each request in this class, so anything keyed by getTag covers
        // both operations.
        return "y";
    }

    /**
     * Deletes the alert named by alertId within the given scope. Success ignores the response
     * body. Failure passes the mapped ServiceError to the callback.
     */
    public void deleteAlert(String alertId, ScopeType scopeType, AlertDeleteCallback callback) {
        LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ALERT_DELETE, RBCDeleteAlertResponse.class);
        request.setTag("y");
        // The scope is sent in its toString form, so scopeType must not be null.
        RBCDeleteAlertRequest deleteRequest = new RBCDeleteAlertRequest(alertId, scopeType.toString());
        // The request body must be prepared before the request is queued, because the queue call
        // at the end of the method is what hands it to Volley.
        request.prepareRequest(deleteRequest, this.context);
        request.setSuccessListener(new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                callback.onSuccess();
            }
        });

        request.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // AlertService.this is needed because inside the anonymous listener the bare name
                // would be looked up from the listener class first, and errorParser belongs to the
                // enclosing service.
                ServiceError serviceError = ((ServiceErrorMapper) AlertService.this.errorParser).mapVolleyError(volleyError);
                callback.onFailure(serviceError);
            }
        });
        // Queuing comes last so the request already has its body and both listeners before Volley
        // can dispatch it.
        VolleyManager.getInstance(this.context).addToQueue(request);
    }

    /**
     * Requests the unread-alert count and reports it as an int of zero or more. A count that
     * cannot be parsed falls back to 0 instead of being reported as an error. A network error
     * calls onFailure with no error detail.
     */
    public void fetchUnreadAlertsCount(final UnreadCountCallback callback) {
        LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ALERT_UNREAD_COUNT, RBCGetUnreadAlertsCountResponse.class);
        request.setTag("y");
        RBCGetUnreadAlertsCountRequest countRequest = new RBCGetUnreadAlertsCountRequest();
        request.prepareRequest(countRequest, this.context);
        request.setSuccessListener(new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                RBCGetUnreadAlertsCountResponse result = (RBCGetUnreadAlertsCountResponse) o;
                int unreadCount = 0;
                try {
                    Math.max(0, Integer.parseInt(result.getPollingInterval()));
                } catch (Exception parseIntPollingException) {

                }
                try {
                    // Integer.parseInt throws on null or non-digit text, and the exception is
                    // swallowed, leaving 0. For example, "5" gives 5, "-3" is clamped to 0, and
                    // "abc" stays 0.
                    unreadCount = Math.max(0, Integer.parseInt(result.getCount()));
                } catch (Exception parseIntMaxException) {
                }
                callback.onUnreadCount(unreadCount);
            }
        });

        request.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((ServiceErrorMapper) errorParser).mapVolleyError(error);
                // The mapped error is not passed on, so callers only learn that the request
                // failed.
                callback.onFailure();
            }
        });
        VolleyManager.getInstance(context).addToQueue(request);
    }

    public static abstract interface AlertActionMarker {
    }

    /**
     * Receives the loaded alert rows, or the error that stopped them from loading.
     */
    public static abstract interface AlertCallbackMarker {
        /**
         * The list is a raw ArrayList, so its element type is not checked by the compiler.
         */
        public abstract void onLoaded(ArrayList alerts);

        public abstract void onError(ServiceError serviceError);
    }

    /**
     * deleteAlert calls onSuccess from its success listener and onFailure from its error listener.
     */
    public static abstract interface AlertDeleteCallback {
        public abstract void onFailure(ServiceError serviceError);

        public abstract void onSuccess();

    }

    /**
     * onUnreadCount receives a value clamped to zero or more, while onFailure carries no error
     * detail.
     */
    public static abstract interface UnreadCountCallback {

        public abstract void onUnreadCount(int unreadCount);

        public abstract void onFailure();
    }

    /**
     * The declaration order sets each constant's ordinal, so inserting a constant in the middle
     * changes ordinal() and values() order for every later one.
     */
    public static enum TransferDetailField {

        AMOUNT,
        FROMACCOUNTNAME,
        TRANSFERID,
        TRANSFERTYPE,
        BENEFICIARYACCOUNTNUMBER,
        CURRENCY,
        BENEFICIARYACCOUNTNAME,
        FROMACCOUNTNUMBER,
        FROMACCOUNTTYPE,
        FREQUENCY,
        TOACCOUNTTYPE,
        TOACCOUNTNAME,
        TOACCOUNTNUMBER,
        PAYEENAME,
        PAYEEACCOUNT,
        RBCMEMO,
        DISCLAIMER;
    }
}
