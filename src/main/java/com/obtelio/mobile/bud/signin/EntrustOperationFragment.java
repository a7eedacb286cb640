/*
 * Confirms an approve, release or delete action on a pending transfer with grid-card pins.
 * onSubmit sends the action through PendingTransferService, using submitRecurringAction for a bulk
 * action on a WireTransfer and submitPendingAction otherwise. On success, both paths leave this
 * screen, open either the history list or the pending-transfers list, show a toast, and ask the
 * post-auth activity for its notification interval. The action field also picks the screen title
 * in onViewCreated.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.annotation.LayoutRes;
import app.errors2.ErrorHandler;
import app.errors2.AuthenticationError;
import app.errors2.FieldErrorException;
import app.errors2.ServiceError;
import app.network.callbacks.PendingTransferService;
import app.payments.pending.PendingTransfer;
import app.payments.pending.TransferAction;
import app.payments.pending.WireTransfer;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;

/**
 * @see R.layout.fragment_signin_entrust
 */
@LayoutRes(R.layout.fragment_signin_entrust)
public class EntrustOperationFragment extends EntrustGridCardFragment {
	/**
	 * When true, a successful submit lands on HistoryAndUpcomingFragment instead of
	 * PendingTransferBaseFragment.
	 */
	public Boolean showHistory = false;
	public PendingTransfer paymentRequest;
	/**
	 * Must be set before the view is created and before submit, because onViewCreated and onSubmit
	 * call equals on it.
	 */
	public TransferAction action;
	public final static int DEFAULT_INDEX = 0;

	public PendingTransferService requestService;

	/** {@inheritDoc} */
	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestService = new PendingTransferService(getContext());
	}

	/** {@inheritDoc} */
	@Override public final void onDestroy() {
		super.onDestroy();
		requestService.cancel();
	}

	@Override
	public final void onSubmit(String[] selectedPins) {
		// For example, RELEASE_ALL on a WireTransfer takes the recurring path with the frequency
		// count and limits. RELEASE_ALL on any other PendingTransfer, or RELEASE on a wire, takes
		// the pending path with memo and limits.
		if (paymentRequest instanceof WireTransfer && (action.equals(TransferAction.DELETE_ALL) 
				|| action.equals(TransferAction.APPROVE_ALL)
				|| action.equals(TransferAction.RELEASE_ALL))) {
			requestService.submitRecurringAction(action, ((WireTransfer) paymentRequest).frequency.getCount(), paymentRequest.limits, null, selectedPins, null, new PendingTransferService.RecurringActionCallback() {
				@Override public void onSuccess(String result) {
					goBack();
					if (showHistory) {
						navigateTo(new HistoryAndUpcomingFragment(), false);
					} else {
						navigateTo(new PendingTransferBaseFragment(), false);
					}
					// The cast on the next line requires the hosting activity to be a
					// PostAuthMainActivity; otherwise a ClassCastException is thrown after
					// navigation has already happened.
					Toast.makeText(Application.instance, CommonHelper.getTransferActionMessage(paymentRequest.limits, action), Toast.LENGTH_LONG).show();
					((PostAuthMainActivity) baseActivity).requestNotificationInterval("true");
				}

				@Override public void onError(ServiceError error) {
					// Authentication and field errors are shown in txtError through ErrorHandler,
					// and all other errors go to progressHelper. In either case the sign-in
					// button's loading state is cleared.
					if (error instanceof AuthenticationError || error instanceof FieldErrorException) {
						new ErrorHandler(EntrustOperationFragment.this, txtError).handle(error);
					} else {
						progressHelper.handleError(error);
					}
					setLoading(false, btnSignIn);
				}
			});
		} else {
			requestService.submitPendingAction(action, paymentRequest.memo, paymentRequest.limits, null, selectedPins, null, null, null, new PendingTransferService.PendingActionCallback() {
				@Override public void onSuccess(String result) {
					goBack();
					if (showHistory) {
						navigateTo(new HistoryAndUpcomingFragment(), false);
					} else {
						navigateTo(new PendingTransferBaseFragment(), false);
					}
					Toast.makeText(Application.instance, CommonHelper.getTransferActionMessage(paymentRequest.limits, action), Toast.LENGTH_LONG).show();
					((PostAuthMainActivity) baseActivity).requestNotificationInterval("true");
				}

				@Override public void onError(ServiceError error) {
					if (error instanceof AuthenticationError || error instanceof FieldErrorException) {
						new ErrorHandler(EntrustOperationFragment.this, txtError).handle(error);
					} else {
						progressHelper.handleError(error);
					}
					setLoading(false, btnSignIn);
				}
			});
		}
	}

	/** {@inheritDoc} */
	@Override public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// An action outside these three pairs leaves txtTitle unchanged.
		if (action.equals(TransferAction.RELEASE) || action.equals(TransferAction.RELEASE_ALL)) {
			txtTitle.setText(getString(R.string.entrust_securecard_release));

		} else if (action.equals(TransferAction.APPROVE) || action.equals(TransferAction.APPROVE_ALL)) {
			txtTitle.setText(getString(R.string.entrust_securecard_approve));

		} else if (action.equals(TransferAction.DELETE) || action.equals(TransferAction.DELETE_ALL)) {
			txtTitle.setText(getString(R.string.entrust_securecard_delete));
		}
	}
}
