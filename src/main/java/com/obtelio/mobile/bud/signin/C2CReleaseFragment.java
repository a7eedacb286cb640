/*
 * Confirms the release of a C2C transfer with grid-card pins. onCreate builds the
 * PendingTransferService, and onSubmit sends the release through it as a recurring or a pending
 * action, depending on the draft held by the transfer presenter. The callbacks then move to a
 * C2CTransferConfirmationFragment showing either success or an incomplete-transfer error.
 * onDestroy cancels the service and the presenter's loaders, and a back press returns to the
 * pending transfers list.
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
import app.transfer.model.TransferDraft;
import app.transfer.model.TransferType;
import app.transfer.wire.C2cTransferPresenter;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferConfirmationFragment;

@LayoutRes(R.layout.fragment_signin_entrust)
public class C2CReleaseFragment extends EntrustGridCardFragment {

	/**
	 * Not assigned in this class. onSubmit and onDestroy dereference it, so it must be set before
	 * either of them runs.
	 */
	public C2cTransferPresenter transfer;
	public PendingTransferService requestService;

	/** {@inheritDoc} */
	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestService = new PendingTransferService(getContext());
	}

	/** {@inheritDoc} */
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Only clears the toolbar's navigation icon; no menu items are inflated here.
		toolbar.setNavigationIcon(null);
	}

	/** {@inheritDoc} */
	@Override public final void onDestroy() {
		super.onDestroy();
		requestService.cancel();
		transfer.cancelLoaders();
	}

	@Override
	public final void onSubmit(String[] selectedPins) {
		TransferDraft transferDraft = transfer.transfer;
		// Only a recurring draft whose fees are not yet validated goes through
		// submitRecurringAction. A validated recurring draft, or a one-off one, takes the
		// pending-action path below.
		if (transferDraft.isRecurring() && !transferDraft.feesValidated) {
			requestService.submitRecurringAction(TransferAction.RELEASE, transferDraft.reference, TransferType.C2C_TRANSFER, null, selectedPins, null, new PendingTransferService.RecurringActionCallback() {
				@Override public void onSuccess(String reference) {
					// The reference returned by the service replaces the draft's, so the
					// confirmation screen built next from the same presenter sees the new value.
					transferDraft.reference = reference;
					BaseConfirmationFragment confirmationFragment = C2CTransferConfirmationFragment.newInstance(transfer);
					confirmationFragment.status = BaseConfirmationFragment.Status.SUCCESS;
					navigateTo(confirmationFragment, true);
				}

				@Override public void onError(ServiceError error) {
					if (error instanceof TitledServiceError) {
						BaseConfirmationFragment confirmationFragment = C2CTransferConfirmationFragment.newInstance(transfer);
						// The confirmation screen shows the server message, a blank line, then the
						// auto-release error text. Errors that are not titled are passed to
						// progressHelper instead.
						confirmationFragment.setErrorMessage(getString(R.string.send_money_incomplete), error.getMessage() + "\n\n" + getString(R.string.send_money_autorelease_error));
						navigateTo(confirmationFragment, true);
					} else {
						progressHelper.handleError(error);
					}
				}
			});
		} else {
			requestService.submitPendingAction(TransferAction.RELEASE, transferDraft.reference, TransferType.C2C_TRANSFER, null, selectedPins, null, null, null, new PendingTransferService.PendingActionCallback() {
				@Override public void onSuccess(String reference) {
					transferDraft.reference = reference;
					BaseConfirmationFragment confirmationFragment = C2CTransferConfirmationFragment.newInstance(transfer);
					confirmationFragment.status = BaseConfirmationFragment.Status.SUCCESS;
					navigateTo(confirmationFragment, true);
				}

				@Override public void onError(ServiceError error) {
					if (error instanceof TitledServiceError) {
						BaseConfirmationFragment confirmationFragment = C2CTransferConfirmationFragment.newInstance(transfer);
						confirmationFragment.setErrorMessage(getString(R.string.send_money_incomplete), error.getMessage() + "\n\n" + getString(R.string.send_money_autorelease_error));
						navigateTo(confirmationFragment, true);
					} else {
						progressHelper.handleError(error);
					}
				}
			});
		}
	}

	/** {@inheritDoc} */
	@Override public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		txtTitle.setText(getString(R.string.entrust_securecard_release));
	}

	/** {@inheritDoc} */
	@Override
	public final boolean allowsBackPress() {
		// Pops this screen, then opens a fresh pending transfers list, and returns true.
		navigateBack();
		navigateTo(new PendingTransferBaseFragment(), true);
		return true;
	}
}
