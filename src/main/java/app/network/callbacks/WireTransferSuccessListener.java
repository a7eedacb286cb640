/*
 * Applies a successful wire transfer creation to the transfer record of the confirmation
 * callback's owner. It sets the transfer id, the approval id if it changed, and the
 * documents-required value, then tells the view listener of success.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.transfers.ui.WireTransferConfirmationFragment;
import com.obtelio.mobile.volleyws.messages.wiretransfers.CreateWireTransferResponseDTO;

import app.transfer.model.MobileTransferRecord;
import app.transfer.wire.ConfirmationCallback;
import app.transfer.wire.WireTransferState;

public final class WireTransferSuccessListener implements Response.Listener<CreateWireTransferResponseDTO>
{
    public final FieldValidationService owner;
    public final FieldValidationService.ValidationMarker callback;

    public WireTransferSuccessListener(FieldValidationService owner, ConfirmationCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(CreateWireTransferResponseDTO wireTransferResponseDTO)
    {
        String.format("Received wireTransferResponseDTO: %s", wireTransferResponseDTO);
        ConfirmationCallback confirmCallback = (ConfirmationCallback) callback;
        WireTransferState presenter = confirmCallback.owner;
        presenter.transfer.setTransferId(wireTransferResponseDTO.getTransferId());

        // A new approval id replaces the stored one and marks it as changed.
        MobileTransferRecord transfer = presenter.transfer;
        String approvalId = wireTransferResponseDTO.getApprovalId();
        if (approvalId != null)
        {
            // A null stored id never matches, so a first approval id sets the flag. A stored
            // "ab12" against a returned "AB12" counts as the same and changes nothing. This method
            // sets the flag but never clears it.
            if (!approvalId.equalsIgnoreCase(transfer.approvalId))
            {
                transfer.approvalId = approvalId;
                transfer.approvalIdChanged = true;
            }
        }

        // Written every time, even when the response holds null.
        presenter.transfer.docsRequired = wireTransferResponseDTO.getDocsReqd();
        confirmCallback.listener.onSuccess();
    }
}
