/*
 * Second step of OTP verification. Once the code is encrypted, onSuccess builds a
 * NOTIFICATION_VERIFY_OTP request holding the slot and the encrypted value, attaches listeners and
 * queues it. Encryption failure, server success and server failure all end at the same
 * SignInCallback.
 */
package app.network.callbacks;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.notifications.SecurityCodeFragment;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.RBCVerifyEmailSMSRequestDTO;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public final class OtpVerificationCallback implements CertificateService.EncryptionCallback {
    public final ContactDetailsManager owner;

    /**
     * Passed unchanged to setVerifyOTP alongside the encrypted value.
     */
    public final int slot;
    public final ContactDetailsManager.SignInCallback callback;

    public OtpVerificationCallback(ContactDetailsManager owner,
                                   int slot,
                                   ContactDetailsManager.SignInCallback callback) {
        this.owner = owner;
        this.slot = slot;
        this.callback = callback;
    }


    @Override
    public void onFailure(ServiceError error) {
        String msg = String.format("Error doing encryption: %s", error);

        // An encryption failure is passed on as it is, and no request is sent.
        callback.onError(error);
    }

    @Override
    public void onSuccess(String response) {

        LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.NOTIFICATION_VERIFY_OTP, LorveriaResponse.class);
        RBCVerifyEmailSMSRequestDTO message = new RBCVerifyEmailSMSRequestDTO();
        message.setVerifyOTP(slot,response);

        request.prepareRequest(message, this.owner.requestContext);
        request.setTag("u2");
        // Both listeners are attached before addToQueue, so the request has its handlers before it
        // can complete.
        request.successListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                callback.onSuccess();
            }
        };
        request.errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are mapped through the owner's errorParser, which must be a
                // ServiceErrorMapper, before they reach the callback.
                ServiceError mapped =
                        ((ServiceErrorMapper) owner.errorParser).mapVolleyError(error);
                String msg = String.format("Error create Payee: %s", error);
                callback.onError(mapped);

            }
        };

        VolleyManager.getInstance(this.owner.context).addToQueue(request);

    }
}
