/*
 * Shows one scheduled or past bill payment as an expandable list of label/value rows and offers
 * delete and edit actions on it. onCreate restores the transfer and makes sure a manager exists.
 * onViewCreated creates the payee service and builds three sections from the transfer and session
 * config, and onStop refreshes the manager and cancels payee lookups. Delete opens a confirmation
 * dialog whose series-cancel action is a CancelSeriesRunnable; edit looks up the payee and hands
 * the result to BillPaymentActions. The transfer must be set, by the caller or from saved state,
 * before the view is created.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import app.history.actions.BillPaymentActions;
import app.history.actions.RecurringQueueAdapter;
import app.annotation.LayoutRes;
import app.confirmation.ConfirmationRow;
import ui.expandable.DetailItem;
import app.dialogs.DialogFactory;
import ui.expandable.DetailSection;
import ui.expandable.ExpandableDetailsAdapter;
import account.format.AccountFormatter;
import app.ui.flow.ErrorDialogHandler;
import mapping.TransferMapper;
import app.transfers.model.ScheduledTransfer;
import app.payments.pending.WireTransfer;
import account.details.Utils2;
import app.network.callbacks.PayeeLookupListener;
import app.network.callbacks.PayeeService;
import app.session.SessionManager;
import app.util.NullableStrings;
import history.transfers.UpcomingTransferManager;
import app.root.StringUtils;

import java.util.ArrayList;

@LayoutRes(R.layout.fragment_expandablelist_details)
public class DetailsOfBillPaymentFragment
        extends BaseFragment {

    /**
     * The payment being shown; every row builder and both the cancel and edit flows read it, so it
     * must be non-null by onViewCreated.
     */
    public ScheduledTransfer transfer;
    /**
     * May be assigned from outside before onCreate, which creates a manager only if this is still
     * null.
     */
    public UpcomingTransferManager upcomingTransferManager;
    public static final int DEFAULT_CODE = 0;

    @BindView(R.id.lvExp)
    ExpandableListView expListView;

    /**
     * Section list handed to the expandable adapter, rebuilt from scratch on each onViewCreated.
     */
    public ArrayList<DetailItem> items;

    /**
     * Optional; CancelSeriesCallback updates and refreshes it after a successful cancel only when
     * it is non-null.
     */
    public RecurringQueueAdapter recurringQueueAdapter;

    /**
     * Created in onViewCreated and used later by lookupPayee and onStop.
     */
    public PayeeService payeeService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the transfer under the same "transfer" key that onSaveInstanceState writes, so a recreated
        // fragment rebuilds the same rows.
        if (savedInstanceState != null) {
            transfer = (ScheduledTransfer) savedInstanceState.getSerializable("transfer");
        }
        if (upcomingTransferManager == null) {
            upcomingTransferManager = new UpcomingTransferManager();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("transfer", transfer);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Refreshes the manager and cancels any payee lookup still running. This needs
        // payeeService, which onViewCreated creates, to be set before onStop runs.
        if (upcomingTransferManager != null) {
            upcomingTransferManager.refresh();
        }
        payeeService.cancel();
    }

    /**
     * Delete button handler: it shows a confirmation dialog with a no-op EmptyRunnable and a
     * CancelSeriesRunnable built on this listener, so the runnable can reach the fragment's
     * transfer, manager and navigation.
     */
    public final class DeleteClickListener implements View.OnClickListener {

        // Gives the dialog callbacks access to the enclosing fragment
        public final DetailsOfBillPaymentFragment fragment = DetailsOfBillPaymentFragment.this;

        @Override
        public final void onClick(View v) {

            DialogFactory.showTouchAwareDialog(getActivity(), getString(R.string.delete),
                    getString(R.string.delete_item), new EmptyRunnable() ,
                    new CancelSeriesRunnable(this), getString(R.string.cancel_button),
                    getString(R.string.all_occurences), "").show();
        }
    }

    /**
     * Starts the edit flow. It puts the edit button into its loading state, maps the transfer to a
     * WireTransfer and requests the payee list for the destination name. PayeeLookupListener gets
     * the service, the transfer's purpose and a BillPaymentActions carrying the fragment, the
     * mapped transfer, the tag and the button. The fragment's view must exist and payeeService
     * must already be set.
     */
    public static void lookupPayee(DetailsOfBillPaymentFragment paymentFragment, String tag) {
        SpinnerButton btnEdit = paymentFragment.getView().findViewById(R.id.edit_btn);
        paymentFragment.setLoading(Boolean.TRUE, btnEdit);

        WireTransfer wireTransfer = TransferMapper.toWireTransfer(paymentFragment.transfer);

        paymentFragment.payeeService.getPayeeList(wireTransfer.destinationName,
                new PayeeLookupListener(paymentFragment.payeeService, wireTransfer.purpose,
                        new BillPaymentActions(paymentFragment,wireTransfer, tag, btnEdit)));
    }

    /**
     * Picks the tag for lookupPayee by comparing the recurrence's frequency description with the
     * localized one-time-payment label. An exact match sends "nonRecurringTransfer" and anything
     * else sends "recurringTransfer", so transfer.recurrence must be non-null here.
     */
    public final class EditClickListener implements View.OnClickListener{

        @Override
        public final void onClick(View v) {

            if (!transfer.recurrence.getFrequencyDescription()
                    .equals(getString(R.string.one_time_payment_confirmation_message_label))) {

                lookupPayee(DetailsOfBillPaymentFragment.this, "recurringTransfer");

            } else {
                lookupPayee(DetailsOfBillPaymentFragment.this, "nonRecurringTransfer");
            }
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        // Created first because lookupPayee and onStop depend on it.
        payeeService = new PayeeService(getContext());

        progressHelper.errorHandler = new ErrorDialogHandler(getContext(), this);

        //Section - General
        setToolbarTitleText(getString(R.string.bill_payment_details));

        // Each flag hides its rows when true: the frequency rows, the bank code row and the
        // payment details row.
        boolean isFrequencyDisabled = SessionManager.getInstance().config
                .getBoolean("billpay_transfer.form.FREQUENCY.disabled");

        boolean isBankCodeDisabled = SessionManager.getInstance().config
                .getBoolean("billpay_transfer.form.BANK_CODE.disabled");

        boolean isTransferMemoDisabled = SessionManager.getInstance().config
                .getBoolean("billpay_transfer.form.TRANSFER_MEMO.disabled");

        items = new ArrayList<>();
        // The general section is given this empty title.
        String fromFundsString = "";

        DetailSection generalSection = new DetailSection();
        generalSection.title = fromFundsString;

        ArrayList<Object> detailEntry = new ArrayList<>();

        String accountNickname = AccountFormatter.displayAccount(transfer.sourceAccount);

        // With no nickname only the account number is shown; otherwise it shows the nickname, the
        // description or the not-available text, and then the number on a new line. For example,
        // nickname "Ops", a blank description and number "1234" give "Ops - " plus the
        // not-available text, a line break and "1234".
        String fromAccountString = NullableStrings.isNullOrEmpty(accountNickname)
                ? transfer.sourceAccount.accountNumber
                : String.format("%s - %s%n%s", accountNickname,
                !NullableStrings.isNullOrEmpty(
                        transfer.sourceAccount.description)
                        ? transfer.sourceAccount.description
                        : getString(R.string.not_available),
                transfer.sourceAccount.accountNumber);

        // The recurrence description is shown as the company, only when not blank. It appears here
        // as from_company when hasMultipleHouseholds is true, and in the additional section as
        // company_name when it is false.
        String fromCompanyString = transfer.recurrenceDescription;

        if (hasMultipleHouseholds() && !StringUtils.isBlank(fromCompanyString))  {
            detailEntry.add(ConfirmationRow.create(getString(R.string.from_company), fromCompanyString));
        }

        detailEntry.add(ConfirmationRow.create(getString(R.string.move_money_from), fromAccountString));

        detailEntry.add(ConfirmationRow.create(getString(R.string.move_money_to), String.format("%s%n%s",
                transfer.destinationAccount.name, transfer.destinationAccount.accountNumber)));

        detailEntry.add(ConfirmationRow.create(getString(R.string.move_money_amount),
                String.format("%s %s", transfer.amount.getDisplayAmount(),
                        transfer.amount.currency))
        );

        // Upcoming payments label the effective date as a send-on date; history items use the
        // plain when label.
        String when = (!transfer.isHistory) ? getString(R.string.send_on_date) :
                getString(R.string.when);

        // Date rows are appended through addDateRow and only for non-null dates.
        if(transfer.effectiveDate != null) {
            ConfirmationRow.addDateRow(transfer.effectiveDate, when, detailEntry);
        }

        if (transfer.endDate != null) {
            ConfirmationRow.addDateRow(transfer.endDate, getString(R.string.processed_date), detailEntry);
        }

        // Hide when frequency is disabled
        if (!isFrequencyDisabled) {
            // Frequency is shown for any recurrence; the duration and until rows are added only
            // when the recurrence is not unlimited.
            if (transfer.recurrence != null) {
                detailEntry.add(ConfirmationRow.create(getString(R.string.frequency), transfer.recurrence.getFrequencyDescription()));
                if (!transfer.recurrence.isUnlimited()) {
                    detailEntry.add(ConfirmationRow.create(getString(R.string.duration_transfers),
                            transfer.recurrence.getLabel()));
                    detailEntry.add(ConfirmationRow.create(getString(R.string.entered_total),
                            transfer.recurrence.getUntil()));
                }
            }
        }

        // Status always gets a row, using the text from its toString.
        detailEntry.add(ConfirmationRow.create(getString(R.string.status), transfer.status.toString()));

        if (!StringUtils.isBlank(transfer.memo)) {
            detailEntry.add(ConfirmationRow.create(getString(R.string.memo_rbc), transfer.memo.toString()));
        }

        // Unlike memo and message, this row is added even when the payment details are blank, as long as
        // the config does not disable it.
        if (!isTransferMemoDisabled) {
            detailEntry.add(
                    ConfirmationRow.create(getString(R.string.pay_bills_details), transfer.bankName));
        }

        // The payeeId value appears under the optional-message label and only when it is not
        // blank.
        if (!StringUtils.isBlank(transfer.payeeId)) {
            detailEntry.add(ConfirmationRow.create(getString(R.string.message_optional_string),
                    transfer.payeeId));
        }

        generalSection.setItems(detailEntry);

        items.add(generalSection);

        //Additional Information Section
        DetailSection additionalInfoSection = new DetailSection();
        additionalInfoSection.title = getString(R.string.additional_information);

        ArrayList<Object> additionalDetailEntry = new ArrayList<>();
        String companyNickname = fromCompanyString;

        if (!StringUtils.isBlank(companyNickname) && !hasMultipleHouseholds()) {
            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.company_name),
                    companyNickname));
        }

        // Created by and created date always get a row, and each falls back to the not-available
        // text when null.
        if (transfer.createdBy != null) {
            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.created_by),
                    transfer.createdBy));
        } else {
            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.created_by),
                    getString(R.string.not_available)));
        }

        if(transfer.createdDate != null) {

            ConfirmationRow.addDateRow(transfer.createdDate, getString(R.string.created_date), additionalDetailEntry);

        } else {

            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.created_date),
                    getString(R.string.not_available)));

        }

        // From here each audit field adds a row only when non-null, under its own fixed label,
        // with dates going through addDateRow.
        if (transfer.approvalNote != null) {
            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.approved_by1),
                    transfer.approvalNote));
        }

        if (transfer.submittedDate != null) {
            ConfirmationRow.addDateRow(transfer.submittedDate, getString(R.string.approved_date1), additionalDetailEntry);
        }

        if (transfer.submittedBy != null) {
            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.approved_by2),
                    transfer.submittedBy));
        }

        if (transfer.cancelDate != null) {
            ConfirmationRow.addDateRow(transfer.cancelDate, getString(R.string.approved_date2), additionalDetailEntry);
        }

        if (transfer.cancelledBy != null) {
            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.approved_by3),
                    transfer.cancelledBy));
        }

        if (transfer.deletedDate != null) {
            ConfirmationRow.addDateRow(transfer.deletedDate, getString(R.string.approved_date3), additionalDetailEntry);
        }

        if (transfer.deletedBy != null) {
            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.rejected_by),
                    transfer.deletedBy));
        }

        if (transfer.completedDate != null) {
            ConfirmationRow.addDateRow(transfer.completedDate, getString(R.string.rejected_date), additionalDetailEntry);
        }

        if (transfer.completedBy != null) {
            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.rejected_reason),
                    transfer.completedBy));
        }

        if (transfer.failureReason != null) {
            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.cancelled_by),
                    transfer.failureReason));
        }

        if (transfer.processedDate != null) {
            ConfirmationRow.addDateRow(transfer.processedDate, getString(R.string.cancelled_date), additionalDetailEntry);
        }

        if (transfer.lastModifiedBy != null) {
            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.last_modified_by),
                    transfer.lastModifiedBy));
        }

        if (transfer.lastModifiedDate != null) {
            ConfirmationRow.addDateRow(transfer.lastModifiedDate, getString(R.string.last_modified_date), additionalDetailEntry);
        }

        if (transfer.approvedBy != null) {
            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.approved_by),
                    transfer.approvedBy));
        }

        if (transfer.approvedDate != null) {
            ConfirmationRow.addDateRow(transfer.approvedDate, getString(R.string.approved_date), additionalDetailEntry);
        }

        if (transfer.releasedBy != null) {
            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.released_by),
                    transfer.releasedBy));
        }

        if (transfer.releasedDate != null) {
            ConfirmationRow.addDateRow(transfer.releasedDate, getString(R.string.released_date), additionalDetailEntry);
        }

        // This row follows only the config flag, so a null or blank bank code still gets a row.
        if (!isBankCodeDisabled) {
            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.bank_code),
                    transfer.bankCode));
        }

        // Reads transfer.amount.currency.code, so amount and currency must be non-null here.
        if (!StringUtils.isBlank(transfer.amount.currency.code)) {
            additionalDetailEntry.add(ConfirmationRow.create(getString(R.string.destination_currency),
                    transfer.amount.currency.code));
        }

        // When both values pass isNonZeroValue and are equal, one approval_id row is added; when
        // they differ, an approval_id row then a billpay_id row. When only the description passes,
        // a single billpay_id row is added, and a reference number alone adds nothing. For
        // example, "A1" and "A1" give one row, while "A1" and "B2" give two.
        if ( isNonZeroValue(transfer.description) && isNonZeroValue(transfer.referenceNumber)) {
            if (transfer.referenceNumber.equals(transfer.description)) {
                additionalDetailEntry
                        .add(ConfirmationRow.create(getString(R.string.approval_id),
                                transfer.referenceNumber));
            } else {
                additionalDetailEntry
                        .add(ConfirmationRow.create(getString(R.string.approval_id), transfer.referenceNumber));
                additionalDetailEntry
                        .add(ConfirmationRow.create(getString(R.string.billpay_id), transfer.description));
            }
        } else if (isNonZeroValue(transfer.description)) {
            additionalDetailEntry.add(ConfirmationRow
                    .create(getString(R.string.billpay_id), transfer.description));
        }

        additionalInfoSection.setItems(additionalDetailEntry);
        items.add(additionalInfoSection);

        // A third, untitled section holding a single empty row ends the list.
        DetailSection spaceSection = new DetailSection();
        spaceSection.title = "";

        ArrayList<Object> spaceSectionDetails = new ArrayList<>();
        spaceSectionDetails.add(ConfirmationRow.empty());

        spaceSection.setItems(spaceSectionDetails);
        items.add(spaceSection);

        ExpandableDetailsAdapter adapter = new ExpandableDetailsAdapter(getContext(), items);

        adapter.deleteListener = new DeleteClickListener();
        adapter.editListener = new EditClickListener();

        // Delete and edit are offered only for upcoming payments the session allows; history items
        // get both turned off.
        adapter.deleteEnabled = !transfer.isHistory && Utils2.getSession().canCancel(transfer);
        adapter.editEnabled = !transfer.isHistory && Utils2.getSession().canEditTransfer(transfer);

        expListView.setAdapter(adapter);
        // Expands group 0 and the last group as counted by the adapter.
        expListView.expandGroup(0);
        expListView.expandGroup(adapter.getGroupCount() - 1);
    }
}
