/*
 * Shows the details of one scheduled or past wire transfer as an expandable list of labelled rows,
 * and lets the user change its recurrence or cancel the whole series. onCreate restores the
 * transfer and creates a series manager. onViewCreated turns the transfer and its wire details
 * into sections, connects the edit and delete listeners, and creates the template loader. Edit
 * maps the transfer to a WireTransfer and loads templates for its destination name, passing the
 * results to WireTransferActions. Delete asks for confirmation, then cancels the series through
 * the manager, while onDestroy refreshes the manager and closes the loader's services.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.framework.Application;

import app.annotation.LayoutRes;
import app.confirmation.ConfirmationRow;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.ui.flow.ErrorDialogHandler;
import app.errors2.ServiceError;
import app.history.actions.RecurringQueueAdapter;
import app.history.actions.ScheduledHistoryProgressFragment;
import app.history.actions.WireTransferActions;
import app.network.callbacks.TransferHistoryService;
import app.payments.pending.Money;
import app.payments.pending.WireTransfer;
import app.rules.EntitlementChecker;
import app.root.StringUtils;
import app.transfer.templates.WireCaltaRo;
import mapping.TransferMapper;
import app.transfers.model.ScheduledTransfer;
import app.transfers.model.TransferAction;
import app.transfers.model.WireTransferDetails;
import beneficiary.Beneficiary;
import app.transfer.model.BankDetails;
import app.transfer.details.PostalAddress;
import ui.expandable.DetailItem;
import app.util.NullableStrings;
import account.details.Utils2;
import account.format.AccountFormatter;
import history.transfers.UpcomingTransferManager;
import ui.expandable.DetailSection;
import ui.expandable.ExpandableDetailsAdapter;

import java.util.ArrayList;

@LayoutRes(R.layout.fragment_expandablelist_details)
public class DetailsOfWireTransferFragment extends BaseFragment {

	public static final int DEFAULT_INT = 0;
	@BindView(R.id.lvExp)
	ExpandableListView expListView;
	/**
	 * Sections given to the adapter, in display order; replaced on each onViewCreated.
	 */
	public ArrayList<DetailItem> sections;
	/**
	 * Created in onCreate only when still null, so a caller may set its own manager before the
	 * fragment is created.
	 */
	public UpcomingTransferManager seriesManager;
	/**
	 * Must be set before onViewCreated, which dereferences it; onCreate overwrites it from saved
	 * state after recreation.
	 */
	public ScheduledTransfer transfer;
	/**
	 * Optional; the cancel-success path updates it only when non-null.
	 */
	public RecurringQueueAdapter recurringQueueAdapter;
	/**
	 * Created at the end of onViewCreated; sendRecurrenceUpdate and onDestroy both dereference it.
	 */
	public WireCaltaRo transferLoader;

	/**
	 * Needs the view to exist and transferLoader to be set. It shows the edit button as loading,
	 * then hands the mapped transfer, the action string and the button to WireTransferActions,
	 * which receives the templates loaded for the destination name.
	 */
	public static void sendRecurrenceUpdate(DetailsOfWireTransferFragment target, String action) {
		SpinnerButton actionButton = target.getView().findViewById(R.id.edit_btn);
		target.setLoading(true, actionButton);

		WireTransfer wireDetails = TransferMapper.toWireTransfer(target.transfer);
		target.transferLoader.loadWireTemplates(wireDetails.destinationName, new WireTransferActions(target, wireDetails, action, actionButton));
	}


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bundle is non-null only when the fragment is recreated; the key matches the one
		// written in onSaveInstanceState.
		if (savedInstanceState != null) {
			transfer = (ScheduledTransfer) savedInstanceState.getSerializable("transfer");
		}
		if (seriesManager == null) {
			seriesManager = new UpcomingTransferManager();
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("transfer", transfer);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// Installed here so the progressHelper.showError call in the cancel callback has a dialog
		// handler bound to this fragment.
		progressHelper.errorHandler = new ErrorDialogHandler(getContext(), this);
		setToolbarTitleText(getString(R.string.international_wires_details));

		ScheduledTransfer transfer = this.transfer;
		WireTransferDetails details = transfer.destinationAccount.wireDetails;
		Beneficiary beneficiary = details.beneficiary;

		final ArrayList<DetailItem> sectionList = new ArrayList<>();
		DetailSection section = new DetailSection();
		section.title = "";
		ArrayList<Object> items = new ArrayList<>();
		items.add(ConfirmationRow.create(getString(R.string.wire_name), transfer.transferId));
		String startAccount = AccountFormatter.displayAccount(transfer.sourceAccount);
		String nickname = transfer.sourceAccount.nickname;
		final String toCompanyText = transfer.recurrenceDescription;
		final String fromAccountText;
		final String fromAccountNumberText = transfer.sourceAccount.accountNumber;
		final String fromAccountNickNameText;

		// Falls back to the "not available" text, so the formatted source line always has a
		// nickname part.
		if (!NullableStrings.isNullOrEmpty(transfer.sourceAccount.nickname)) {
			fromAccountNickNameText = transfer.sourceAccount.nickname;
		} else {
			fromAccountNickNameText = getString(R.string.not_available);
		}

		// With a display name of "Checking" and no nickname, the text becomes "Checking - <not
		// available>", a line break, then the account number; an empty display name leaves only
		// the account number.
		if (NullableStrings.isNullOrEmpty(startAccount)) {
			fromAccountText = fromAccountNumberText;
		} else {
			fromAccountText = String.format("%s - %s%n%s", startAccount, fromAccountNickNameText, fromAccountNumberText);
		}

		// The company row sits here only with multiple households; otherwise the same text goes to
		// the additional-information section further down.
		if (hasMultipleHouseholds() && !StringUtils.isEmpty(toCompanyText)) {
			items.add(ConfirmationRow.create(getString(R.string.from_company), toCompanyText));
		}
		items.add(ConfirmationRow.create(getString(R.string.move_money_from), fromAccountText));
		items.add(ConfirmationRow.create(getString(R.string.beneficiarys_account_name), beneficiary.name));
		items.add(ConfirmationRow.create(getString(R.string.beneficiarys_account_number), beneficiary.accountNumber));
		items.add(ConfirmationRow.create(getString(R.string.beneficiary_address), beneficiary.address.format()));
		items.add(ConfirmationRow.create(getString(R.string.move_money_amount),
				String.format("%s %s", transfer.amount.getDisplayAmount(), transfer.amount.currency)));

		String toAccountCurrency = transfer.amount.currency.code;
		// Conversion rows appear only when the source nickname is non-empty and differs, ignoring
		// case, from the amount's currency code; a nickname "usd" with code "USD" adds neither
		// row.
		if (!StringUtils.isEmpty(nickname) && !StringUtils.isEmpty(toAccountCurrency) && !nickname.equalsIgnoreCase(toAccountCurrency)) {
			Money destinationAmount = transfer.destinationAmount;
			if (!StringUtils.isEmpty(transfer.sourceAccountName) && destinationAmount != null) {
				// Builds "1 <amount currency> = <sourceAccountName> <destination currency>", using
				// sourceAccountName as the rate figure.
				String rate = String.format("1 %s = %s %s", transfer.amount.currency,
						transfer.sourceAccountName,
						destinationAmount.currency);
				items.add(ConfirmationRow.createFlagged(getString(R.string.exchange_rate), false, rate));
			}
			if (destinationAmount != null) {
				items.add(ConfirmationRow.create(getString(R.string.converted_amount),
						String.valueOf(destinationAmount.getDisplayAmount() + " " + destinationAmount.currency)));
			}
		}

		// addDateRow appends its row to items, so rows keep the order of these checks.
		if (transfer.effectiveDate != null) {
			ConfirmationRow.addDateRow(transfer.effectiveDate, getString(R.string.when), items);
		}
		if (transfer.endDate != null) {
			ConfirmationRow.addDateRow(transfer.endDate, getString(R.string.processed_date), items);
		}
		// Duration and end rows are added only for limited recurrences; unlimited ones show just
		// the frequency.
		if (transfer.recurrence != null) {
			items.add(ConfirmationRow.create(getString(R.string.frequency), transfer.recurrence.getFrequencyDescription()));
			if (!transfer.recurrence.isUnlimited()) {
				items.add(ConfirmationRow.create(getString(R.string.duration_transfers), transfer.recurrence.getLabel()));
				items.add(ConfirmationRow.create(getString(R.string.entered_total), transfer.recurrence.getUntil()));
			}
		}
		// status is dereferenced, so it must be non-null.
		items.add(ConfirmationRow.create(getString(R.string.status), transfer.status.toString()));

		if (!StringUtils.isEmpty(transfer.payeeName)) {
			items.add(ConfirmationRow.create(getString(R.string.memo_rbc), transfer.payeeName.toString()));
		}

		// Added even when senderNote is null.
		items.add(ConfirmationRow.create(getString(R.string.originator_to_beneficiary_confirm), details.senderNote));
		if (!StringUtils.isEmpty(transfer.payeeId)) {
			items.add(ConfirmationRow.create(getString(R.string.message_optional_string), transfer.payeeId));
		}
		section.items = items;
		sectionList.add(section);
		section = new DetailSection();
		section.title = getString(R.string.additional_information);
		items = new ArrayList<>();
		if (!StringUtils.isEmpty(toCompanyText) && !hasMultipleHouseholds()) {
			items.add(ConfirmationRow.create(getString(R.string.company_name), toCompanyText));
		}
		if (transfer.createdBy != null) {
			items.add(ConfirmationRow.create(getString(R.string.created_by), transfer.createdBy));
		} else {
			items.add(ConfirmationRow.create(getString(R.string.created_by), getString(R.string.not_available)));
		}
		if (transfer.createdDate != null) {
			ConfirmationRow.addDateRow(transfer.createdDate, getString(R.string.created_date), items);
		} else {
			items.add(ConfirmationRow.create(getString(R.string.created_date), getString(R.string.not_available)));
		}
		if (transfer.approvalNote != null) {
			items.add(ConfirmationRow.create(getString(R.string.approved_by1), transfer.approvalNote));
		}
		if (transfer.submittedDate != null) {
			ConfirmationRow.addDateRow(transfer.submittedDate, getString(R.string.approved_date1), items);
		}
		if (transfer.submittedBy != null) {
			items.add(ConfirmationRow.create(getString(R.string.approved_by2), transfer.submittedBy));
		}
		if (transfer.cancelDate != null) {
			ConfirmationRow.addDateRow(transfer.cancelDate, getString(R.string.approved_date2), items);
		}
		if (transfer.cancelledBy != null) {
			items.add(ConfirmationRow.create(getString(R.string.approved_by3), transfer.cancelledBy));
		}
		if (transfer.deletedDate != null) {
			ConfirmationRow.addDateRow(transfer.deletedDate, getString(R.string.approved_date3), items);
		}
		if (transfer.deletedBy != null) {
			items.add(ConfirmationRow.create(getString(R.string.rejected_by), transfer.deletedBy));
		}
		if (transfer.completedDate != null) {
			ConfirmationRow.addDateRow(transfer.completedDate, getString(R.string.rejected_date), items);
		}
		if (transfer.completedBy != null) {
			items.add(ConfirmationRow.create(getString(R.string.rejected_reason), transfer.completedBy));
		}
		if (transfer.failureReason != null) {
			items.add(ConfirmationRow.create(getString(R.string.cancelled_by), transfer.failureReason));
		}
		if (transfer.processedDate != null) {
			ConfirmationRow.addDateRow(transfer.processedDate, getString(R.string.cancelled_date), items);
		}
		if (transfer.lastModifiedBy != null) {
			items.add(ConfirmationRow.create(getString(R.string.last_modified_by), transfer.lastModifiedBy));
		}
		if (transfer.lastModifiedDate != null) {
			ConfirmationRow.addDateRow(transfer.lastModifiedDate, getString(R.string.last_modified_date), items);
		}
		if (transfer.approvedBy != null) {
			items.add(ConfirmationRow.create(getString(R.string.approved_by), transfer.approvedBy));
		}
		if (transfer.approvedDate != null) {
			ConfirmationRow.addDateRow(transfer.approvedDate, getString(R.string.approved_date), items);
		}
		if (transfer.releasedBy != null) {
			items.add(ConfirmationRow.create(getString(R.string.released_by), transfer.releasedBy));
		}
		if (transfer.releasedDate != null) {
			ConfirmationRow.addDateRow(transfer.releasedDate, getString(R.string.released_date), items);
		}

		if (!StringUtils.isEmpty(toAccountCurrency)) {
			items.add(ConfirmationRow.create(getString(R.string.destination_currency), toAccountCurrency));
		}

		// Both values present and equal gives one approval-id row, both present and different
		// gives two rows, and only a description gives a transfer-id row. A reference number
		// without a description adds nothing.
		if (isNonZeroValue(transfer.description) && isNonZeroValue(transfer.referenceNumber)) {
			if (transfer.referenceNumber.equals(transfer.description)) {
				items.add(ConfirmationRow.create(getString(R.string.approval_id), transfer.referenceNumber));
			} else {
				items.add(ConfirmationRow.create(getString(R.string.approval_id), transfer.referenceNumber));
				items.add(ConfirmationRow.create(getString(R.string.transfer_id), transfer.description));
			}
		} else if (isNonZeroValue(transfer.description)) {
			items.add(ConfirmationRow.create(getString(R.string.transfer_id), transfer.description));
		}

		// Always present; a null value shows as empty text.
		items.add(ConfirmationRow.create(getString(R.string.swift_charges),
				details.swiftCharges == null ? "" : details.swiftCharges));

		if (!StringUtils.isEmpty(transfer.bankCode)) {
			items.add(ConfirmationRow.create(getString(R.string.bank_code), transfer.bankCode));
		}

		section.items = items;
		sectionList.add(section);

		// The foreign bank section appears only when bank details exist, and bankIdCode is
		// dereferenced, so it must be non-null here.
		BankDetails bankDetails = details.bankDetails;
		if (bankDetails != null) {
			String bankName = bankDetails.name;
			section = new DetailSection();
			section.title = getString(R.string.foreign_bank_information);
			items = new ArrayList<>();
			items.add(ConfirmationRow.create(getString(R.string.name),
					bankName == null ? "" : bankName));
			items.add(ConfirmationRow.create(getString(R.string.bank_code_type),
					bankDetails.bankIdCode.toString() == null ? "" : bankDetails.bankIdCode.toString()));
			items.add(ConfirmationRow.create(getString(R.string.bank_id),
					bankDetails.bankId == null ? "" : bankDetails.bankId));

			String bankAddress = bankDetails.address;
			if (bankAddress != null) {
				String cityCaption = bankAddress;
				items.add(ConfirmationRow.create(getString(R.string.beneficiary_bank_city_country), cityCaption));
			}
			section.items = items;
			sectionList.add(section);
		}


		// The intermediary section additionally needs a non-empty bank name; without one the whole
		// section is skipped.
		bankDetails = details.intermediaryBankDetails;
		if (bankDetails != null) {
			String name = bankDetails.name;
			if (!StringUtils.isEmpty(name)) {
				items = new ArrayList<>();
				section = new DetailSection();
				section.title = getString(R.string.intermediary_bank_information);
				items.add(ConfirmationRow.create(getString(R.string.name), name == null ? "" : name));
				items.add(ConfirmationRow.create(getString(R.string.bank_code_type), bankDetails.bankIdCode.toString() == null ? "" : bankDetails.bankIdCode.toString()));
				items.add(ConfirmationRow.create(getString(R.string.bank_id), bankDetails.bankId == null ? "" : bankDetails.bankId));

				String bankAddress = bankDetails.address;
				if (bankAddress != null) {
					String caption = bankAddress;
					items.add(ConfirmationRow.create(getString(R.string.intermediary_bank_city_country), caption));
				}
				section.items = items;
				sectionList.add(section);
			}
		}

		// Trailing section with one empty row; as the last group it is the one expanded by
		// getGroupCount() - 1 below.
		section = new DetailSection();
		section.title = "";
		items = new ArrayList<>();
		items.add(ConfirmationRow.empty());
		section.items = items;
		sectionList.add(section);


		sections = sectionList;
		final ExpandableDetailsAdapter adapter = new ExpandableDetailsAdapter(getContext(), sections);
		final EntitlementChecker session = Utils2.getSession();

		adapter.editListener = new RecurrenceToggleListener();
		adapter.deleteListener = new DeleteClickListener();
		// Both actions stay off for history entries and otherwise follow the session's entitlement
		// checks for this transfer.
		adapter.deleteEnabled = !transfer.isHistory && session.canCancel(transfer);
		adapter.editEnabled = !transfer.isHistory && session.canEditTransfer(transfer);
		expListView.setAdapter(adapter);
		// Expands the first section and the trailing one; the rest start collapsed.
		expListView.expandGroup(0);
		expListView.expandGroup(adapter.getGroupCount() - 1);

		// Created only after the list is bound; an edit click relies on it through
		// sendRecurrenceUpdate.
		this.transferLoader = new WireCaltaRo(getContext());
	}

	/**
	 * Joins the non-empty street, city and country with ", " in that order. For example, an empty
	 * street with city "Lyon" and country "France" gives "Lyon, France", and all three empty give
	 * "". address must be non-null.
	 */
	public final String formatAddress(PostalAddress address){
		String addressCaption ="";
		if(!StringUtils.isEmpty(address.street)){
			addressCaption += address.street;
		}
		if (!StringUtils.isEmpty(address.city)) {
			if (!StringUtils.isEmpty(addressCaption)) {
				addressCaption += ", " +address.city;
			} else {
				addressCaption += address.city;
			}
		}
		if (!StringUtils.isEmpty(address.country)) {
			if (!StringUtils.isEmpty(addressCaption)) {
				addressCaption += ", " + address.country;
			} else {
				addressCaption += address.country;
			}
		}
		return addressCaption;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Refreshes the manager on the way out so its data reflects any action taken here.
		if (seriesManager != null) {
			seriesManager.refresh();
		}
		this.transferLoader.closeServices();
	}

	/**
	 * Requires a non-null recurrence. A frequency description equal to the one-time label sends
	 * "nonRecurringTransfer"; any other sends "recurringTransfer".
	 */
	public final class RecurrenceToggleListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			DetailsOfWireTransferFragment target = DetailsOfWireTransferFragment.this;
			if (!target.transfer.recurrence.getFrequencyDescription()
					.equals(target.getString(R.string.one_time_payment_confirmation_message_label))) {
				sendRecurrenceUpdate(target, "recurringTransfer");
			} else {
				sendRecurrenceUpdate(target, "nonRecurringTransfer");
			}
		}
	}

	public final class DeleteClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The confirmation dialog gets NoOpRunnable and CancelSeriesRunnable together with the
			// cancel and all-occurrences labels.
			DialogFactory.showTouchAwareDialog(getActivity(),
					getString(R.string.delete),
					getString(R.string.delete_item),
					new NoOpRunnable(),
					new CancelSeriesRunnable(),
					getString(R.string.cancel_button),
					getString(R.string.all_occurences),
					"").show();
		}

		/**
		 * Does nothing, so dismissing the dialog leaves the transfer untouched.
		 */
		public final class NoOpRunnable implements ActionCallback {
			@Override
			public void run() {
			}
		}

		public final class CancelSeriesRunnable implements ActionCallback {
			@Override
			public final void run() {
				// The progress screen is pushed before the request so that onSuccess can pop it
				// and the detail view with two goBack calls.
				final ScheduledHistoryProgressFragment progress = new ScheduledHistoryProgressFragment();
				baseActivity.pushRootFragment(progress);
				seriesManager.performRecurringAction(TransferAction.CANCEL_SERIES, transfer, new CancelSeriesCallback());
			}

			public final class CancelSeriesCallback implements TransferHistoryService.ActionCallback {
				@Override
				public void onError(ServiceError error) {
					// The progress screen is not popped on error; the dialog comes from the
					// handler set in onViewCreated.
					progressHelper.showError(error);
				}

				@Override
				public void onSuccess() {
					// Drops the cancelled transfer from the manager's pending items and from the
					// queue adapter's choices, then refreshes the adapter.
					seriesManager.pendingItems.remove(transfer);
					if (recurringQueueAdapter != null) {
						recurringQueueAdapter.data.choices.remove(transfer);
						recurringQueueAdapter.refresh();
					}
					goBack(); // remove progress
					goBack(); // remove detail view
					Toast.makeText(Application.instance,
							CommonHelper.getCancelActionMessage(transfer.type, TransferAction.CANCEL_SERIES),
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
