/*
 * Receives the outcome of a transfer action sent through PendingTransferService and turns it into
 * navigation for its PvqFragmentACHTransfer. On success it writes the returned string onto the
 * held transfer and opens a success confirmation. A TitledServiceError opens the same confirmation
 * in an error state, and any other error keeps the user on the current screen. Both fields are set
 * once by the constructor and are read without null checks.
 */
package com.obtelio.mobile.bud.signin;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferConfirmationFragment;

import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.network.callbacks.PendingTransferService;
import app.transfer.model.MobileTransfer;

public final class AchTransferCallback implements PendingTransferService.RecurringActionCallback {
    public final PvqFragmentACHTransfer fragment;
    public final MobileTransfer transfer;

    public AchTransferCallback(PvqFragmentACHTransfer fragment, MobileTransfer transfer) {
        this.fragment = fragment;
        this.transfer = transfer;
    }

    @Override
    public final void onSuccess(String successMessage) {
        // The service string is stored as the recipient name on the given transfer. The
        // confirmation screen is then built from fragment.transferPresenter.
        transfer.setRecipientName(successMessage);

        PvqFragmentACHTransfer fragment = this.fragment;
        BaseConfirmationFragment f = ACHTransferConfirmationFragment.newInstance(fragment.transferPresenter);
        f.status = BaseConfirmationFragment.Status.SUCCESS;
        fragment.navigateTo(f, true);
    }

    @Override
    public final void onError(ServiceError error) {
        // A titled error still lands on the confirmation screen. Its body joins the service
        // message, a blank line and the autorelease text, so a message X gives X, two newlines,
        // then that string.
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
            // Other errors stay on this screen: loading on btnSignIn is turned off before
            // progressHelper handles the error.
            PvqFragmentACHTransfer fragment = this.fragment;
            fragment.setLoading(Boolean.FALSE, fragment.btnSignIn);
            fragment.progressHelper.handleError(error);
        }
    }
}
