/*
 * Second step of a password reset, run once the new password has been encrypted. onSuccess sends
 * the FORGOT_PASSWORD request with the encrypted password and reports the outcome to the
 * CallbackListener. onFailure reports the encryption error without sending anything. The cookie
 * and user id come from the SessionState singleton, and either outcome of the request clears the
 * stored user id.
 */
package app.network.callbacks;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.SessionState;
import app.lorveria.volley.VolleyManager;
import app.root.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.passwordReset.RBCPasswordResetRequest;
import com.obtelio.mobile.volleyws.messages.passwordReset.RBCPasswordResetResponse;

/**
 * An EncryptionCallback that submits the password reset request with the encrypted password.
 */
public final class PasswordResetHandler implements CertificateService.EncryptionCallback {

    public final AuthSessionService.CallbackListener callback;
    public final AuthSessionService service;

    public PasswordResetHandler(AuthSessionService service, AuthSessionService.CallbackListener callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String encryptedPassword) {
        // Now we actually send through the forgot password request using the encrypted password
        LorveriaVolleyRequest<RBCPasswordResetResponse> req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.FORGOT_PASSWORD, RBCPasswordResetResponse.class);
        req.setTag("d4");

        String cookie = SessionState.getInstance().cookie;
        String userId = SessionState.getInstance().userId;

        // A Cookie header is set only when both values are non-empty and the cookie does not
        // already contain the user id. For example, cookie a=1 with user id u7 sends a=1; u7,
        // while a cookie that already includes u7 gets no header from this code. The joined value
        // stays local, so SessionState keeps the old cookie.
        if (StringUtils.isNotEmpty(cookie) && StringUtils.isNotEmpty(userId)) {
            if (!cookie.contains(userId)) {
                cookie += "; " + userId;
                req.getHeaders().put("Cookie", cookie);
            }
        }

        RBCPasswordResetRequest requestBody = new RBCPasswordResetRequest(encryptedPassword);
        req.prepareRequest(requestBody, service.context);
        req.setSuccessListener(new Response.Listener<RBCPasswordResetResponse>() {
            @Override
            public void onResponse(RBCPasswordResetResponse response) {
                // Success clears both stored values, so the next request starts without them.
                SessionState.getInstance().userId = null;
                SessionState.getInstance().cookie = null;
                callback.onSuccess();
            }
        });
        req.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failure clears only the user id and leaves the stored cookie in place.
                SessionState.getInstance().userId = null;
                ServiceError err = service.errorParser.mapVolleyError(volleyError);
                service.logRequestResponse("Error submitting new password after login: %s", volleyError);
                callback.onError(err);
            }
        });
        VolleyManager.getInstance(service.context).addToQueue(req);
    }

    @Override
    public void onFailure(ServiceError err) {
        // The encryption step failed, so no reset request is built or queued; the caller gets the
        // encryption error as it is.
        service.logRequestResponse("Error doing encryption: %s", err);
        callback.onError(err);
    }
}
