/*
 * Continues a login after the certificate service has encrypted an Entrust token. onSuccess builds
 * a SubmitEntrustTokenRequest with the stored user id, serial number and reset flag, loads it into
 * the stored LorveriaVolleyRequest, attaches success and error listeners, and enqueues the
 * request. A successful reply becomes a session through AuthSessionService.buildSession and goes
 * to the listener's onSuccess. A failure in either encryption or submission reaches the listener's
 * onError.
 */
package app.network.callbacks;

import android.content.Context;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;
import com.obtelio.mobile.volleyws.messages.auth.SubmitEntrustTokenRequest;

public final class EntrustTokenListener2 implements CertificateService.EncryptionCallback {

    public final AuthSessionService owner;
    public final LorveriaVolleyRequest request;
    public final String userId;
    public final String serialNumber;
    public final boolean passwordReset;
    /**
     * A non-zero value overrides entrustEnabledSuccessfully on the sign-in response, and zero
     * leaves the server's value.
     */
    public final int entrustFlag;
    public final AuthSessionService.SessionListener listener;

    public EntrustTokenListener2(
            AuthSessionService authSessionService,
            LorveriaVolleyRequest lorveriaVolleyRequest,
            String userId,
            String serialNumber,
            boolean passwordReset,
            int entrustFlag,
            BaseFragment.LoginCallback loginCallback) {
        owner = authSessionService;
        request = lorveriaVolleyRequest;
        this.userId = userId;
        this.serialNumber = serialNumber;
        this.passwordReset = passwordReset;
        this.entrustFlag = entrustFlag;
        listener = loginCallback;
    }

    @Override
    public void onSuccess(String encryptedToken) {
        SubmitEntrustTokenRequest submitEntrustTokenRequest = new SubmitEntrustTokenRequest(userId, serialNumber, passwordReset, encryptedToken);

        AuthSessionService authSessionService = owner;
        Context context = authSessionService.context;
        LorveriaVolleyRequest lorveriaVolleyRequest = request;
        // The listeners are set after prepareRequest and before addToQueue, so the queued request
        // carries them.
        lorveriaVolleyRequest.prepareRequest(submitEntrustTokenRequest, context);
        lorveriaVolleyRequest.successListener = new Response.Listener<SignInResponse>() {
            @Override
            public void onResponse(SignInResponse signInResponse) {
                EntrustTokenListener2 entrustTokenListener2 = EntrustTokenListener2.this;
                int entrustFlag = entrustTokenListener2.entrustFlag;
                // For example, a flag of 2 makes entrustEnabledSuccessfully 2 whatever the server
                // sent.
                if (entrustFlag != 0) {
                    signInResponse.entrustEnabledSuccessfully = entrustFlag;
                }
                entrustTokenListener2.listener.onSuccess(AuthSessionService.buildSession(entrustTokenListener2.owner, signInResponse));
            }
        };
        // The queue is taken from the owner's context, the same context used to prepare the
        // request.
        VolleyManager volleyManager = VolleyManager.getInstance(authSessionService.context);
        lorveriaVolleyRequest.errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EntrustTokenListener2 entrustTokenListener2 = EntrustTokenListener2.this;
                // The error is mapped with the owner's errorParser, which must be a
                // ServiceErrorMapper, before it reaches the listener.
                ServiceError serviceError = ((ServiceErrorMapper) entrustTokenListener2.owner.errorParser).mapVolleyError(error);
                String tag = entrustTokenListener2.owner.requestName;
                String.format("Error submitting token: %s", error);
                entrustTokenListener2.listener.onError(serviceError);
            }
        };
        volleyManager.addToQueue(lorveriaVolleyRequest);
    }

    @Override
    public void onFailure(ServiceError serviceError) {
        String requestName = owner.requestName;
        String.format("Error doing encryption: %s", serviceError);
        listener.onError(serviceError);
    }
}
