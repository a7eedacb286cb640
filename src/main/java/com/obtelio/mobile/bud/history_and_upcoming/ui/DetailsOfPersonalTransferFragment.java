package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.d_2;

import butterknife.BindView;

import app.annotation.LayoutRes;
import app.config.PropertyTree;
import app.confirmation.ConfirmationRow;
import ui.expandable.DetailItem;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.errors2.ServiceError;
import ui.expandable.DetailSection;
import ui.expandable.ExpandableDetailsAdapter;
import app.ui.flow.ErrorDialogHandler;
import account.format.AccountFormatter;
import app.history.actions.RecurringQueueAdapter;
import app.history.actions.ScheduledHistoryProgressFragment;
import mapping.TransferMapper;
import app.transfers.model.ScheduledTransfer;
import app.transfers.model.TransferAction;
import app.transfers.model.TransferItem;
import app.network.callbacks.TransferHistoryService;
import app.payments.pending.Money;
import app.payments.pending.WireTransfer;
import account.details.Utils2;
import app.session.SessionManager;
import app.root.StringUtils;
import history.transfers.UpcomingTransferManager;
import app.util.NullableStrings;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.movemoney.transferfunds.PersonalTransferFragment;

import java.util.ArrayList;

@LayoutRes(R.layout.fragment_expandablelist_details)
public class DetailsOfPersonalTransferFragment extends BaseFragment {

	public static final int REQUEST_NONE = 0;
	public ArrayList<DetailItem> groups;
	@BindView(R.id.lvExp)
	ExpandableListView expListView;
	public RecurringQueueAdapter listController;
	public ScheduledTransfer transferDetails;
	public UpcomingTransferManager transferPresenter;

	/**
	 * Maps the shown ScheduledTransfer to a WireTransfer and opens PersonalTransferFragment with
	 * it under "transfer" and the given status under "recurringStatus".
	 */
	public static void navigateToPersonalTransfer(DetailsOfPersonalTransferFragment fragment, String recurringStatus) {
		WireTransfer transfer = TransferMapper.toWireTransfer(fragment.transferDetails);

		PersonalTransferFragment frag2 = new PersonalTransferFragment();
		Bundle args = new Bundle();
		args.putSerializable("transfer", transfer);
		args.putString("recurringStatus", recurringStatus);
		frag2.setArguments(args);
		fragment.navigateTo(frag2, true);
	}

	/**
	 * Initializing fragment values
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On recreation the transfer comes back under the same "transfer" key that
		// onSaveInstanceState writes. On first creation it has to be set by whoever creates this
		// fragment, because onViewCreated dereferences it.
		if (savedInstanceState != null) {
			transferDetails = ((ScheduledTransfer) savedInstanceState.getSerializable("transfer"));
		}

		// Keeps a presenter that was already assigned and only creates one when none is present.
		if (transferPresenter == null) {
			transferPresenter = new UpcomingTransferManager();
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// The key must match the one read back in onCreate.
		outState.putSerializable("transfer", transferDetails);
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (transferPresenter != null) {
			transferPresenter.refresh();
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		progressHelper.errorHandler = new ErrorDialogHandler(getContext(), this);

		setToolbarTitleText(getString(R.string.transfer_details));

		PropertyTree config = SessionManager.getInstance().config;
		// Session config flags: FREQUENCY hides the frequency rows, BANK_CODE hides the bank code
		// row, TRANSFER_MEMO hides the memo row.
		boolean disabled = config.getBoolean("personal_transfer.form.FREQUENCY.disabled");
		boolean disabled2 = config.getBoolean("personal_transfer.form.BANK_CODE.disabled");
		boolean disabled3 = config.getBoolean("personal_transfer.form.TRANSFER_MEMO.disabled");

		groups = new ArrayList<>();
		{
			DetailSection transferSection = new DetailSection();
			transferSection.title = "";

			ArrayList<Object> transferRows = new ArrayList<>();

			String name = AccountFormatter.displayAccount(transferDetails.fromAccount);
			// With an empty display name only the account number is shown. Otherwise the result is
			// "name - currency" plus a line break and the number, e.g. "Chequing - CAD" then
			// "12345"; an empty currency becomes the not-available text.
			String fromText = !NullableStrings.isNullOrEmpty(name) ?
				String.format("%s - %s%n%s",
					name,
					!NullableStrings.isNullOrEmpty(transferDetails.fromAccount.currency) ? transferDetails.fromAccount.currency : getString(R.string.not_available),
					transferDetails.fromAccount.accountNumber
				)
				: transferDetails.fromAccount.accountNumber;

			// Only added when the destination and its source household are both present; the row
			// sits above the from-account row.
			if (hasMultipleHouseholds()) {
				TransferItem item = transferDetails.destination;
				if (
					item != null
						&& item.fromHousehold != null
					)
					transferRows.add(ConfirmationRow.textRow(getString(R.string.from_company),
						String.format("%s",
							!NullableStrings.isNullOrEmpty(transferDetails.destination.fromHousehold.getHouseHoldName()) ?
								transferDetails.destination.fromHousehold.getHouseHoldName() : getString(R.string.not_available
								)
						)
					)
				);
			}
			transferRows.add(
				ConfirmationRow.textRow(getString(R.string.move_money_from), fromText)
			);


			// Only added when the destination household is present; the row sits above the
			// to-account row.
			if (hasMultipleHouseholds()) {
				if (
					transferDetails.destination != null
						&& transferDetails.destination.toHousehold != null
					)
					transferRows.add(ConfirmationRow.textRow(getString(R.string.to_company),
						String.format("%s",
							!NullableStrings.isNullOrEmpty(transferDetails.destination.toHousehold.getHouseHoldName()) ?
								transferDetails.destination.toHousehold.getHouseHoldName() : getString(R.string.not_available
								)
						)
					)
				);
			}

			transferRows.add(ConfirmationRow.textRow(getString(R.string.move_money_to),
				String.format("%s - %s%n%s",
					transferDetails.destination.name,
					!NullableStrings.isNullOrEmpty(transferDetails.destination.currency) ? transferDetails.destination.currency : getString(R.string.not_available),
					transferDetails.destination.accountNumber)
				)
			);

			transferRows.add(ConfirmationRow.textRow(getString(R.string.move_money_amount),
				String.format("%s %s",
					transferDetails.amount.getDisplayAmount(),
					transferDetails.amount.currency)));
			String fromCurrency = transferDetails.fromAccount.currency;
			String toCurrency = transferDetails.destination.currency;

			// Currency rows appear only when both currencies are non-blank and differ ignoring
			// case, so "cad" and "CAD" count as the same currency.
			if (!StringUtils.isBlank(fromCurrency) && !StringUtils.isBlank(toCurrency) && !fromCurrency.equalsIgnoreCase(toCurrency)) {
				boolean noRate = StringUtils.isBlank(transferDetails.exchangeRate);
				Money convertedAmount = transferDetails.convertedAmount;
				// The rate line needs both a rate and a converted amount, e.g. "1 CAD = 0.7300
				// USD". The converted amount row below needs only the converted amount.
				if (!noRate && convertedAmount != null) {
					String rate = "1 " + transferDetails.amount.currency + " = " + transferDetails.exchangeRate + " " + convertedAmount.currency;
					transferRows.add(ConfirmationRow.flaggedRow(getString(R.string.exchange_rate), false, rate));
				}
				if (convertedAmount != null) {
					String converted = String.valueOf(convertedAmount.getDisplayAmount() + " " + convertedAmount.currency);
					transferRows.add(ConfirmationRow.textRow(getString(R.string.converted_amount), converted));
				}
			}

			if (transferDetails.scheduledDate != null) {
				String label = getString(R.string.when);
				d_2.b(transferDetails.scheduledDate, label, transferRows);
			}

			if (transferDetails.processedDate != null) {
				String label = getString(R.string.processed_date);
				d_2.b(transferDetails.processedDate, label, transferRows);
			}

			if (!disabled) {
				if (transferDetails.frequency != null) {
					transferRows.add(ConfirmationRow.textRow(getString(R.string.frequency), transferDetails.frequency.getLabel()));
					// Duration and total are shown only for recurring schedules.
					if (!transferDetails.frequency.isOneTime()) {
						transferRows.add(
							ConfirmationRow.textRow(getString(R.string.duration_transfers), transferDetails.frequency.getDuration())
						);
						transferRows.add(
							ConfirmationRow.textRow(getString(R.string.entered_total), transferDetails.frequency.getTotal()));
					}
				}
			}

			String statusText = transferDetails.status.toString();
			transferRows.add(ConfirmationRow.textRow(getString(R.string.status), statusText));

			if (!StringUtils.isBlank(transferDetails.debitMessage)) {
				transferRows.add(ConfirmationRow.textRow(getString(R.string.message_debit_optional_string),
					transferDetails.debitMessage));
			}

			if (!StringUtils.isBlank(transferDetails.creditMessage)) {
				transferRows.add(ConfirmationRow.textRow(getString(R.string.message_credit_optional_string), 
					transferDetails.creditMessage));
			}

			if (!StringUtils.isBlank(transferDetails.bankMemo)) {
				transferRows.add(ConfirmationRow.textRow(getString(R.string.memo_rbc), 
					transferDetails.bankMemo.toString()));
			}

			// Added whenever the memo is enabled, even when the memo itself is blank.
			if (!disabled3) {
				transferRows.add(ConfirmationRow.textRow(getString(R.string.memo), transferDetails.memo));
			}

			transferSection.items = transferRows;

			groups.add(transferSection);
		}

		{
			DetailSection additionalSection = new DetailSection();
			additionalSection.title = getString(R.string.additional_information);

			ArrayList<Object> additionalRows = new ArrayList<>();

			String companyName = transferDetails.companyName;
			// With several households the company already appears as the From and To company rows,
			// so it is listed here only for a single household.
			if (!StringUtils.isBlank(companyName) && !hasMultipleHouseholds()) {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.company_name), companyName));
			}
			// Created by and created date always get a row, falling back to the not-available
			// text.
			if (transferDetails.createdBy != null) {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.created_by), transferDetails.createdBy));
			} else {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.created_by),
					getString(R.string.not_available)));
			}

			if (transferDetails.createdDate != null) {
				String date2 = getString(R.string.created_date);
				d_2.b(transferDetails.createdDate, date2, additionalRows);
			} else {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.created_date),
					getString(R.string.not_available)));
			}

			if (transferDetails.approvedBy1 != null) {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.approved_by1), transferDetails.approvedBy1));
			}

			if (transferDetails.approvedDate1 != null) {
				String date3 = getString(R.string.approved_date1);
				d_2.b(transferDetails.approvedDate1, date3, additionalRows);
			}

			if (transferDetails.approvedBy2 != null) {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.approved_by2), transferDetails.approvedBy2));
			}

			if (transferDetails.approvedDate2 != null) {
				String date4 = getString(R.string.approved_date2);
				d_2.b(transferDetails.approvedDate2, date4, additionalRows);
			}

			if (transferDetails.approvedBy3 != null) {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.approved_by3), transferDetails.approvedBy3));
			}

			if (transferDetails.approvedDate3 != null) {
				String date5 = getString(R.string.approved_date3);
				d_2.b(transferDetails.approvedDate3, date5, additionalRows);
			}

			if (transferDetails.rejectedBy != null) {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.rejected_by), transferDetails.rejectedBy));
			}

			if (transferDetails.rejectedDate != null) {
				String date6 = getString(R.string.rejected_date);
				d_2.b(transferDetails.rejectedDate, date6, additionalRows);
			}

			if (transferDetails.rejectedReason != null) {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.rejected_reason), transferDetails.rejectedReason));
			}

			if (transferDetails.cancelledBy != null) {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.cancelled_by), transferDetails.cancelledBy));
			}

			if (transferDetails.cancelledDate != null) {
				String date7 = getString(R.string.cancelled_date);
				d_2.b(transferDetails.cancelledDate, date7, additionalRows);
			}

			if (transferDetails.lastModifiedBy != null) {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.last_modified_by), transferDetails.lastModifiedBy));
			}

			if (transferDetails.lastModifiedDate != null) {
				String date8 = getString(R.string.last_modified_date);
				d_2.b(transferDetails.lastModifiedDate, date8, additionalRows);
			}

			if (transferDetails.approvedBy != null) {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.approved_by), transferDetails.approvedBy));
			}

			if (transferDetails.approvedDate != null) {
				String date9 = getString(R.string.approved_date);
				d_2.b(transferDetails.approvedDate, date9, additionalRows);
			}

			if (transferDetails.releasedBy != null) {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.released_by), transferDetails.releasedBy));
			}

			if (transferDetails.releasedDate != null) {
				String date10 = getString(R.string.released_date);
				d_2.b(transferDetails.releasedDate, date10, additionalRows);
			}

			if (!StringUtils.isBlank(transferDetails.amount.currency.code)) {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.destination_currency),
					transferDetails.amount.currency.code));
			}

			// When both IDs are set and equal, only the approval ID is shown. When they differ,
			// both are shown. With no approval ID, only the transfer ID is shown.
			if (isNonZeroValue(transferDetails.transferId) && isNonZeroValue(transferDetails.approvalId)) {
				if (transferDetails.approvalId.equals(transferDetails.transferId))
					additionalRows.add(ConfirmationRow.textRow(getString(R.string.approval_id), transferDetails.approvalId));
				else {
					additionalRows.add(ConfirmationRow.textRow(getString(R.string.approval_id), transferDetails.approvalId));
					additionalRows.add(ConfirmationRow.textRow(getString(R.string.transfer_id), transferDetails.transferId));
				}
			} else if (isNonZeroValue(transferDetails.transferId)) {
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.transfer_id), transferDetails.transferId));
			}

			if (!disabled2)
				additionalRows.add(ConfirmationRow.textRow(getString(R.string.bank_code), transferDetails.bankCode));

			additionalSection.items = additionalRows;
			groups.add(additionalSection);
		}

		{
			// Holds only the action row that the edit and delete listeners are attached to.
			DetailSection footerSection = new DetailSection();
			footerSection.title = "";

			ArrayList<Object> footerRows = new ArrayList<>();
			footerRows.add(ConfirmationRow.actionsRow());
			footerSection.items = footerRows;

			groups.add(footerSection);
		}

		ExpandableDetailsAdapter adapter = new ExpandableDetailsAdapter(getContext(), groups);
		adapter.editListener = new EditTransferClickListener();
		adapter.deleteListener = new DeleteTransferClickListener();

		// A read-only transfer disables both actions regardless of the session permissions.
		adapter.deleteEnabled = !transferDetails.readOnly
			&& Utils2.getSession().canDelete(transferDetails);
		adapter.editEnabled = !transferDetails.readOnly
			&& Utils2.getSession().canEdit(transferDetails);

		expListView.setAdapter(adapter);
		// There are always three groups, so this expands the transfer section and the footer and
		// leaves the additional information section collapsed.
		expListView.expandGroup(0);
		expListView.expandGroup(adapter.getGroupCount() - 1);
	}

	public final class DeleteTransferClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View v) {
			// Offers cancel or all occurrences; only the all-occurrences choice runs an action.
			DialogFactory.showTouchAwareDialog(getActivity(),
				getString(R.string.delete),
				getString(R.string.delete_item),
					new SingleDeleteAction(),
					new CancelSeriesAction(),
				getString(R.string.cancel_button), getString(R.string.all_occurences), "").show();
		}

		// Intentionally does nothing
		public final class SingleDeleteAction implements ActionCallback {
			@Override
			public final void run() {
			}
		}

		// Cancel all occurrences
		public final class CancelSeriesAction implements ActionCallback {

			@Override
			public final void run() {
				// Progress is shown before the request starts and stays up until one of the
				// callbacks runs.
				ScheduledHistoryProgressFragment progressFraqment = new ScheduledHistoryProgressFragment();
				baseActivity.showProgress(progressFraqment);
				transferPresenter.performAction(TransferAction.CANCEL_SERIES, transferDetails,
					new CancelSeriesCallback());
			}

			public final class CancelSeriesCallback implements TransferHistoryService
				.ActionCallback {

				@Override
				public final void onError(ServiceError error) {
					progressHelper.showError(error);
				}

				@Override
				public final void onSuccess() {
					// Removes the cancelled transfer from the presenter's pending items and, when
					// a list controller was supplied, from the list data too, so neither shows it
					// again.
					transferPresenter.pendingItems.remove(transferDetails);

					if (listController != null) {
						listController.data.choices.remove(transferDetails);
						listController.refresh();
					}

					// Called twice, so two navigation steps are undone, not just this screen.
					goBack();
					goBack();
					// Uses the application context because this fragment has just been navigated
					// away from.
					Toast.makeText(
						Application.instance, CommonHelper.getCancelActionMessage
						(transferDetails.transferType, TransferAction.CANCEL_SERIES), Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	public final class EditTransferClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View view) {
			// Recurrence is decided by comparing the localized label with the one-time label text,
			// so the two strings must match exactly. A null frequency fails here.
			String frequencyLabel = transferDetails.frequency.getLabel();
			String oneTimeLabel = getString(R.string.one_time_payment_confirmation_message_label);
			if (!frequencyLabel.equals(oneTimeLabel)) {
				navigateToPersonalTransfer(DetailsOfPersonalTransferFragment.this, "recurringTransfer");
			} else {
				navigateToPersonalTransfer(DetailsOfPersonalTransferFragment.this, "nonRecurringTransfer");
			}
		}
	}
}
