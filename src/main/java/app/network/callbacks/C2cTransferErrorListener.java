/*
 * Handles a failed C2C transfer creation. The owning PayeeService2's parser maps the Volley error,
 * and the resulting ServiceError goes to the confirmation holder's failure handler.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferConfirmationFragment;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.transfer.wire.C2cConfirmationCallback;
import app.transfer.wire.C2cTransferPresenter;

public final class C2cTransferErrorListener implements Response.ErrorListener
{
    public final PayeeService2 owner;
    public final PayeeService2.PayeeMarker callback;

    public C2cTransferErrorListener(PayeeService2 owner, C2cConfirmationCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError)
    {
        // The owner's errorParser must be a ServiceErrorMapper, otherwise this cast throws.
        ServiceError error = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(volleyError);
        String.format("Error create c2cTransfer: %s", volleyError);
        // This cast cannot fail, since the constructor only stores a C2cConfirmationCallback in
        // the field.
        C2cConfirmationCallback confirmCallback = (C2cConfirmationCallback) callback;

        C2cTransferPresenter.C2cConfirmHolder holder = confirmCallback.holder;
        holder.handleFailureResult(error);
    }
}
