/*
 * Runs the post-login password change as a chain of asynchronous steps. It is called with one
 * already-encrypted password, encrypts the second element of credentials with authService.crypto,
 * and only once both ciphertexts exist does it send the user-changed-password request. A
 * successful reply is wrapped in a SignInState for the sign-in callback. A failure at either
 * encryption step or in the request goes to the same callback.onError, and after an encryption
 * failure no request is sent.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.changePassword.RBCChangePasswordRequest;
import com.obtelio.mobile.volleyws.messages.changePassword.RBCChangePasswordResponse;
import app.auth.entitlement.SignInState;
import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

public final class LoginPasswordEncryptCallback implements CertificateService.EncryptionCallback {
    /**
     * Only the second element, the new password in clear, is read here; it is encrypted in the
     * nested step.
     */
    public final androidx.core.util.Pair<String, String> credentials;

    public final AuthSessionService authService;
    public final AuthSessionService.SignInCallback callback;

    /**
     * The fragment's LoginCallback is stored as a SignInCallback, which is the type through which
     * success and error are reported.
     */
    public LoginPasswordEncryptCallback(AuthSessionService authService, androidx.core.util.Pair<String, String> credentials, BaseFragment.LoginCallback callback) {
        this.authService = authService;
        this.credentials = credentials;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final String encryptedOld) {
        // The second encryption is nested inside the first one's success, so the request is built
        // only when both encrypted values are at hand.
        authService.crypto.encryptWithCertificate(credentials.second, new CertificateService.EncryptionCallback() {
            @Override
            public void onSuccess(final String encryptedNew) {
                LorveriaVolleyRequest<RBCChangePasswordResponse> request =
                        EndpointFactory.createRequest(
                                EndpointFactory.ServiceOperation.USER_CHANGED_PASSWORD,
                                RBCChangePasswordResponse.class);

                // A literal tag is used here rather than a service's getTag, so this request is
                // grouped under "d4" alone.
                request.setTag("d4");
                // The old and new ciphertexts are passed in that order; the request is prepared
                // with the auth service's context.
                request.prepareRequest(new RBCChangePasswordRequest(encryptedOld, encryptedNew), authService.context);
                request.successListener = new Response.Listener<RBCChangePasswordResponse>() {
                    @Override
                    public void onResponse(final RBCChangePasswordResponse response) {
                        // The whole reply is wrapped in a SignInState, so the caller can continue
                        // the sign-in from the server's answer.
                        callback.onSuccess(new SignInState(response));
                    }
                };

                request.errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ServiceError serviceError = ((ServiceErrorMapper) authService.errorParser).mapVolleyError(error);

                        String.format("Error submitting new password after login: %s", error);

                        callback.onError(serviceError);
                    }
                };

                VolleyManager.getInstance(authService.context).addToQueue(request);
            }

            // The second encryption failed, so nothing is sent and the error is passed on
            // unchanged.
            @Override
            public void onFailure(ServiceError serviceError) {
                String.format("Error doing encryption: %s", serviceError);

                callback.onError(serviceError);
            }
        });
    }

    /**
     * The first encryption failed; the second one is never started.
     */
    @Override
    public void onFailure(ServiceError serviceError) {
        String.format("Error doing encryption: %s", serviceError);

        callback.onError(serviceError);
    }
}
