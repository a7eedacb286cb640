/*
 * Collects a secure token to release, approve or delete pending transfers; the action and target
 * arrive through public fields. submitToken sends the action through the PendingTransferService
 * made in onCreate. Bulk actions on a WireTransfer use the recurring call, and everything else
 * uses the pending call. On success it leaves this screen, opens history or the pending list,
 * shows a toast and calls requestNotificationInterval on the host. On error it reports the failure
 * and ends the loading state.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.annotation.LayoutRes;
import app.errors2.AuthenticationError;
import app.errors2.FieldErrorException;
import app.errors2.ServiceError;
import app.network.callbacks.PendingTransferService;
import app.payments.pending.PendingTransfer;
import app.payments.pending.TransferAction;
import app.payments.pending.WireTransfer;
import app.errors2.ErrorHandler;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;

@LayoutRes(R.layout.fragment_signin_entrust)
public class SignInEntrustFragment extends EntrustTokenFragment {

	public static final int NO_FLAG = 0;

	public PendingTransferService entrustService;
	public TransferAction action;
	public PendingTransfer request;
	/**
	 * A boxed Boolean, auto-unboxed in the success callbacks, so assigning null makes them throw.
	 */
	public Boolean showHistory = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		entrustService = new PendingTransferService(getContext());
	}

	@Override
	public void submitToken(String token) {
		// Only a WireTransfer with DELETE_ALL, APPROVE_ALL or RELEASE_ALL goes to
		// submitRecurringAction, which is passed the wire frequency's count and request.limits.
		// Single actions and other transfer types use submitPendingAction with memo and limits.
		// action must be non-null.
		if (request instanceof WireTransfer &&
				(action.equals(TransferAction.DELETE_ALL) || action.equals(TransferAction.APPROVE_ALL) || action.equals(TransferAction.RELEASE_ALL))) {
			entrustService.submitRecurringAction(
					action,
					((WireTransfer) request).frequency.getCount(),
					request.limits,
					null,
					null,
					token,
					new PendingTransferService.RecurringActionCallback() {
						@Override
						public void onSuccess(String reference) {
							// Leaves this screen first, then opens the list chosen by showHistory.
							goBack();

							if (showHistory) {
								navigateTo(new HistoryAndUpcomingFragment(), false);
							} else {
								navigateTo(new PendingTransferBaseFragment(), false);
							}

							// The toast uses the application instance as its context rather than
							// this fragment. The cast that follows requires the host activity to
							// be a PostAuthMainActivity, or it throws ClassCastException.
							Toast.makeText(Application.instance,
										   CommonHelper.getTransferActionMessage(request.limits, action),
										   Toast.LENGTH_LONG).show();

							((PostAuthMainActivity)baseActivity).requestNotificationInterval("true");
						}

						@Override
						public void onError(ServiceError error) {
							// ErrorHandler shows authentication and field errors in txtError, and
							// all other errors go to progressHelper. In both cases
							// setLoading(false, btnSignIn) then clears the loading state on the
							// button.
							if (error instanceof AuthenticationError
									|| error instanceof FieldErrorException) {
								new ErrorHandler(SignInEntrustFragment.this, txtError).handle(error);
							} else {
								progressHelper.handleError(error);
							}
							setLoading(false, btnSignIn);
						}
					}
			);
		} else {
			entrustService.submitPendingAction(
					action,
					request.memo,
					request.limits,
					null,
					null,
					token,
					null,
					null,
					new PendingTransferService.PendingActionCallback() {
						@Override
						public void onSuccess(String reference) {
							goBack();

							if (showHistory) {
								navigateTo(new HistoryAndUpcomingFragment(), false);
							} else {
								navigateTo(new PendingTransferBaseFragment(), false);
							}

							Toast.makeText(Application.instance,
										   CommonHelper.getTransferActionMessage(request.limits, action),
										   Toast.LENGTH_LONG).show();

							((PostAuthMainActivity)baseActivity).requestNotificationInterval("true");
						}

						@Override
						public void onError(ServiceError error) {
							if (error instanceof AuthenticationError
									|| error instanceof FieldErrorException) {
								new ErrorHandler(SignInEntrustFragment.this, txtError).handle(error);
							} else {
								progressHelper.handleError(error);
							}
							setLoading(false, btnSignIn);
						}
					}
			);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Single and bulk forms of an action share one title; any other action keeps the layout's
		// title.
		if (action.equals(TransferAction.RELEASE) || action.equals(TransferAction.RELEASE_ALL)) {
			txtTitle.setText(getString(R.string.entrust_securetoken_release));
		} else if (action.equals(TransferAction.APPROVE) || action.equals(TransferAction.APPROVE_ALL)){
			txtTitle.setText(getString(R.string.entrust_securetoken_approve));
		} else if (action.equals(TransferAction.DELETE) || action.equals(TransferAction.DELETE_ALL)){
			txtTitle.setText(getString(R.string.entrust_securetoken_delete));
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any outstanding service request when the fragment is destroyed.
		entrustService.cancel();
	}
}
