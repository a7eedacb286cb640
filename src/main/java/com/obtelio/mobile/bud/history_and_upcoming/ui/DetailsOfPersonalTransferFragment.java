/*
 * Shows one scheduled or past personal transfer as a read-only expandable list and offers edit and
 * cancel actions for it. transferDetails must be set before onViewCreated, or restored from the
 * saved bundle in onCreate, because onViewCreated reads it to build three sections in order: the
 * main transfer rows, the additional audit rows, and a footer holding one empty row. Session
 * configuration flags decide whether the frequency, bank code and memo rows appear. The edit
 * listener converts the transfer and opens the transfer form through navigateToPersonalTransfer.
 * The delete dialog's series action asks upcomingTransferManager to cancel the series; on success
 * it removes the transfer from the manager's pending list and from recurringQueueAdapter, if one
 * is set, then goes back.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;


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
	/**
	 * Sections handed to the adapter, rebuilt from scratch on every onViewCreated as transfer,
	 * additional and footer, in that order.
	 */
	public ArrayList<DetailItem> groups;
	@BindView(R.id.lvExp)
	ExpandableListView expListView;
	/**
	 * When non-null, a successful series cancel also removes the transfer from this adapter's
	 * choices and refreshes it.
	 */
	public RecurringQueueAdapter recurringQueueAdapter;
	/**
	 * The transfer being shown; it must be non-null before onViewCreated and is saved and restored
	 * under the key "transfer".
	 */
	public ScheduledTransfer transferDetails;
	/**
	 * Created in onCreate only if none was assigned, refreshed on every resume, and used to send
	 * the cancel-series request.
	 */
	public UpcomingTransferManager upcomingTransferManager;

	/**
	 * Converts the shown transfer to a WireTransfer and opens the transfer form with it, plus the
	 * recurringStatus string the edit listener picks ("recurringTransfer" or
	 * "nonRecurringTransfer").
	 */
	public static void navigateToPersonalTransfer(DetailsOfPersonalTransferFragment fragment, String recurringStatus) {
		WireTransfer transfer = TransferMapper.toWireTransfer(fragment.transferDetails);

		PersonalTransferFragment personalTransferFragment = new PersonalTransferFragment();
		Bundle args = new Bundle();
		args.putSerializable("transfer", transfer);
		args.putString("recurringStatus", recurringStatus);
		personalTransferFragment.setArguments(args);
		fragment.navigateTo(personalTransferFragment, true);
	}

	/**
	 * Initializing fragment values
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A saved bundle takes priority over any transferDetails assigned before creation, so a
		// recreated fragment shows the transfer it saved.
		if (savedInstanceState != null) {
			transferDetails = ((ScheduledTransfer) savedInstanceState.getSerializable("transfer"));
		}

		// Only created when absent, so a manager assigned before onCreate is kept.
		if (upcomingTransferManager == null) {
			upcomingTransferManager = new UpcomingTransferManager();
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Writes the transfer under the same key that onCreate reads back.
		outState.putSerializable("transfer", transferDetails);
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (upcomingTransferManager != null) {
			upcomingTransferManager.refresh();
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// Errors passed to progressHelper, such as a failed series cancel, are shown through this
		// dialog handler.
		progressHelper.errorHandler = new ErrorDialogHandler(getContext(), this);

		setToolbarTitleText(getString(R.string.transfer_details));

		// Each flag that is true hides its rows: the recurrence rows, the bank code row or the
		// memo row.
		PropertyTree config = SessionManager.getInstance().config;
		boolean frequencyHidden = config.getBoolean("personal_transfer.form.FREQUENCY.disabled");
		boolean bankCodeHidden = config.getBoolean("personal_transfer.form.BANK_CODE.disabled");
		boolean transferMemoHidden = config.getBoolean("personal_transfer.form.TRANSFER_MEMO.disabled");

		groups = new ArrayList<>();
		{
			DetailSection transferSection = new DetailSection();
			transferSection.title = "";

			ArrayList<Object> transferRows = new ArrayList<>();

			String name = AccountFormatter.displayAccount(transferDetails.sourceAccount);
			// With a name "Checking" and a blank label this gives "Checking - <not available>", a
			// line break, then the account number; with no name, only the account number is shown.
			String fromText = !NullableStrings.isNullOrEmpty(name) ?
				String.format("%s - %s%n%s",
					name,
					!NullableStrings.isNullOrEmpty(transferDetails.sourceAccount.getLabel()) ? transferDetails.sourceAccount.getLabel() : getString(R.string.not_available),
					transferDetails.sourceAccount.accountNumber
				)
				: transferDetails.sourceAccount.accountNumber;

			// The household rows appear only when there are multiple households and the
			// destination carries that household; a blank household name falls back to the
			// not-available text.
			if (hasMultipleHouseholds()) {
				TransferItem item = transferDetails.destinationAccount;
				if (
					item != null
						&& item.fromHouseHold != null
					)
					transferRows.add(ConfirmationRow.create(getString(R.string.from_company),
						String.format("%s",
							!NullableStrings.isNullOrEmpty(transferDetails.destinationAccount.fromHouseHold.getHouseHoldName()) ?
								transferDetails.destinationAccount.fromHouseHold.getHouseHoldName() : getString(R.string.not_available
								)
						)
					)
				);
			}
			// The from row is always added, placed between the two household rows.
			transferRows.add(
				ConfirmationRow.create(getString(R.string.move_money_from), fromText)
			);


			if (hasMultipleHouseholds()) {
				if (
					transferDetails.destinationAccount != null
						&& transferDetails.destinationAccount.toHouseHold != null
					)
					transferRows.add(ConfirmationRow.create(getString(R.string.to_company),
						String.format("%s",
							!NullableStrings.isNullOrEmpty(transferDetails.destinationAccount.toHouseHold.getHouseHoldName()) ?
								transferDetails.destinationAccount.toHouseHold.getHouseHoldName() : getString(R.string.not_available
								)
						)
					)
				);
			}

			// destinationAccount is read here without a null check, so this row needs it to be
			// non-null.
			transferRows.add(ConfirmationRow.create(getString(R.string.move_money_to),
				String.format("%s - %s%n%s",
					transferDetails.destinationAccount.name,
					!NullableStrings.isNullOrEmpty(transferDetails.destinationAccount.currency) ? transferDetails.destinationAccount.currency : getString(R.string.not_available),
					transferDetails.destinationAccount.accountNumber)
				)
			);

			transferRows.add(ConfirmationRow.create(getString(R.string.move_money_amount),
				String.format("%s %s",
					transferDetails.amount.getDisplayAmount(),
					transferDetails.amount.currency)));
			String fromCurrency = transferDetails.sourceAccount.getLabel();
			String toCurrency = transferDetails.destinationAccount.currency;

			// Exchange rows need both currency strings to be non-blank and to differ ignoring
			// case, so "USD" against "usd" adds no rows.
			if (!StringUtils.isBlank(fromCurrency) && !StringUtils.isBlank(toCurrency) && !fromCurrency.equalsIgnoreCase(toCurrency)) {
				boolean noRate = StringUtils.isBlank(transferDetails.sourceAccountName);
				Money convertedAmount = transferDetails.destinationAmount;
				// The rate row needs a non-blank sourceAccountName value and a converted amount,
				// and reads "1 <amount currency> = <that value> <converted currency>".
				if (!noRate && convertedAmount != null) {
					String rate = "1 " + transferDetails.amount.currency + " = " + transferDetails.sourceAccountName + " " + convertedAmount.currency;
					transferRows.add(ConfirmationRow.createFlagged(getString(R.string.exchange_rate), false, rate));
				}
				// The converted-amount row is independent of the rate row and needs only
				// destinationAmount.
				if (convertedAmount != null) {
					String converted = String.valueOf(convertedAmount.getDisplayAmount() + " " + convertedAmount.currency);
					transferRows.add(ConfirmationRow.create(getString(R.string.converted_amount), converted));
				}
			}

			if (transferDetails.effectiveDate != null) {
				String label = getString(R.string.when);
				ConfirmationRow.addDateRow(transferDetails.effectiveDate, label, transferRows);
			}

			if (transferDetails.endDate != null) {
				String label = getString(R.string.processed_date);
				ConfirmationRow.addDateRow(transferDetails.endDate, label, transferRows);
			}

			// Limited recurrences add the duration and end rows as well; unlimited ones show only
			// the frequency description.
			if (!frequencyHidden) {
				if (transferDetails.recurrence != null) {
					transferRows.add(ConfirmationRow.create(getString(R.string.frequency), transferDetails.recurrence.getFrequencyDescription()));
					if (!transferDetails.recurrence.isUnlimited()) {
						transferRows.add(
							ConfirmationRow.create(getString(R.string.duration_transfers), transferDetails.recurrence.getLabel())
						);
						transferRows.add(
							ConfirmationRow.create(getString(R.string.entered_total), transferDetails.recurrence.getUntil()));
					}
				}
			}

			// status is read without a null check, so every shown transfer needs one; this row is
			// always present.
			String statusText = transferDetails.status.toString();
			transferRows.add(ConfirmationRow.create(getString(R.string.status), statusText));

			// Each of these three optional rows is added only when its value is non-blank.
			if (!StringUtils.isBlank(transferDetails.payeeId)) {
				transferRows.add(ConfirmationRow.create(getString(R.string.message_debit_optional_string),
					transferDetails.payeeId));
			}

			if (!StringUtils.isBlank(transferDetails.bankName)) {
				transferRows.add(ConfirmationRow.create(getString(R.string.message_credit_optional_string), 
					transferDetails.bankName));
			}

			if (!StringUtils.isBlank(transferDetails.payeeName)) {
				transferRows.add(ConfirmationRow.create(getString(R.string.memo_rbc), 
					transferDetails.payeeName.toString()));
			}

			// Unlike the rows above, the memo row is added even when the memo is blank, unless the
			// configuration hides it.
			if (!transferMemoHidden) {
				transferRows.add(ConfirmationRow.create(getString(R.string.memo), transferDetails.memo));
			}

			transferSection.items = transferRows;

			groups.add(transferSection);
		}

		{
			DetailSection additionalSection = new DetailSection();
			additionalSection.title = getString(R.string.additional_information);

			ArrayList<Object> additionalRows = new ArrayList<>();

			String companyName = transferDetails.recurrenceDescription;
			// Shown only for single-household users; with multiple households the from and to
			// household rows above are shown instead.
			if (!StringUtils.isBlank(companyName) && !hasMultipleHouseholds()) {
				additionalRows.add(ConfirmationRow.create(getString(R.string.company_name), companyName));
			}
			// The created-by and created-date rows are always present and fall back to the
			// not-available text.
			if (transferDetails.createdBy != null) {
				additionalRows.add(ConfirmationRow.create(getString(R.string.created_by), transferDetails.createdBy));
			} else {
				additionalRows.add(ConfirmationRow.create(getString(R.string.created_by),
					getString(R.string.not_available)));
			}

			if (transferDetails.createdDate != null) {
				ConfirmationRow.addDateRow(transferDetails.createdDate, getString(R.string.created_date), additionalRows);
			} else {
				additionalRows.add(ConfirmationRow.create(getString(R.string.created_date),
					getString(R.string.not_available)));
			}

			// The remaining audit rows follow in a fixed order, each added only when its value is
			// non-null.
			if (transferDetails.approvalNote != null) {
				additionalRows.add(ConfirmationRow.create(getString(R.string.approved_by1), transferDetails.approvalNote));
			}

			if (transferDetails.submittedDate != null) {
				ConfirmationRow.addDateRow(transferDetails.submittedDate, getString(R.string.approved_date1), additionalRows);
			}

			if (transferDetails.submittedBy != null) {
				additionalRows.add(ConfirmationRow.create(getString(R.string.approved_by2), transferDetails.submittedBy));
			}

			if (transferDetails.cancelDate != null) {
				ConfirmationRow.addDateRow(transferDetails.cancelDate, getString(R.string.approved_date2), additionalRows);
			}

			if (transferDetails.cancelledBy != null) {
				additionalRows.add(ConfirmationRow.create(getString(R.string.approved_by3), transferDetails.cancelledBy));
			}

			if (transferDetails.deletedDate != null) {
				ConfirmationRow.addDateRow(transferDetails.deletedDate, getString(R.string.approved_date3), additionalRows);
			}

			if (transferDetails.deletedBy != null) {
				additionalRows.add(ConfirmationRow.create(getString(R.string.rejected_by), transferDetails.deletedBy));
			}

			if (transferDetails.completedDate != null) {
				ConfirmationRow.addDateRow(transferDetails.completedDate, getString(R.string.rejected_date), additionalRows);
			}

			if (transferDetails.completedBy != null) {
				additionalRows.add(ConfirmationRow.create(getString(R.string.rejected_reason), transferDetails.completedBy));
			}

			if (transferDetails.failureReason != null) {
				additionalRows.add(ConfirmationRow.create(getString(R.string.cancelled_by), transferDetails.failureReason));
			}

			if (transferDetails.processedDate != null) {
				ConfirmationRow.addDateRow(transferDetails.processedDate, getString(R.string.cancelled_date), additionalRows);
			}

			if (transferDetails.lastModifiedBy != null) {
				additionalRows.add(ConfirmationRow.create(getString(R.string.last_modified_by), transferDetails.lastModifiedBy));
			}

			if (transferDetails.lastModifiedDate != null) {
				ConfirmationRow.addDateRow(transferDetails.lastModifiedDate, getString(R.string.last_modified_date), additionalRows);
			}

			if (transferDetails.approvedBy != null) {
				additionalRows.add(ConfirmationRow.create(getString(R.string.approved_by), transferDetails.approvedBy));
			}

			if (transferDetails.approvedDate != null) {
				ConfirmationRow.addDateRow(transferDetails.approvedDate, getString(R.string.approved_date), additionalRows);
			}

			if (transferDetails.releasedBy != null) {
				additionalRows.add(ConfirmationRow.create(getString(R.string.released_by), transferDetails.releasedBy));
			}

			if (transferDetails.releasedDate != null) {
				ConfirmationRow.addDateRow(transferDetails.releasedDate, getString(R.string.released_date), additionalRows);
			}

			if (!StringUtils.isBlank(transferDetails.amount.currency.code)) {
				additionalRows.add(ConfirmationRow.create(getString(R.string.destination_currency),
					transferDetails.amount.currency.code));
			}

			// When both ids pass and are equal, one approval-id row is shown; when they differ,
			// both rows are shown. A transfer id alone shows only its own row, and a reference
			// number alone shows nothing.
			if (isNonZeroValue(transferDetails.transferId) && isNonZeroValue(transferDetails.referenceNumber)) {
				if (transferDetails.referenceNumber.equals(transferDetails.transferId))
					additionalRows.add(ConfirmationRow.create(getString(R.string.approval_id), transferDetails.referenceNumber));
				else {
					additionalRows.add(ConfirmationRow.create(getString(R.string.approval_id), transferDetails.referenceNumber));
					additionalRows.add(ConfirmationRow.create(getString(R.string.transfer_id), transferDetails.transferId));
				}
			} else if (isNonZeroValue(transferDetails.transferId)) {
				additionalRows.add(ConfirmationRow.create(getString(R.string.transfer_id), transferDetails.transferId));
			}

			if (!bankCodeHidden)
				additionalRows.add(ConfirmationRow.create(getString(R.string.bank_code), transferDetails.bankCode));

			additionalSection.items = additionalRows;
			groups.add(additionalSection);
		}

		{
			// The footer section holds a single empty row and has no title.
			DetailSection footerSection = new DetailSection();
			footerSection.title = "";

			ArrayList<Object> footerRows = new ArrayList<>();
			footerRows.add(ConfirmationRow.empty());
			footerSection.items = footerRows;

			groups.add(footerSection);
		}

		ExpandableDetailsAdapter adapter = new ExpandableDetailsAdapter(getContext(), groups);
		adapter.editListener = new EditTransferClickListener();
		adapter.deleteListener = new DeleteTransferClickListener();

		// Edit and delete are enabled only for transfers that are not history and that the session
		// allows.
		adapter.deleteEnabled = !transferDetails.isHistory
			&& Utils2.getSession().canCancel(transferDetails);
		adapter.editEnabled = !transferDetails.isHistory
			&& Utils2.getSession().canEditTransfer(transferDetails);

		expListView.setAdapter(adapter);
		// Opens the transfer group and, with the three groups built above, group 2, the footer;
		// the additional section stays collapsed until the user opens it.
		expListView.expandGroup(0);
		expListView.expandGroup(adapter.getGroupCount() - 1);
	}

	public final class DeleteTransferClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View v) {
			// Offers a single delete, which does nothing, and a cancel of all occurrences,
			// alongside a cancel button.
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
				// The progress screen is pushed before the request so that it is visible while the
				// cancel runs.
				ScheduledHistoryProgressFragment progressFraqment = new ScheduledHistoryProgressFragment();
				baseActivity.pushRootFragment(progressFraqment);
				upcomingTransferManager.performRecurringAction(TransferAction.CANCEL_SERIES, transferDetails,
					new CancelSeriesCallback());
			}

			public final class CancelSeriesCallback implements TransferHistoryService
				.ActionCallback {

				@Override
				public final void onError(ServiceError error) {
					// Errors go through the ErrorDialogHandler set in onViewCreated.
					progressHelper.showError(error);
				}

				@Override
				public final void onSuccess() {
					// The same transfer object is removed from the manager's pending list and from
					// the adapter's choices, so both drop it without a reload.
					upcomingTransferManager.pendingItems.remove(transferDetails);

					if (recurringQueueAdapter != null) {
						recurringQueueAdapter.data.choices.remove(transferDetails);
						recurringQueueAdapter.refresh();
					}

					// goBack runs twice in a row; dropping one call would leave the user one
					// screen deeper than now.
					goBack();
					goBack();
					// Uses the application-wide context rather than the fragment's, since the
					// fragment has just navigated away.
					Toast.makeText(
						Application.instance, CommonHelper.getCancelActionMessage
						(transferDetails.type, TransferAction.CANCEL_SERIES), Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	public final class EditTransferClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View view) {
			// Any label other than the one-time confirmation label counts as recurring; recurrence
			// is read here without the null check used in onViewCreated.
			String frequencyLabel = transferDetails.recurrence.getLabel();
			String oneTimeLabel = getString(R.string.one_time_payment_confirmation_message_label);
			if (!frequencyLabel.equals(oneTimeLabel)) {
				navigateToPersonalTransfer(DetailsOfPersonalTransferFragment.this, "recurringTransfer");
			} else {
				navigateToPersonalTransfer(DetailsOfPersonalTransferFragment.this, "nonRecurringTransfer");
			}
		}
	}
}
