/*
 * Collects a secure token and uses it to release a held bill payment. submitToken chooses the
 * recurring or the one-off service call from billPayTransfer.flagged and sends RELEASE with the
 * transfer's reference. On success, or on a titled error, it opens a PayBillConfirmationFragment
 * built from billPayTransfer and the payees list. Both public fields must be set by whoever shows
 * this screen, and entrustService exists only after onCreate.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import app.annotation.LayoutRes;
import app.billpay.PayBillConfirmationFragment;
import app.confirmation.ConfirmationRow;
import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.network.callbacks.PendingTransferService;
import app.payments.pending.TransferAction;
import app.transfer.model.BeneficiaryTransfer;
import app.transfer.model.TransferType;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;

import java.util.List;

@LayoutRes(R.layout.fragment_signin_entrust)
public class BillPayReleaseEntrustFragment extends EntrustTokenFragment {

    /**
     * Handed unchanged to every PayBillConfirmationFragment this screen creates; it is never read
     * or changed here.
     */
    public List<ConfirmationRow> payees;

    /**
     * Built in onCreate and cancelled in onDestroy, so it is null before the first and must not be
     * used after the second.
     */
    public PendingTransferService entrustService;

    /**
     * Public and unassigned here; submitToken reads flagged and reference from it, and each
     * success callback overwrites its reference.
     */
    public BeneficiaryTransfer billPayTransfer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entrustService = new PendingTransferService(getContext());
    }

    /**
     * Overrides back: leaves this screen, then opens a fresh PendingTransferBaseFragment, and
     * returns true after doing that navigation itself.
     */
    @Override
    public boolean allowsBackPress() {
        navigateBack();
        navigateTo(new PendingTransferBaseFragment(), true);
        return true;
    }

    /**
     * Clears the toolbar's navigation icon without inflating a menu or calling the superclass
     * method.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        toolbar.setNavigationIcon(null);
    }

    /**
     * flagged alone chooses the branch: true uses submitRecurringAction, false uses
     * submitPendingAction. Both pass RELEASE, the current reference, BILLPAY_TRANSFER and the
     * token.
     */
    @Override
    public void submitToken(String token) {
        if (billPayTransfer.flagged) { // Recurring transfer
            entrustService.submitRecurringAction(
                    TransferAction.RELEASE,
                    billPayTransfer.reference,
                    TransferType.BILLPAY_TRANSFER,
                    null,
                    null,
                    token,
                    new PendingTransferService.RecurringActionCallback() {
                        @Override
                        public void onSuccess(String reference) {
                            // The service's reply replaces the stored reference before the
                            // confirmation screen is built from the same object, so that screen
                            // sees the new value.
                            billPayTransfer.reference = reference;
                            final BaseConfirmationFragment fragment = PayBillConfirmationFragment.newInstance(billPayTransfer, payees);
                            fragment.status = BaseConfirmationFragment.Status.SUCCESS;
                            fragment.headerTitle = BillPayReleaseEntrustFragment.this.getString(R.string.send_money_submitted);
                            BillPayReleaseEntrustFragment.this.navigateTo(fragment, true);
                        }

                        @Override
                        public void onError(ServiceError error) {
                            // A TitledServiceError becomes an error confirmation: the title is
                            // send_money_incomplete, and the body joins the error message, a blank
                            // line and the auto-release notice. Other error types are passed to
                            // progressHelper and the user stays on this screen.
                            if (error instanceof TitledServiceError) {
                                final BaseConfirmationFragment fragment = PayBillConfirmationFragment.newInstance(billPayTransfer, payees);
                                fragment.setErrorMessage(BillPayReleaseEntrustFragment.this.getString(R.string.send_money_incomplete),
                                        error.getMessage() + "\n\n" +
                                                BillPayReleaseEntrustFragment.this.getString(R.string.send_money_autorelease_error));
                                BillPayReleaseEntrustFragment.this.navigateTo(fragment, true);
                            } else {
                                progressHelper.handleError(error);
                            }
                        }
                    });
        } else { // One time transfer
            // submitPendingAction takes two extra trailing arguments, both null here. Apart from
            // that, the request and the callbacks match the recurring branch.
            entrustService.submitPendingAction(
                    TransferAction.RELEASE,
                    billPayTransfer.reference,
                    TransferType.BILLPAY_TRANSFER,
                    null,
                    null,
                    token,
                    null,
                    null,
                    new PendingTransferService.PendingActionCallback() {
                        @Override
                        public void onSuccess(String reference) {
                            // Same write-back as the recurring path, so both branches hand
                            // PayBillConfirmationFragment the reference returned by the service.
                            billPayTransfer.reference = reference;
                            final BaseConfirmationFragment fragment = PayBillConfirmationFragment.newInstance(billPayTransfer, payees);
                            fragment.status = BaseConfirmationFragment.Status.SUCCESS;
                            fragment.headerTitle = BillPayReleaseEntrustFragment.this.getString(R.string.send_money_submitted);
                            BillPayReleaseEntrustFragment.this.navigateTo(fragment, true);
                        }

                        @Override
                        public void onError(ServiceError error) {
                            // Same split as the recurring path: titled errors open the
                            // confirmation screen in its error state, and other errors go to
                            // progressHelper.
                            if (error instanceof TitledServiceError) {
                                final BaseConfirmationFragment fragment = PayBillConfirmationFragment.newInstance(billPayTransfer, payees);
                                fragment.setErrorMessage(BillPayReleaseEntrustFragment.this.getString(R.string.send_money_incomplete),
                                        error.getMessage() + "\n\n" +
                                                BillPayReleaseEntrustFragment.this.getString(R.string.send_money_autorelease_error));
                                BillPayReleaseEntrustFragment.this.navigateTo(fragment, true);
                            } else {
                                progressHelper.handleError(error);
                            }
                        }
                    });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after the base class has built the view, so the release title replaces the layout's
        // default text.
        txtTitle.setText(getString(R.string.entrust_securetoken_release));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending service request when the fragment is destroyed; unlike the other
        // release screens, no loaders are cancelled here.
        entrustService.cancel();
    }
}
