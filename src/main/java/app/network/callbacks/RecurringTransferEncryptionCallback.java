/*
 * Finishes a recurring-transfer action after encryption. A successful result is placed in a
 * StepUpAuthResponse on the prepared action request, and the owning PendingTransferService then
 * sends it. A failure goes to the action callback instead.
 */
package app.network.callbacks;

import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCRecurringTransferActionRequest;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.StepUpAuthResponse;

import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;

public final class RecurringTransferEncryptionCallback implements CertificateService.EncryptionCallback
{
    public final PendingTransferService owner;
    public final LorveriaVolleyRequest requestSender;
    public final RBCRecurringTransferActionRequest request;
    public final PendingTransferService.RecurringActionCallback callback;

    /**
     * The callback is the first constructor parameter, unlike the field order, so callers must
     * pass it first.
     */
    public RecurringTransferEncryptionCallback(PendingTransferService.RecurringActionCallback callback, PendingTransferService owner, LorveriaVolleyRequest requestSender, RBCRecurringTransferActionRequest request)
    {
        this.owner = owner;
        this.request = request;
        this.requestSender = requestSender;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String tokenValue)
    {
        // Only the token value is filled in; the other two fields are null.
        StepUpAuthResponse authResponse = new StepUpAuthResponse(null, tokenValue, null);
        request.setAuthResponse(authResponse);
        // The same request sender and callback are handed on, so sendRecurringAction receives the
        // caller's callback unchanged.
        owner.sendRecurringAction(requestSender, request, callback);
    }

    @Override
    public final void onFailure(ServiceError error)
    {
        String.format("Error doing encryption: %s", error);
        callback.onError(error);
    }
}
