/*
 * Collects a secure token and uses it to release a held ACH transfer. submitToken sends a RELEASE
 * action through the PendingTransferService created in onCreate. It picks the recurring or the
 * one-off service call by comparing the transfer's type with TransferFrequency.ONE_OFF. Either
 * success or a titled error opens an ACHTransferConfirmationFragment built from the same
 * achTransfer presenter, marked successful or carrying an error text. achTransfer must be assigned
 * before a token is submitted and before the fragment is destroyed, because both paths dereference
 * it.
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
import app.transfer.model.TransferFrequency;
import app.transfer.model.TransferType;
import app.transfer.wire.AchTransferPresenter;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferConfirmationFragment;

@LayoutRes(R.layout.fragment_signin_entrust)
public class AchReleaseEntrustFragment extends EntrustTokenFragment {


    /**
     * Created in onCreate, so it is null until then; onDestroy cancels it and therefore relies on
     * onCreate having run.
     */
    public PendingTransferService entrustService;

    /**
     * Public and never assigned in this class, so whoever shows this screen must set it; both
     * submit paths read and modify its transfer, and onDestroy calls cancelLoaders on it.
     */
    public AchTransferPresenter achTransfer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entrustService = new PendingTransferService(getContext());
    }

    /**
     * Handles back itself: it leaves this screen, opens a new PendingTransferBaseFragment and
     * returns true.
     */
    @Override
    public boolean allowsBackPress() {
        navigateBack();
        navigateTo(new PendingTransferBaseFragment(), true);
        return true;
    }

    /**
     * Only clears the toolbar's navigation icon; no menu is inflated and the superclass method is
     * not called.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        toolbar.setNavigationIcon(null);
    }

    /**
     * The service call depends on the transfer: any type other than TransferFrequency.ONE_OFF goes
     * to submitRecurringAction, and ONE_OFF goes to submitPendingAction. Both receive RELEASE, the
     * transfer's recipientName, ACH_TRANSFER and the token.
     */
    @Override
    public void submitToken(String token) {
        if (!TransferFrequency.ONE_OFF.equals(achTransfer.transfer.type)) {
            entrustService.submitRecurringAction(
                    TransferAction.RELEASE,
                    achTransfer.transfer.recipientName,
                    TransferType.ACH_TRANSFER,
                    null,
                    null,
                    token,
                    new PendingTransferService.RecurringActionCallback() {
                        @Override
                        public void onSuccess(String reference) {
                            // The returned reference is written into recipientName on the shared
                            // transfer before newInstance, so the confirmation screen is built
                            // from the updated presenter.
                            achTransfer.transfer.setRecipientName(reference);
                            final BaseConfirmationFragment fragment = ACHTransferConfirmationFragment.newInstance(achTransfer);
                            // Status and header are set on the fragment after newInstance and
                            // before navigating, which fixes the success wording it opens with.
                            fragment.status = BaseConfirmationFragment.Status.SUCCESS;
                            fragment.headerTitle = AchReleaseEntrustFragment.this.getString(R.string.send_money_submitted);
                            AchReleaseEntrustFragment.this.navigateTo(fragment, true);
                        }

                        @Override
                        public void onError(ServiceError error) {
                            // Only a TitledServiceError leads to the confirmation screen in its
                            // error state. Its body is the error message, two line breaks, then
                            // the send_money_autorelease_error text: a message M shows as M, a
                            // blank line, then that notice. Every other error stays on this screen
                            // and is passed to progressHelper.
                            if (error instanceof TitledServiceError) {
                                final BaseConfirmationFragment fragment = ACHTransferConfirmationFragment.newInstance(achTransfer);
                                fragment.setErrorMessage(AchReleaseEntrustFragment.this.getString(R.string.send_money_incomplete),
                                        error.getMessage() + "\n\n" +
                                                AchReleaseEntrustFragment.this.getString(R.string.send_money_autorelease_error));
                                AchReleaseEntrustFragment.this.navigateTo(fragment, true);
                            } else {
                                progressHelper.handleError(error);
                            }
                        }
                    }
            );
        } else {
            // One-off branch: it sends the same RELEASE request through submitPendingAction, which
            // takes two more arguments, both null here. Its callbacks do the same work as the
            // recurring ones above.
            entrustService.submitPendingAction(
                    TransferAction.RELEASE,
                    achTransfer.transfer.recipientName,
                    TransferType.ACH_TRANSFER,
                    null,
                    null,
                    token,
                    null,
                    null,
                    new PendingTransferService.PendingActionCallback() {
                        @Override
                        public void onSuccess(String reference) {
                            // Same reference write-back as the recurring branch, so both paths
                            // leave recipientName holding the service's reply.
                            achTransfer.transfer.setRecipientName(reference);
                            final BaseConfirmationFragment fragment = ACHTransferConfirmationFragment.newInstance(achTransfer);
                            fragment.status = BaseConfirmationFragment.Status.SUCCESS;
                            fragment.headerTitle = AchReleaseEntrustFragment.this.getString(R.string.send_money_submitted);
                            AchReleaseEntrustFragment.this.navigateTo(fragment, true);
                        }

                        @Override
                        public void onError(ServiceError error) {
                            if (error instanceof TitledServiceError) {
                                final BaseConfirmationFragment fragment = ACHTransferConfirmationFragment.newInstance(achTransfer);
                                fragment.setErrorMessage(AchReleaseEntrustFragment.this.getString(R.string.send_money_incomplete),
                                        error.getMessage() + "\n\n" +
                                                AchReleaseEntrustFragment.this.getString(R.string.send_money_autorelease_error));
                                AchReleaseEntrustFragment.this.navigateTo(fragment, true);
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
        // Runs after super.onViewCreated, so the release title replaces whatever the base class or
        // layout put in txtTitle.
        txtTitle.setText(getString(R.string.entrust_securetoken_release));
    }

    @Override
    public void onDestroy() {
        // Stops outstanding work tied to this screen: the service request and the presenter's
        // loaders. achTransfer must be non-null here, or this line throws.
        super.onDestroy();
        entrustService.cancel();
        achTransfer.cancelLoaders();
    }
}
