/*
 * Copies the transfer id, approval id and documents-required value from a successful C2C creation
 * response onto the presenter's transfer, then shows the confirmation holder's result state.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferConfirmationFragment;
import com.obtelio.mobile.volleyws.messages.c2ctransfer.CreateC2CTransferResponseDTO;

import app.transfer.wire.C2cConfirmationCallback;
import app.transfer.wire.C2cTransferPresenter;

public final class C2cTransferSuccessListener implements Response.Listener<CreateC2CTransferResponseDTO>
{
    public final PayeeService2 owner;
    public final PayeeService2.PayeeMarker callback;

    public C2cTransferSuccessListener(PayeeService2 owner, C2cConfirmationCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(CreateC2CTransferResponseDTO c2cTransferResponseDTO)
    {
        String.format("Received c2cTransferResponseDTO: %s", c2cTransferResponseDTO);
        // This cast cannot fail, because the constructor only accepts a C2cConfirmationCallback.
        C2cConfirmationCallback confirmCallback = (C2cConfirmationCallback) callback;
        C2cTransferPresenter presenter = confirmCallback.parent;
        presenter.transfer.transferId = c2cTransferResponseDTO.getTransferId();
        // Unlike the ACH and wire listeners, this overwrites the approval id every time, even with
        // null, and sets no changed flag.
        presenter.transfer.approvalId = c2cTransferResponseDTO.getApprovalId();
        presenter.transfer.docsRequired = c2cTransferResponseDTO.getDocsReqd();
        confirmCallback.holder.showResultState();
    }
}
