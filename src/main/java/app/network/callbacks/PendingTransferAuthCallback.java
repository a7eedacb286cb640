/*
 * Completes a pending transfer action with an encrypted grid card value. On success the value
 * becomes the third argument of a new StepUpAuthResponse, which is set on the request before
 * PendingTransferService.sendPendingAction sends the call given at construction. An encryption
 * failure goes to the callback's onError, and nothing is sent.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCPendingTransferActionRequest;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.StepUpAuthResponse;

/**
 * Puts the encrypted value into the third slot of the step-up auth response
 * and sends the pending transfer action.
 */
public final class PendingTransferAuthCallback implements CertificateService.EncryptionCallback {
    public final PendingTransferService flow;
    public final RBCPendingTransferActionRequest request;
    public final PendingTransferService.PendingActionCallback callback;
    public final LorveriaVolleyRequest call;

    public PendingTransferAuthCallback(final PendingTransferService.PendingActionCallback callback, final PendingTransferService flow, final LorveriaVolleyRequest call, final RBCPendingTransferActionRequest request) {
        this.flow = flow;
        this.request = request;
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onFailure(final ServiceError error) {
        final String tag = flow.requestName;
        String.format("Error doing encryption: %s", error);
        callback.onError(error);
    }

    @Override
    public void onSuccess(final String gridCardValue) {
        final StepUpAuthResponse authResponse;

        // Only the third slot is set and the first two stay null; PendingTransferAuthCallbackAlt
        // uses the second slot instead.
        authResponse = new StepUpAuthResponse(null, null, gridCardValue);

        request.setAuthResponse(authResponse);

        flow.sendPendingAction(call, request, callback);
    }
}
