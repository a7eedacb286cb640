/*
 * Receives the outcome of a transfer action from PendingTransferService as a
 * RecurringActionCallback for its PvqFragmentC2CTransfer. The held TransferDraft gets the returned
 * ID, and the user moves to a C2CTransferConfirmationFragment marked SUCCESS. A TitledServiceError
 * leads to the same confirmation screen with an error message. Any other error leaves the user on
 * the current screen with loading switched off. The fragment and the draft come from the
 * constructor and are used without null checks.
 */
package com.obtelio.mobile.bud.signin;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferConfirmationFragment;

import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.network.callbacks.PendingTransferService;
import app.transfer.model.TransferDraft;

public final class C2CTransferCallback implements PendingTransferService.RecurringActionCallback {
    public final PvqFragmentC2CTransfer fragment;
    public final TransferDraft transfer;

    public C2CTransferCallback(PvqFragmentC2CTransfer fragment, TransferDraft transfer) {
        this.fragment = fragment;
        this.transfer = transfer;
    }

    @Override
    public final void onSuccess(String transferId) {
        // Stores the returned transfer ID as the draft's reference before the confirmation screen
        // is built from fragment.transferPresenter.
        transfer.reference = transferId;

        PvqFragmentC2CTransfer fragment = this.fragment;
        BaseConfirmationFragment f = C2CTransferConfirmationFragment.newInstance(fragment.transferPresenter);
        f.status = BaseConfirmationFragment.Status.SUCCESS;
        fragment.navigateTo(f, true);
    }

    @Override
    public final void onError(ServiceError error) {
        // Only titled errors navigate. The body is the error message, a blank line and
        // send_money_autorelease_error, so a message X reads X, then two newlines, then that text.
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
            // Untitled errors clear loading on btnSignIn first, then progressHelper presents the
            // error in place.
            PvqFragmentC2CTransfer fragment = this.fragment;
            fragment.setLoading(Boolean.FALSE, fragment.btnSignIn);
            fragment.progressHelper.handleError(error);
        }
    }
}
