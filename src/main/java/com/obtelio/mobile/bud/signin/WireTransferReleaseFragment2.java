/*
 * Screen on the fragment_signin_entrust layout that takes a token and uses it to release the wire
 * transfer held in viewModel. submitToken, an override of EntrustTokenFragment, sends a RELEASE
 * action through transferApi and chooses the recurring or the one-off request from the transfer's
 * frequency. Success and titled errors lead to WireTransferConfirmationFragment, and other errors
 * go to progressHelper. transferApi exists from onCreate until it is cancelled in onDestroy.
 * viewModel must be assigned before submitToken or onDestroy runs, since both dereference it
 * without a check.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;
import com.obtelio.mobile.bud.transfers.ui.WireTransferConfirmationFragment;

import app.annotation.LayoutRes;
import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.network.callbacks.PendingTransferService;
import app.payments.pending.TransferAction;
import app.transfer.model.MobileTransferRecord;
import app.transfer.model.TransferFrequency;
import app.transfer.model.TransferType;
import app.transfer.wire.WireTransferState;

@LayoutRes(R.layout.fragment_signin_entrust)
public class WireTransferReleaseFragment2 extends EntrustTokenFragment {
    /**
     * Created in onCreate from the hosting activity, so it is null until then; onDestroy cancels
     * it.
     */
    public PendingTransferService transferApi;
    /**
     * Holds the transfer to release. This class never assigns it, so whoever shows the fragment
     * must set it.
     */
    public WireTransferState viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        transferApi = new PendingTransferService(getActivity());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only clears the toolbar's navigation icon; no menu items are inflated.
        toolbar.setNavigationIcon(null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels requests from this fragment's service before the view model's cancelLoaders runs.
        transferApi.cancel();
        viewModel.cancelLoaders();
    }

    @Override
    public final boolean allowsBackPress() {
        // Back is handled here: the fragment leaves this screen, opens the pending transfers list
        // and returns true after doing its own navigation.
        navigateBack();
        navigateTo(new PendingTransferBaseFragment(), true);
        return true;
    }

    @Override
    public final void submitToken(String token) {
        MobileTransferRecord transfer = viewModel.transfer;

        // Any frequency other than ONE_OFF counts as recurring, including null, because equals is
        // called on the constant and returns false for null.
        boolean isRecurring = !TransferFrequency.ONE_OFF.equals(transfer.frequency);
        if (isRecurring) {
            // for recurring transfers
            transferApi.submitRecurringAction(
                    TransferAction.RELEASE,
                    transfer.memo,
                    TransferType.WIRE_TRANSFER,
                    null,
                    null,
                    token,
                    new PendingTransferService.RecurringActionCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // viewModel is read when the reply arrives, not when the request is
                            // sent. A view model replaced in between therefore receives this
                            // response as its memo.
                            viewModel.transfer.setMemo(response);
                            BaseConfirmationFragment f = WireTransferConfirmationFragment.createForTransfer(viewModel);
                            f.status = BaseConfirmationFragment.Status.SUCCESS;
                            f.headerTitle = getString(R.string.send_money_submitted);

                            navigateTo(f, true);
                        }

                        @Override
                        public void onError(ServiceError error) {
                            // Titled errors open the confirmation with the send_money_incomplete
                            // title and a body of the message, a blank line and
                            // send_money_autorelease_error. Other errors go to progressHelper
                            // without navigating.
                            if (error instanceof TitledServiceError) {
                                BaseConfirmationFragment f = WireTransferConfirmationFragment.createForTransfer(viewModel);
                                f.setErrorMessage(
                                        getString(R.string.send_money_incomplete),
                                        error.getMessage() + "\n\n" + getString(R.string.send_money_autorelease_error)
                                );
                                navigateTo(f, true);
                            }
                            else
                                progressHelper.handleError(error);
                        }
                    });
        } else {
            // One-off transfers use submitPendingAction, which takes two more arguments than the
            // recurring call; all four arguments after the type and before the token or callback
            // are null here.
            transferApi.submitPendingAction(
                    TransferAction.RELEASE,
                    transfer.memo,
                    TransferType.WIRE_TRANSFER,
                    null,
                    null,
                    token,
                    null,
                    null,
                    new PendingTransferService.PendingActionCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // As in the recurring branch, the response replaces the memo before
                            // createForTransfer reads the view model, and the header becomes
                            // send_money_submitted.
                            viewModel.transfer.setMemo(response);
                            BaseConfirmationFragment f = WireTransferConfirmationFragment.createForTransfer(viewModel);
                            f.status = BaseConfirmationFragment.Status.SUCCESS;
                            f.headerTitle = getString(R.string.send_money_submitted);

                            navigateTo(f, true);
                        }

                        @Override
                        public void onError(ServiceError error) {
                            if (error instanceof TitledServiceError) {
                                BaseConfirmationFragment f = WireTransferConfirmationFragment.createForTransfer(viewModel);
                                f.setErrorMessage(
                                        getString(R.string.send_money_incomplete),
                                        error.getMessage() + "\n\n" + getString(R.string.send_money_autorelease_error)
                                );
                                navigateTo(f, true);
                            }
                            else
                                progressHelper.handleError(error);
                        }
                    });
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtTitle.setText(getString(R.string.entrust_securetoken_release));
    }
}
