/*
 * Handles a failed wire transfer creation. The owning FieldValidationService's parser maps the
 * Volley error, and the ServiceError goes to the view listener held by the confirmation callback.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.transfers.ui.WireTransferConfirmationFragment;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.transfer.wire.ConfirmationCallback;
import app.transfer.wire.WireTransferState;

public final class WireTransferErrorListener implements Response.ErrorListener
{
    public final FieldValidationService owner;
    public final FieldValidationService.ValidationMarker callback;

    public WireTransferErrorListener(FieldValidationService owner, ConfirmationCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError)
    {
        // The owner's errorParser must be a ServiceErrorMapper for this cast to succeed.
        ServiceError error = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(volleyError);
        String.format("Error create wireTransfer: %s", volleyError);
        // This cast holds because the constructor only accepts a ConfirmationCallback.
        ConfirmationCallback confirmCallback = (ConfirmationCallback) callback;

        WireTransferState.ViewListener holder = confirmCallback.listener;
        holder.handleFailureResult(error);
    }
}
