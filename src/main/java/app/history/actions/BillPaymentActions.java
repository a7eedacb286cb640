/*
 * Continues from bill payment details once the payee lookup returns. On success it opens
 * PayBillsFragment with the payee set on its toAccount field and the transfer and recurringStatus
 * in its arguments. On error it stops the spinner on the given button and shows the error.
 */
package app.history.actions;

import android.os.Bundle;

import app.network.callbacks.PayeeService;
import app.errors2.ServiceError;
import app.transfer.model.BillPayee;
import app.payments.pending.WireTransfer;

import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.history_and_upcoming.ui.DetailsOfBillPaymentFragment;
import com.obtelio.mobile.bud.movemoney.pay_bills.PayBillsFragment;

public final class BillPaymentActions implements PayeeService.PayeeLookupCallback
{
    public final DetailsOfBillPaymentFragment fragment;
    public final WireTransfer transfer;
    public final String recurringStatus;
    public final SpinnerButton button;

    public BillPaymentActions(DetailsOfBillPaymentFragment fragment, WireTransfer transfer, String recurringStatus, SpinnerButton button)
    {
        this.fragment = fragment;
        this.transfer = transfer;
        this.recurringStatus = recurringStatus;
        this.button = button;
    }

    /**
     * The payee is set directly on the new fragment's field rather than put in the bundle; only
     * the transfer and recurringStatus go through the arguments.
     */
    @Override
    public void onPayee(BillPayee payee)
    {
        PayBillsFragment nextFragment = new PayBillsFragment();
        nextFragment.toAccount = payee;
        Bundle bdl = new Bundle();
        bdl.putSerializable("transfer", transfer);
        bdl.putString("recurringStatus", recurringStatus);
        nextFragment.setArguments(bdl);
        fragment.navigateTo(nextFragment, true);
    }

    @Override
    public void onError(ServiceError error)
    {
        // The button's loading state is cleared only on error; success leaves the screen through
        // navigation.
        fragment.setLoading(false, button);
        fragment.progressHelper.showError(error);
    }
}
