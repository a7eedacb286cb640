/*
 * Sends a recurring-transfer action once a grid card value has been encrypted, or reports the
 * encryption error to the action callback instead.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCRecurringTransferActionRequest;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.StepUpAuthResponse;

/**
 * Step-up authentication using a single encrypted grid card value instead of PVQ answers.
 */
public final class RecurringTransferAuthCallback implements CertificateService.EncryptionCallback {
    public final PendingTransferService owner;
    public final RBCRecurringTransferActionRequest request;
    public final LorveriaVolleyRequest call;
    public final PendingTransferService.RecurringActionCallback callback;

    /**
     * The callback comes first in the parameter list, unlike the field order and unlike
     * PvqAnswerCallback, so callers must pass arguments in this order.
     */
    public RecurringTransferAuthCallback(PendingTransferService.RecurringActionCallback callback,
                                         PendingTransferService owner,
                                         LorveriaVolleyRequest call,
                                         RBCRecurringTransferActionRequest request) {
        this.owner = owner;
        this.request = request;
        this.call = call;
        this.callback = callback;
    }


    @Override
    public void onFailure(ServiceError error) {
        String msg = String.format("Error doing encryption: %s", error);

        // On failure the action request is not sent.
        callback.onError(error);
    }

    @Override
    public void onSuccess(String gridCardValue) {
        // The value goes in the third StepUpAuthResponse slot, while PvqAnswerCallback fills the
        // first.
        StepUpAuthResponse authResp = new StepUpAuthResponse(null, null, gridCardValue);
        // The auth response is set on the request before sendRecurringAction receives it;
        // PvqAnswerCallback uses the same send path.
        request.setAuthResponse(authResp);
        owner.sendRecurringAction(call, request, callback);
    }
}
