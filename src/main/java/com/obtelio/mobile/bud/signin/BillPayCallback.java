/*
 * Maps the reply to a bill payment action, received as a RecurringActionCallback, onto its
 * PvqFragmentBillPay. Success and titled errors both open a PayBillConfirmationFragment built from
 * the fragment's beneficiaryTransfer and confirmationRows. Any other error stays on the current
 * screen: loading is cleared and progressHelper handles the error.
 */
package com.obtelio.mobile.bud.signin;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;

import app.billpay.PayBillConfirmationFragment;
import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.network.callbacks.PendingTransferService;

public final class BillPayCallback implements PendingTransferService.RecurringActionCallback {
    public final PvqFragmentBillPay fragment;

    public BillPayCallback(PvqFragmentBillPay fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String success) {
        PvqFragmentBillPay fragment = this.fragment;
        // The success string is stored as statusText before the confirmation is created, so
        // newInstance is given the transfer with that field already set.
        fragment.beneficiaryTransfer.statusText = success;

        BaseConfirmationFragment f = PayBillConfirmationFragment.newInstance(fragment.beneficiaryTransfer, fragment.confirmationRows);
        f.status = com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment.Status.SUCCESS;

        fragment.navigateTo(f, true);
    }

    @Override
    public final void onError(ServiceError error) {
        // Titled errors keep the confirmation route, with send_money_incomplete as the title and
        // the message, a blank line and send_money_autorelease_error as the body. Status is left
        // unset here.
        if (error instanceof TitledServiceError) {
            PvqFragmentBillPay fragment = this.fragment;
            BaseConfirmationFragment f = PayBillConfirmationFragment.newInstance(fragment.beneficiaryTransfer, fragment.confirmationRows);
            f.setErrorMessage(
                    fragment.getString(R.string.send_money_incomplete),
                    error.getMessage() + "\n\n" + fragment.getString(R.string.send_money_autorelease_error));

            fragment.navigateTo(f, true);
        }
        else {
            PvqFragmentBillPay fragment = this.fragment;
            fragment.setLoading(Boolean.FALSE, fragment.btnSignIn);
            fragment.progressHelper.handleError(error);
        }
    }
}
