/*
 * Turns the result of a pending transfer action from PendingTransferService into navigation for
 * its PvqFragmentACHTransfer; this is the PendingActionCallback type that submitPendingAction
 * takes. On success the returned string becomes the held transfer's recipient name and a success
 * confirmation opens. A TitledServiceError opens the confirmation with an error title and body,
 * and other errors leave the screen in place. The fragment and the transfer are fixed by the
 * constructor and must be non-null when a reply arrives.
 */
package com.obtelio.mobile.bud.signin;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferConfirmationFragment;

import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.network.callbacks.PendingTransferService;
import app.transfer.model.MobileTransfer;

public final class AchTransferSubmitCallback implements PendingTransferService.PendingActionCallback {
    public final PvqFragmentACHTransfer fragment;
    public final MobileTransfer transfer;

    public AchTransferSubmitCallback(PvqFragmentACHTransfer fragment, MobileTransfer transfer) {
        this.fragment = fragment;
        this.transfer = transfer;
    }

    @Override
    public final void onSuccess(String successMessage) {
        // The returned string goes into the transfer's recipient name before the confirmation
        // screen is built from fragment.transferPresenter.
        transfer.setRecipientName(successMessage);

        PvqFragmentACHTransfer fragment = this.fragment;
        BaseConfirmationFragment f = ACHTransferConfirmationFragment.newInstance(fragment.transferPresenter);
        f.status = BaseConfirmationFragment.Status.SUCCESS;
        fragment.navigateTo(f, true);
    }

    @Override
    public final void onError(ServiceError error) {
        // Only the titled subclass takes the confirmation route. Its title is
        // send_money_incomplete and its body is the service message, a blank line, then
        // send_money_autorelease_error; status is not set to SUCCESS on this path.
        if (error instanceof TitledServiceError) {
            PvqFragmentACHTransfer fragment = this.fragment;
            BaseConfirmationFragment f = ACHTransferConfirmationFragment.newInstance(fragment.transferPresenter);
            f.setErrorMessage(
                    fragment.getString(R.string.send_money_incomplete),
                    error.getMessage() + "\n\n" + fragment.getString(R.string.send_money_autorelease_error)
            );

            fragment.navigateTo(f, true);
        }
        else {
            // Untitled errors keep the user here, and loading on btnSignIn is switched off before
            // progressHelper reports the error.
            PvqFragmentACHTransfer fragment = this.fragment;
            fragment.setLoading(Boolean.FALSE, fragment.btnSignIn);
            fragment.progressHelper.handleError(error);
        }
    }
}
