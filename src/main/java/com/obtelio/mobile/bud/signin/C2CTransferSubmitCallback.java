/*
 * Turns the result of a pending transfer action into navigation for its PvqFragmentC2CTransfer, as
 * the PendingActionCallback type that submitPendingAction takes. On success the held TransferDraft
 * records the returned ID and a confirmation marked SUCCESS opens. A TitledServiceError opens that
 * confirmation with the send_money_incomplete title and an error body. Other errors stop the
 * loading state and go to progressHelper. Both fields are fixed at construction.
 */
package com.obtelio.mobile.bud.signin;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferConfirmationFragment;

import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.network.callbacks.PendingTransferService;
import app.transfer.model.TransferDraft;

public final class C2CTransferSubmitCallback implements PendingTransferService.PendingActionCallback {
    public final PvqFragmentC2CTransfer fragment;
    public final TransferDraft transfer;

    public C2CTransferSubmitCallback(PvqFragmentC2CTransfer fragment, TransferDraft transfer) {
        this.fragment = fragment;
        this.transfer = transfer;
    }

    @Override
    public final void onSuccess(String transferId) {
        // The returned ID is written into the draft as its reference. The confirmation screen is
        // built from fragment.transferPresenter.
        transfer.reference = transferId;

        PvqFragmentC2CTransfer fragment = this.fragment;
        BaseConfirmationFragment f = C2CTransferConfirmationFragment.newInstance(fragment.transferPresenter);
        f.status = BaseConfirmationFragment.Status.SUCCESS;
        fragment.navigateTo(f, true);
    }

    @Override
    public final void onError(ServiceError error) {
        // The error body joins the service message, a blank line and send_money_autorelease_error;
        // status stays unset because this is not a success.
        if (error instanceof TitledServiceError) {
            PvqFragmentC2CTransfer fragment = this.fragment;
            BaseConfirmationFragment f = C2CTransferConfirmationFragment.newInstance(fragment.transferPresenter);
            f.setErrorMessage(
                    fragment.getString(R.string.send_money_incomplete),
                    error.getMessage() + "\n\n" + fragment.getString(R.string.send_money_autorelease_error)
            );

            fragment.navigateTo(f, true);
        }
        else {
            // Other errors do not navigate: loading on btnSignIn ends, then progressHelper handles
            // the error.
            PvqFragmentC2CTransfer fragment = this.fragment;
            fragment.setLoading(Boolean.FALSE, fragment.btnSignIn);
            fragment.progressHelper.handleError(error);
        }
    }
}
