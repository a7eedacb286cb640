/*
 * Collects a secure token and uses it to release a held C2C transfer. submitToken asks the
 * transfer whether it is recurring and sends RELEASE with the transfer's memo through the matching
 * PendingTransferService call. A success, or a titled error, opens a
 * C2CTransferConfirmationFragment built from the shared c2cTransfer presenter. The presenter must
 * be assigned before submitToken and onDestroy, and the service exists only after onCreate.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import app.annotation.LayoutRes;
import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.network.callbacks.PendingTransferService;
import app.payments.pending.TransferAction;
import app.transfer.model.TransferType;
import app.transfer.wire.C2cTransferPresenter;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferConfirmationFragment;

@LayoutRes(R.layout.fragment_signin_entrust)
public class C2CReleaseEntrustFragment extends EntrustTokenFragment {


    /**
     * Created in onCreate; onDestroy cancels it, so onCreate must have run first.
     */
    public PendingTransferService entrustService;

    /**
     * Public and not assigned here. Its transfer's memo is sent to the service and is replaced by
     * the reply, and onDestroy cancels its loaders.
     */
    public C2cTransferPresenter c2cTransfer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entrustService = new PendingTransferService(getContext());
    }

    /**
     * Performs its own back navigation, leaving this screen and then opening a new
     * PendingTransferBaseFragment, and returns true.
     */
    @Override
    public boolean allowsBackPress() {
        navigateBack();
        navigateTo(new PendingTransferBaseFragment(), true);
        return true;
    }

    /**
     * Removes the toolbar's navigation icon and adds no menu items; the superclass method is not
     * called.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        toolbar.setNavigationIcon(null);
    }

    @Override
    public void submitToken(String token) {
        // isRecurring() on the transfer picks submitRecurringAction; otherwise submitPendingAction
        // is used. Each call carries RELEASE, the transfer's memo, C2C_TRANSFER and the token.
        if (c2cTransfer.transfer.isRecurring()) {
            entrustService.submitRecurringAction(
                    TransferAction.RELEASE,
                    c2cTransfer.transfer.memo,
                    TransferType.C2C_TRANSFER,
                    null,
                    null,
                    token,
                    new PendingTransferService.RecurringActionCallback() {
                        @Override
                        public void onSuccess(String reference) {
                            // The reference from the service overwrites memo before newInstance,
                            // so the confirmation screen is built from the presenter with the new
                            // value.
                            c2cTransfer.transfer.memo = reference;
                            final BaseConfirmationFragment fragment = C2CTransferConfirmationFragment.newInstance(c2cTransfer);
                            fragment.status = BaseConfirmationFragment.Status.SUCCESS;
                            fragment.headerTitle = C2CReleaseEntrustFragment.this.getString(R.string.send_money_submitted);
                            C2CReleaseEntrustFragment.this.navigateTo(fragment, true);
                        }

                        @Override
                        public void onError(ServiceError error) {
                            // For a TitledServiceError the confirmation screen opens with
                            // send_money_incomplete as the title. Its body is the error message
                            // followed by a blank line and the auto-release notice, for example
                            // message M gives M, a blank line, then that notice. Other errors go
                            // to progressHelper instead.
                            if (error instanceof TitledServiceError) {
                                final BaseConfirmationFragment fragment = C2CTransferConfirmationFragment.newInstance(c2cTransfer);
                                fragment.setErrorMessage(C2CReleaseEntrustFragment.this.getString(R.string.send_money_incomplete),
                                        error.getMessage() + "\n\n" +
                                                C2CReleaseEntrustFragment.this.getString(R.string.send_money_autorelease_error));
                                C2CReleaseEntrustFragment.this.navigateTo(fragment, true);
                            } else {
                                progressHelper.handleError(error);
                            }
                        }
                    });
        } else {
            // Non-recurring branch: submitPendingAction takes two extra trailing arguments, both
            // null. Its callbacks behave exactly like those of the recurring branch.
            entrustService.submitPendingAction(
                    TransferAction.RELEASE,
                    c2cTransfer.transfer.memo,
                    TransferType.C2C_TRANSFER,
                    null,
                    null,
                    token,
                    null,
                    null,
                    new PendingTransferService.PendingActionCallback() {
                        @Override
                        public void onSuccess(String reference) {
                            // Mirrors the recurring path's write-back, so memo holds the service's
                            // reply whichever branch ran.
                            c2cTransfer.transfer.memo = reference;
                            final BaseConfirmationFragment fragment = C2CTransferConfirmationFragment.newInstance(c2cTransfer);
                            fragment.status = BaseConfirmationFragment.Status.SUCCESS;
                            fragment.headerTitle = C2CReleaseEntrustFragment.this.getString(R.string.send_money_submitted);
                            C2CReleaseEntrustFragment.this.navigateTo(fragment, true);
                        }

                        @Override
                        public void onError(ServiceError error) {
                            if (error instanceof TitledServiceError) {
                                final BaseConfirmationFragment fragment = C2CTransferConfirmationFragment.newInstance(c2cTransfer);
                                fragment.setErrorMessage(C2CReleaseEntrustFragment.this.getString(R.string.send_money_incomplete),
                                        error.getMessage() + "\n\n" +
                                                C2CReleaseEntrustFragment.this.getString(R.string.send_money_autorelease_error));
                                C2CReleaseEntrustFragment.this.navigateTo(fragment, true);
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
        // Applied after super.onViewCreated, so this release title replaces the layout's text.
        txtTitle.setText(getString(R.string.entrust_securetoken_release));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the service request and the presenter's loaders; c2cTransfer must be non-null
        // here, or this line throws.
        entrustService.cancel();
        c2cTransfer.cancelLoaders();
    }
}
