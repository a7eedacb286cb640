/*
 * Builds and queues two Volley requests for the two-factor soft token: one reads or sets the
 * default device name, and one sends an empty request whose reply carries no data. Each method
 * gets a typed request from EndpointFactory, prepares it with a payload and requestContext, tags
 * it with getTag, and attaches listeners that forward to the caller's callback. It then adds the
 * request to the shared VolleyManager queue. Failures are turned into a ServiceError by the
 * inherited errorParser, cast to ServiceErrorMapper. The nested interfaces are the callbacks that
 * this class and the activation listeners report to.
 */
package app.network.callbacks;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.entrust.GetTwoFactorDefaultName;
import com.obtelio.mobile.volleyws.messages.entrust.RBCDefaultDeviceNameRequestDTO;
import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

public final class EntrustTokenService extends BaseRequest {
    public static final int DEFAULT_VALUE;

    private static final String TAG = "e1";

    /**
     * Kept as a public field so SoftTokenActivateListener can prepare its follow-up request with
     * the same context; requests here are prepared with this field but queued with the inherited
     * context.
     */
    public final Context requestContext;

    static {
        DEFAULT_VALUE = 0;
    }

    public EntrustTokenService(Context context) {
        super(context);
        requestContext = context;
    }

    @Override
    public final String getTag() {
        return TAG;
    }

    /**
     * Sends one request whose payload depends on action; the parsed GetTwoFactorDefaultName reply
     * goes to callback.onSuccess, and a failure goes to callback.onError.
     */
    public void getOrSetTwoFactorDefaultName(String twoFactorDeviceName, String action, String serialNumber, String profileId, final DeviceNameCallback callback) {
        LorveriaVolleyRequest<GetTwoFactorDefaultName> request =
                EndpointFactory.createRequest(
                        EndpointFactory.ServiceOperation.ENTRUST_TOKEN_NAME_GET_SET,
                        GetTwoFactorDefaultName.class);

        RBCDefaultDeviceNameRequestDTO payload = new RBCDefaultDeviceNameRequestDTO();
        // Only a SET carries the device name, serial number and profile id; any other action sends
        // just the action string. The match ignores case, so "set" also counts, and a null action
        // throws NullPointerException here.
        if (action.equalsIgnoreCase("SET")) {
            payload.setTwoFactorDeviceName(twoFactorDeviceName);
            payload.setSerialNumber(serialNumber);
            payload.setProfileId(profileId);
        }

        payload.setAction(action);

        // The payload is attached before the tag and the listeners, and all of these must be in
        // place before the request is queued.
        request.prepareRequest(payload, requestContext);
        request.setTag(getTag());

        request.successListener = new Response.Listener<GetTwoFactorDefaultName>() {

            @Override
            public void onResponse(final GetTwoFactorDefaultName response) {
                String.format("Received GetTwoFactorDefaultName: %s", response.toString());

                callback.onSuccess(response);
            }
        };

        request.errorListener = new Response.ErrorListener() {

            // The VolleyError is mapped, but DeviceNameCallback.onError takes no argument, so the
            // caller learns only that the call failed.
            @Override
            public void onErrorResponse(VolleyError error) {
                ((ServiceErrorMapper) errorParser).mapVolleyError(error);

                String.format("Error getOrSetTwoFactorDefaultName: %s", error);

                callback.onError();
            }
        };

        // Queued on the inherited context, not requestContext; the reply arrives later through the
        // listeners above.
        VolleyManager.getInstance(context).addToQueue(request);
    }

    /**
     * Sends an empty LorveriaRequest. The response body is not read: success is signalled with no
     * data, and failure with the mapped ServiceError.
     */
    public void createSoftToken(final SoftTokenCallback callback) {
        LorveriaVolleyRequest<LorveriaResponse> request =
                EndpointFactory.createRequest(
                        EndpointFactory.ServiceOperation.ENTRUST_TWO_FACTOR_DEVICE_NO_ACCESS,
                        LorveriaResponse.class);

        request.prepareRequest(new LorveriaRequest(), requestContext);
        request.setTag(getTag());

        request.successListener = new Response.Listener() {

            @Override
            public void onResponse(final Object response) {
                callback.onSuccess();
            }
        };

        request.errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ServiceError serviceError = ((ServiceErrorMapper) errorParser).mapVolleyError(error);

                String.format("Error createSoftToken: %s", error);

                callback.onError(serviceError);
            }
        };

        VolleyManager.getInstance(context).addToQueue(request);
    }

    /**
     * Receives the default-name reply, or a bare failure signal with no error details.
     */
    public interface DeviceNameCallback {
        void onSuccess(GetTwoFactorDefaultName messageObject);
        void onError();
    }

    /**
     * Receives a bare success signal from createSoftToken, or the mapped ServiceError.
     */
    public interface SoftTokenCallback {
        void onSuccess();
        void onError(ServiceError serviceError);
    }

    public interface EntrustEmptyCallback {

    }

    /**
     * Told to go on to the PIN step once activation completes, or to show the error dialog.
     */
    public interface TokenEmptyCallback {
        void submitPin();

        void showErrorDialog();
    }

    /**
     * Told when creating the soft token fails.
     */
    public interface TokenActivateCallback {
        void onError(ServiceError serviceError);
    }
}
