/*
 * Applies the result of a successful ACH transfer creation to the transfer held by the
 * confirmation callback's presenter, then switches the confirmation holder to its result state.
 * The transfer id is written every time. The approval id is written only when the response carries
 * one that differs from the stored id.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferConfirmationFragment;
import com.obtelio.mobile.volleyws.messages.achtransfers.CreateACHTransferResponseDTO;

import app.transfer.model.MobileTransfer;
import app.transfer.wire.AchConfirmationCallback;
import app.transfer.wire.AchTransferPresenter;

public final class AchTransferSuccessListener implements Response.Listener<CreateACHTransferResponseDTO>
{
    public final AccountService owner;
    public final AccountService.AccountMarker callback;

    public AchTransferSuccessListener(AccountService owner, AchConfirmationCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(CreateACHTransferResponseDTO achTransferResponseDTO)
    {
        String.format("Received achTransferResponseDTO: %s", achTransferResponseDTO);
        AchConfirmationCallback confirmCallback = (AchConfirmationCallback) callback;
        AchTransferPresenter presenter = confirmCallback.parent;
        presenter.transfer.setTransferId(achTransferResponseDTO.getTransferId());

        // A new approval id replaces the stored one and marks it as changed.
        MobileTransfer transfer = presenter.transfer;
        String approvalId = achTransferResponseDTO.getApprovalId();
        if (approvalId != null)
        {
            // equalsIgnoreCase returns false when the stored id is null, so a first approval id
            // also sets the flag. A stored "ab12" against a returned "AB12" counts as equal and
            // leaves both fields untouched.
            if (!approvalId.equalsIgnoreCase(transfer.approvalId))
            {
                transfer.approvalId = approvalId;
                transfer.approvalIdChanged = true;
            }
        }

        confirmCallback.holder.showResultState();
    }
}
