/*
 * Handles a failed ACH transfer creation. The owning AccountService's parser turns the Volley
 * error into a ServiceError, which is passed to the confirmation holder's failure handler.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferConfirmationFragment;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.transfer.wire.AchConfirmationCallback;
import app.transfer.wire.AchTransferPresenter;

public final class AchTransferErrorListener implements Response.ErrorListener
{
    public final AccountService owner;
    public final AccountService.AccountMarker callback;

    public AchTransferErrorListener(AccountService owner, AchConfirmationCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError)
    {
        // The owner's errorParser must be a ServiceErrorMapper, or this cast throws
        // ClassCastException.
        ServiceError error = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(volleyError);
        String.format("Error create achTransfer: %s", volleyError);
        // This cast always succeeds, because the constructor only stores an
        // AchConfirmationCallback in this field.
        AchConfirmationCallback confirmCallback = (AchConfirmationCallback) callback;

        AchTransferPresenter.AchConfirmHolder holder = confirmCallback.holder;
        holder.handleFailureResult(error);
    }
}
