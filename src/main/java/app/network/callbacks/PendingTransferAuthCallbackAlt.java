/*
 * Completes a pending transfer action with an encrypted token value. On success the value becomes
 * the second argument of a new StepUpAuthResponse, which is set on the request before
 * PendingTransferService.sendPendingAction sends the call given at construction. If encryption
 * fails, the error goes to the callback's onError and the action is not sent.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCPendingTransferActionRequest;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.StepUpAuthResponse;

/**
 * Puts the encrypted value into the second slot of the step-up auth response
 * and sends the pending transfer action.
 */
public final class PendingTransferAuthCallbackAlt implements CertificateService.EncryptionCallback {
    public final PendingTransferService flow;
    public final PendingTransferService.PendingActionCallback callback;
    public final RBCPendingTransferActionRequest request;
    public final LorveriaVolleyRequest call;

    public PendingTransferAuthCallbackAlt(final PendingTransferService.PendingActionCallback callback, final PendingTransferService flow, final LorveriaVolleyRequest call, final RBCPendingTransferActionRequest request) {
        this.flow = flow;
        this.request = request;
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onFailure(final ServiceError error) {
        final String tag = this.flow.requestName;
        String.format("Error doing encryption: %s", error);
        this.callback.onError(error);
    }

    @Override
    public void onSuccess(final String tokenValue) {
        final StepUpAuthResponse authResponse;

        // The first and third slots stay null; PendingTransferAuthCallback fills the third slot
        // instead.
        authResponse = new StepUpAuthResponse(null, tokenValue, null);

        request.setAuthResponse(authResponse);

        this.flow.sendPendingAction(this.call, this.request, this.callback);
    }
}
