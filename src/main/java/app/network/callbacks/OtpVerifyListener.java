/*
 * Completes OTP verification once the OTP has been encrypted: on success it builds and queues the
 * verify request, and on failure it reports the encryption error without any network call. The
 * server's reply and any request error both end in the same SoftTokenCallback, so the caller sees
 * one success or one error per attempt.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.entrust.TokenOneTimePasswordFragment;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.entrust.RBCVerifySMSRequestDTO;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.root.StringUtils;

public final class OtpVerifyListener implements CertificateService.EncryptionCallback {
    public final EntrustTokenService service;
    public final String userId;
    public final EntrustTokenService.SoftTokenCallback callback;

    public OtpVerifyListener(EntrustTokenService entrustTokenService, String userId, EntrustTokenService.SoftTokenCallback otpVerificationCallback) {
        service = entrustTokenService;
        this.userId = userId;
        callback = otpVerificationCallback;
    }

    @Override // app.network.callbacks.CertificateService.EncryptionCallback
    public final void onSuccess(String encryptedOtp) {
        LorveriaVolleyRequest<LorveriaResponse> req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ENTRUST_OTP_VALIDATE, LorveriaResponse.class);
        RBCVerifySMSRequestDTO dto = new RBCVerifySMSRequestDTO();
        // The encrypted OTP, not the raw value, goes into the verify DTO.
        dto.setVerifyOTP(encryptedOtp);
        EntrustTokenService entrustTokenService = service;
        req.prepareRequest(dto, entrustTokenService.requestContext);
        String id = userId;
        // The user id is set only when non-empty, so a null or blank id leaves the DTO without
        // one.
        if (!StringUtils.isEmpty(id)) {
            dto.setUserId(id);
        }
        // A fixed tag is set here directly rather than taken from the service.
        req.setTag("e1");
        req.successListener = new Response.Listener() {
            @Override
            public final void onResponse(Object obj) {
                // The reply's body is ignored; any successful response counts as verified.
                OtpVerifyListener.this.callback.onSuccess();
            }
        };
        req.errorListener = new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                OtpVerifyListener listener = OtpVerifyListener.this;
                // Errors are mapped by the service's errorParser, which must be a
                // ServiceErrorMapper.
                ServiceError serviceError = ((ServiceErrorMapper) listener.service.errorParser).mapVolleyError(volleyError);
                String tag = listener.service.requestName;
                String.format("Error verifyOTP: %s", volleyError);
                listener.callback.onError(serviceError);
            }
        };
        // Queued through the service's context, not the requestContext used to prepare the request.
        VolleyManager.getInstance(entrustTokenService.context).addToQueue(req);
    }

    @Override // app.network.callbacks.CertificateService.EncryptionCallback
    public final void onFailure(ServiceError serviceError) {
        String tag = service.requestName;
        String.format("Error doing encryption: %s", serviceError);
        callback.onError(serviceError);
    }
}
