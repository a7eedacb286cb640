/*
 * Handles the reply to a pending bill payment action as a PendingActionCallback for its
 * PvqFragmentBillPay. The confirmation screen is always built from the fragment's
 * beneficiaryTransfer and confirmationRows. Success marks that screen SUCCESS, a titled error
 * fills its error message, and other errors never leave the current screen.
 */
package com.obtelio.mobile.bud.signin;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;

import app.billpay.PayBillConfirmationFragment;
import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.network.callbacks.PendingTransferService;

public final class BillPayConfirmCallback implements PendingTransferService.PendingActionCallback {
    public final PvqFragmentBillPay fragment;

    public BillPayConfirmCallback(PvqFragmentBillPay fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String status) {
        PvqFragmentBillPay fragment = this.fragment;
        // The returned status goes into beneficiaryTransfer before newInstance receives that
        // transfer.
        fragment.beneficiaryTransfer.statusText = status;

        BaseConfirmationFragment f = PayBillConfirmationFragment.newInstance(fragment.beneficiaryTransfer, fragment.confirmationRows);
        f.status = com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment.Status.SUCCESS;

        fragment.navigateTo(f, true);
    }

    @Override
    public final void onError(ServiceError error) {
        // A titled error shows the service message, a blank line and send_money_autorelease_error
        // under the send_money_incomplete title; status is not set.
        if (error instanceof TitledServiceError) {
            PvqFragmentBillPay fragment = this.fragment;
            BaseConfirmationFragment f = PayBillConfirmationFragment.newInstance(fragment.beneficiaryTransfer, fragment.confirmationRows);
            f.setErrorMessage(
                    fragment.getString(R.string.send_money_incomplete),
                    error.getMessage() + "\n\n" + fragment.getString(R.string.send_money_autorelease_error));

            fragment.navigateTo(f, true);
        }
        else {
            // For any other error, loading on btnSignIn is turned off and progressHelper takes the
            // error.
            PvqFragmentBillPay fragment = this.fragment;
            fragment.setLoading(Boolean.FALSE, fragment.btnSignIn);
            fragment.progressHelper.handleError(error);
        }
    }
}
