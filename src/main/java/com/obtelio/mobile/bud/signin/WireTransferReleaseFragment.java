/*
 * Confirms the release of a wire transfer with grid-card pins. onCreate creates the
 * PendingTransferService, and onSubmit sends the release through it, choosing
 * submitRecurringAction or submitPendingAction from the record's frequency. Both callbacks lead to
 * a WireTransferConfirmationFragment built from the same WireTransferState, marked successful or
 * carrying an incomplete-transfer message. Back presses reopen the pending list, and onDestroy
 * cancels the service and the state's loaders.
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
import app.transfer.model.MobileTransferRecord;
import app.transfer.model.TransferFrequency;
import app.transfer.model.TransferType;
import app.transfer.wire.WireTransferState;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;
import com.obtelio.mobile.bud.transfers.ui.WireTransferConfirmationFragment;

@LayoutRes(R.layout.fragment_signin_entrust)
public class WireTransferReleaseFragment extends EntrustGridCardFragment {

	/**
	 * Not assigned in this class. onSubmit reads transfer.transfer, so it must be set before
	 * submit.
	 */
	public WireTransferState transfer;
	public PendingTransferService requestService;

	/** {@inheritDoc} */
	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestService = new PendingTransferService(getContext());
	}

	/** {@inheritDoc} */
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Only clears the navigation icon; nothing is inflated into the menu.
		toolbar.setNavigationIcon(null);
	}

	/** {@inheritDoc} */
	@Override public final void onDestroy() {
		super.onDestroy();
		requestService.cancel();
		// transfer must be set by the time the fragment is destroyed, as cancelLoaders is called
		// on it without a null check.
		transfer.cancelLoaders();
	}

	@Override
	public final void onSubmit(String[] selectedPins) {
		MobileTransferRecord transferRecord = transfer.transfer;
		// ONE_OFF.equals is called on the constant, so a null frequency counts as recurring rather
		// than throwing. Any value other than ONE_OFF, or null, takes submitRecurringAction.
		boolean isRecurring = !TransferFrequency.ONE_OFF.equals(transferRecord.frequency);
		if (isRecurring) {
			requestService.submitRecurringAction(TransferAction.RELEASE, transferRecord.memo, TransferType.WIRE_TRANSFER, null, selectedPins, null, new PendingTransferService.RecurringActionCallback() {
				@Override public void onSuccess(String memo) {
					// The memo returned by the service is written back into the state before the
					// confirmation is built, so that screen reads the updated memo.
					transfer.transfer.setMemo(memo);
					BaseConfirmationFragment confirmationFragment = WireTransferConfirmationFragment.createForTransfer(transfer);
					confirmationFragment.status = BaseConfirmationFragment.Status.SUCCESS;
					navigateTo(confirmationFragment, true);
				}

				@Override public void onError(ServiceError error) {
					if (error instanceof TitledServiceError) {
						BaseConfirmationFragment confirmationFragment= WireTransferConfirmationFragment.createForTransfer(transfer);
						// A titled error still opens the confirmation screen, with the server
						// message and the auto-release error text separated by a blank line. Other
						// errors go to progressHelper.
						confirmationFragment.setErrorMessage(getString(R.string.send_money_incomplete), error.getMessage() + "\n\n" + getString(R.string.send_money_autorelease_error));
						navigateTo(confirmationFragment, true);
					} else {
						progressHelper.handleError(error);
					}
				}
			});
		} else {
			requestService.submitPendingAction(TransferAction.RELEASE, transferRecord.memo, TransferType.WIRE_TRANSFER, null, selectedPins, null, null, null, new PendingTransferService.PendingActionCallback() {
				@Override public void onSuccess(String memo) {
					transfer.transfer.setMemo(memo);
					BaseConfirmationFragment confirmationFragment = WireTransferConfirmationFragment.createForTransfer(transfer);
					confirmationFragment.status = BaseConfirmationFragment.Status.SUCCESS;
					navigateTo(confirmationFragment, true);
				}

				@Override public void onError(ServiceError error) {
					if (error instanceof TitledServiceError) {
						BaseConfirmationFragment confirmationFragment = WireTransferConfirmationFragment.createForTransfer(transfer);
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
		// Pops this screen, then opens a new PendingTransferBaseFragment, and returns true.
		navigateBack();
		navigateTo(new PendingTransferBaseFragment(), true);
		return true;
	}
}
