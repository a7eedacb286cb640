/*
 * Finishes a sign-in once the credential is encrypted. onSuccess builds a SignInRequest from the
 * state held by the BiometricSetupCallback, attaches listeners to that callback's request and
 * queues it. On success it may store the token under the device name, then builds a SignInState
 * through AuthSessionService for the setup's listener. Encryption and network failures both end at
 * that listener's onError.
 */
package app.network.callbacks;

import android.content.Context;

import app.auth.entitlement.SignInState;
import app.entrust.IdentityStore;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.root.RootChecker;
import app.root.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.auth.SignInRequest;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;

public final class SignInEncryptionCallback implements CertificateService.EncryptionCallback {
    public final BiometricSetupCallback setup;

    public SignInEncryptionCallback(BiometricSetupCallback setup) {
        this.setup = setup;
    }


    @Override
    public void onFailure(ServiceError error) {
        BiometricSetupCallback callback = this.setup;
        String msg = String.format("Error doing encryption: %s", error);
        callback.listener.onError(error);
    }

    @Override
    public void onSuccess(String encryptedCredential) {

        // The root check runs on every attempt, and its result is sent with the request.
        boolean isRooted = new RootChecker(this.setup.owner.context).isRooted();
        String dId = this.setup.token;
        // dId starts as the token. With keep-signed-in on, it is replaced by the value stored
        // under the device name, and that value decides hasIdentity.
        if (this.setup.keepSignedIn) {
            dId = this.setup.deviceName;
            Context ctx = this.setup.owner.context;
            dId = IdentityStore.getStoredValue(ctx, dId);
        }

        boolean hasIdentity = !IdentityStore.hasNoIdentity(this.setup.owner.context, dId);
        SignInRequest signInRequest = new SignInRequest(this.setup.token, encryptedCredential,
                this.setup.biometricEnabled, this.setup.keepSignedIn, this.setup.alias, isRooted,
                this.setup.skipPrompt, hasIdentity, this.setup.identifiers);

        this.setup.request.prepareRequest(signInRequest, this.setup.owner.context);
        LorveriaVolleyRequest req = this.setup.request;
        req.successListener = new Response.Listener() {

            @Override
            public void onResponse(Object o) {
                SignInResponse signInResponse = (SignInResponse) o;
                String deviceId = SignInEncryptionCallback.this.setup.deviceName;
                String existing = IdentityStore.getStoredValue(SignInEncryptionCallback.this.setup.owner.context, deviceId);
                if (StringUtils.isEmpty(existing)) {
                    // Example: with biometrics on, keep-signed-in off and nothing yet stored under
                    // the device name, the token is saved. With keep-signed-in on, or a value
                    // already stored, nothing is written.
                    boolean shouldSave = SignInEncryptionCallback.this.setup.biometricEnabled &&
                            !SignInEncryptionCallback.this.setup.keepSignedIn;
                    if (shouldSave) {
                        IdentityStore.saveLowercased(SignInEncryptionCallback.this.setup.owner.context,
                                SignInEncryptionCallback.this.setup.deviceName,
                                SignInEncryptionCallback.this.setup.token);
                    }
                }
                BiometricSetupCallback callback = SignInEncryptionCallback.this.setup;
                AuthSessionService manager = SignInEncryptionCallback.this.setup.owner;
                SignInState response = AuthSessionService.buildSession(manager, signInResponse);
                callback.listener.onSuccess(response);
            }
        };
        req.errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Sign-in network errors are mapped through the owner's errorParser, which must be
                // a ServiceErrorMapper.
                ServiceError mapped = ((ServiceErrorMapper) SignInEncryptionCallback.this.setup.owner.errorParser).mapVolleyError(error);
                String msg = String.format("Error signing in: %s", error);
                SignInEncryptionCallback.this.setup.listener.onError(mapped);
            }
        };

        // The queued request is the setup's own instance, so the listeners set above are the ones
        // that fire.
        VolleyManager.getInstance(this.setup.owner.context).addToQueue(this.setup.request);

    }
}
