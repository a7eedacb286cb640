/*
 * Handles the payee lookup for a pending bill payment. On error, it clears the button's loading
 * state and shows the error through the fragment's progress helper. On success, it opens the
 * pay-bills screen with the found payee as its target account, and the pending transaction and
 * recurring status as arguments.
 */
package ui.pendingactions;

import android.os.Bundle;

import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.movemoney.pay_bills.PayBillsFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransactionDetailsFragment;

import app.errors2.ServiceError;

import app.transfer.model.BillPayee;

import app.network.callbacks.PayeeService;

public final class PayBillsCallback implements PayeeService.PayeeLookupCallback {
    public final PendingTransactionDetailsFragment fragment;
    public final String recurringStatus;
    public final SpinnerButton button;

    public PayBillsCallback(final PendingTransactionDetailsFragment fragment, final String recurringStatus, final SpinnerButton button) {
        this.fragment = fragment;
        this.recurringStatus = recurringStatus;
        this.button = button;
    }

    @Override
    public void onError(ServiceError error) {
        fragment.setLoading(false, button);
        fragment.progressHelper.showError(error);
    }

    @Override
    public void onPayee(BillPayee payee) {
        final PayBillsFragment frag = new PayBillsFragment();
        // The payee is set directly on the field; only the transaction and recurring status go
        // into the arguments bundle.
        frag.toAccount = payee;

        final Bundle args = new Bundle();
        args.putSerializable("transfer", fragment.transaction);
        args.putString("recurringStatus", recurringStatus);
        frag.setArguments(args);
        fragment.navigateTo(frag, true);
    }
}
