/*
 * Handles a failed biometric registration request: the Volley error is turned into a ServiceError
 * by the service's parser and logged, and then passed to the registration callback's onError.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On account lookup error, parses the error and invokes the callback with that error.
 */
public final class AccountLookupErrorListener implements Response.ErrorListener {
    public final BiometricRegistrationRequest.BiometricRegistrationCallback callback;
    public final BiometricRegistrationRequest service;

    /**
     * Both arguments are stored without checks, so a null service fails only when an error
     * arrives, at the parser lookup.
     */
    public AccountLookupErrorListener(BiometricRegistrationRequest service, BiometricRegistrationRequest.BiometricRegistrationCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        ServiceError err = service.errorParser.mapVolleyError(e);
        service.logRequestResponse("Error retrieving account details: %s", e);
        callback.onError(err);
    }
}
