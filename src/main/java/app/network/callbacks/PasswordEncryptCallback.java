/*
 * Sends a password reset after two encryptions. It is called with the encrypted old password,
 * encrypts the new one from credentials.second with authService.crypto, and then sends the system
 * reset-password request with both ciphertexts. The reply body is not read: the listener hears
 * only success, or a ServiceError when either encryption or the request fails. It follows the same
 * chain as LoginPasswordEncryptCallback but targets a different endpoint and reports through a
 * CallbackListener.
 */
package app.network.callbacks;

import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.changePassword.RBCChangePasswordRequest;
import com.obtelio.mobile.volleyws.messages.changePassword.RBCChangePasswordResponse;
import app.auth.entitlement.SignInState;
import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PasswordEncryptCallback implements CertificateService.EncryptionCallback {

    /**
     * The second element is the new password in clear; the first is not read in this class.
     */
    public final androidx.core.util.Pair<String, String> credentials;

    public final AuthSessionService authService;
    public final AuthSessionService.CallbackListener listener;

    public PasswordEncryptCallback(AuthSessionService authService, androidx.core.util.Pair<String, String> credentials, AuthSessionService.CallbackListener callback) {
        this.authService = authService;
        this.credentials = credentials;
        listener = callback;
    }

    @Override
    public void onSuccess(final String encryptedOldPassword) {
        // Encryption of the new password starts only after the old one succeeded, so both values
        // exist when the request is built.
        authService.crypto.encryptWithCertificate(credentials.second, new CertificateService.EncryptionCallback() {
            @Override
            public void onSuccess(final String encryptedNewPassword) {
                LorveriaVolleyRequest<RBCChangePasswordResponse> volleyRequest =
                        EndpointFactory.createRequest(
                                EndpointFactory.ServiceOperation.SYSTEM_REQUESTS_RESET_PASSWORD,
                                RBCChangePasswordResponse.class);

                // A fixed literal tag, shared with the post-login password change.
                volleyRequest.setTag("d4");
                // The old ciphertext goes first and the new one second, as the constructor of the
                // change-password request expects.
                volleyRequest.prepareRequest(new RBCChangePasswordRequest(encryptedOldPassword, encryptedNewPassword), authService.context);

                volleyRequest.successListener = new Response.Listener<RBCChangePasswordResponse>() {
                    @Override
                    public void onResponse(final RBCChangePasswordResponse response) {
                        // A successful reset is reported to the listener, which carries on from
                        // there.
                        listener.onSuccess();
                    }
                };

                volleyRequest.errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Request failures are mapped with the auth service's errorParser, while
                        // encryption failures below arrive already as a ServiceError.
                        ServiceError serviceError = ((ServiceErrorMapper) authService.errorParser).mapVolleyError(error);

                        String.format("Error submitting new password: %s", error);

                        listener.onError(serviceError);
                    }
                };

                VolleyManager.getInstance(authService.context).addToQueue(volleyRequest);
            }

            // The new password could not be encrypted, so no request is sent.
            @Override
            public void onFailure(ServiceError serviceError) {
                String.format("Error doing encryption: %s", serviceError);

                listener.onError(serviceError);
            }
        });
    }

    /**
     * The old password could not be encrypted, so the new one is never encrypted and nothing is
     * sent.
     */
    @Override
    public void onFailure(ServiceError serviceError) {
        String.format("Error doing encryption: %s", serviceError);

        listener.onError(serviceError);
    }
}
