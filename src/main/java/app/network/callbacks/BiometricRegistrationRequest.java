/*
 * Sends a biometric registration to the backend. registerBiometrics builds a request for the
 * BIOMETRIC_REGISTER operation and fills it from a DTO. It then attaches success and error
 * listeners, both given the caller's callback, and queues the request on the shared Volley
 * manager.
 */
package app.network.callbacks;

import android.content.Context;

import com.obtelio.mobile.volleyws.messages.systemcodes.SystemCodeItem;

import com.obtelio.mobile.volleyws.messages.biometrics.RBCBiometricsRegistrationRequestDTO;
import com.obtelio.mobile.volleyws.messages.biometrics.RBCBiometricsRegistrationResponse;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

/** Registers biometrics with the backend. */
public final class BiometricRegistrationRequest extends BaseRequest
{
    public static final String TAG = SystemCodeItem.class.getSimpleName();
    @Override public final String getTag() { return TAG; }

    /**
     * Result sink supplied by the caller; it is not called here but is handed to both listeners.
     */
    public interface BiometricRegistrationCallback
    {
        void onSuccess();
        void onError(ServiceError error);
    }

    public BiometricRegistrationRequest(final Context ctx)
    {
        super(ctx);
    }

    public final void registerBiometrics(String identity, String authenticator, String type, BiometricRegistrationCallback callback)
    {
        LorveriaVolleyRequest req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.BIOMETRIC_REGISTER, RBCBiometricsRegistrationResponse.class);

        // The first DTO field is always the fixed literal "rbcc_bio"; the other three come
        // straight from the method arguments.
        RBCBiometricsRegistrationRequestDTO dto = new RBCBiometricsRegistrationRequestDTO("rbcc_bio", identity, authenticator, type);

        req.prepareRequest(dto, context);
        // Both listeners are set after prepareRequest and before the request is queued, so they
        // are in place before Volley can deliver a result.
        req.successListener = new BiometricsRegistrationListener(callback);
        req.errorListener = new AccountLookupErrorListener(this, callback);

        VolleyManager.getInstance(context).addToQueue(req);
    }
}
