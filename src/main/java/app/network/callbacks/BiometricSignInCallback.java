/*
 * Finishes a biometric sign-in once a value has been encrypted. On success it builds a validation
 * request with the user name, device id, encrypted answer and signature, queues it, and turns the
 * server's reply into a sign-in state for the caller. An encryption failure and a failed
 * validation call both end at the same callback's onError, so the caller sees one error path. The
 * session is built by AuthSessionService.buildSession from the manager given at construction.
 */
package app.network.callbacks;

import app.auth.entitlement.SignInState;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.endpoint.EndpointFactory;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.auth.BioSignInValidateRequest;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;

public final class BiometricSignInCallback implements CertificateService.EncryptionCallback {
    public final AuthSessionService manager;
    public final String userName;
    public final String deviceId;
    public final String signature;
    public final AuthSessionService.SignInCallback callback;

    public BiometricSignInCallback(final AuthSessionService manager, final String userName, final String deviceId, final String signature, final AuthSessionService.SignInCallback callback) {
        this.manager = manager;
        this.userName = userName;
        this.deviceId = deviceId;
        this.signature = signature;
        this.callback = callback;
    }

    @Override
    public void onFailure(ServiceError error) {
        // The encryption error is passed on unchanged, and no validation request is sent.
        callback.onError(error);
    }

    @Override
    public void onSuccess(final String answer) {
        final LorveriaVolleyRequest request;
        final BioSignInValidateRequest payload;

        request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.BIOMETRIC_VALIDATE_SIGN_IN,
                SignInResponse.class);

        // The encrypted answer goes in the third argument, between the device id and the stored
        // signature.
        payload = new BioSignInValidateRequest(this.userName, this.deviceId, answer, this.signature);

        // Both listeners are set before the request is added to the queue at the end of the
        // method.
        request.prepareRequest(payload, manager.context);
        request.successListener = new Response.Listener<SignInResponse>() {
            @Override
            public void onResponse(final SignInResponse response) {
                final SignInState state;

                state = AuthSessionService.buildSession(manager, response);

                callback.onSuccess(state);
            }
        };
        request.errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                final ServiceError serviceError;

                // The network error is mapped to a ServiceError by the manager's error parser
                // before the caller sees it.
                serviceError = ((ServiceErrorMapper) manager.errorParser).mapVolleyError(error);

                final String tag = manager.requestName;
                String.format("Error signing in: %s", error);

                callback.onError(serviceError);
            }
        };

        VolleyManager.getInstance(manager.context).addToQueue(request);
    }
}
