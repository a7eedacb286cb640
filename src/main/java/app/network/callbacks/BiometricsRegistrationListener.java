/*
 * Receives the successful biometric registration response and signals the registration callback
 * through its argument-free onSuccess. Callers learn only that registration finished, not any
 * field of the response.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.biometrics.RBCBiometricsRegistrationResponse;

/**
 * When the biometric registration request succeeds, makes the callback.
 */
public final class BiometricsRegistrationListener implements Response.Listener<RBCBiometricsRegistrationResponse> {

    public final BiometricRegistrationRequest.BiometricRegistrationCallback callback;

    public BiometricsRegistrationListener(BiometricRegistrationRequest.BiometricRegistrationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(RBCBiometricsRegistrationResponse response) {
        response.getJsonObject();
        callback.onSuccess();
    }
}
