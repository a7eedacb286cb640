/*
 * Shows the details of one scheduled or past ACH transfer as an expandable list of labelled rows,
 * and lets the user edit it or cancel its whole series. onCreate restores the transfer from saved
 * state and makes sure a transfer manager exists. onViewCreated turns the transfer's fields into
 * sections, wires the edit and delete listeners into the adapter, and creates caltaRo, which the
 * edit path needs. Editing maps the transfer to a WireTransfer and hands it to AchTransferActions
 * once templates load. Deleting confirms with a dialog, shows a progress screen, cancels the
 * series through the manager and, on success, removes the transfer from the shared lists and pops
 * back twice. The transfer field must be set before the view is created, because onViewCreated
 * reads it without a null check.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import app.history.actions.AchTransferActions;
import app.history.actions.RecurringQueueAdapter;
import app.history.actions.ScheduledHistoryProgressFragment;
import app.annotation.LayoutRes;
import app.transfer.model.BankDetails;
import beneficiary.Beneficiary;
import app.transfer.details.PostalAddress;
import app.confirmation.ConfirmationRow;
import ui.expandable.DetailItem;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.errors2.ServiceError;
import ui.expandable.DetailSection;
import ui.expandable.ExpandableDetailsAdapter;
import app.ui.flow.ErrorDialogHandler;
import account.format.AccountFormatter;
import history.transfers.UpcomingTransferManager;
import mapping.TransferMapper;
import app.transfers.model.AchTransferDetails;
import app.transfers.model.ScheduledTransfer;
import app.transfers.model.TransferAction;
import app.network.callbacks.TransferHistoryService;
import app.payments.pending.WireTransfer;
import app.rules.EntitlementChecker;
import account.details.Utils2;
import app.transfer.templates.AchCaltaRo;
import app.root.StringUtils;
import app.util.NullableStrings;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.framework.Application;

import java.util.ArrayList;

@LayoutRes(R.layout.fragment_expandablelist_details)
public class DetailsOfACHTransferFragment extends BaseFragment {

    @BindView(R.id.lvExp)
    ExpandableListView expListView;
    /**
     * The transfer being shown; every row, the edit and delete entitlements and both actions read
     * from it.
     */
    public ScheduledTransfer transfer;
    /**
     * Optional upcoming-series adapter; when it is non-null, a successful series cancel removes
     * the transfer from its data and refreshes it.
     */
    public RecurringQueueAdapter recurringQueueAdapter;
    public AchCaltaRo caltaRo;
    /**
     * Shared transfer manager; onCreate only builds one when none was assigned, so an instance set
     * beforehand is kept.
     */
    public UpcomingTransferManager transferService;
    /**
     * Keeps the same group list that is handed to the adapter in onViewCreated.
     */
    public ArrayList<DetailItem> sections;

    public static final int DEFAULT_ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only when the fragment is recreated; the transfer saved under
        // "transfer" then replaces any assigned value.
        if (savedInstanceState != null) {
            transfer = (ScheduledTransfer) savedInstanceState.getSerializable("transfer");
        }

        if (transferService == null) {
            transferService = new UpcomingTransferManager();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Writes under the same "transfer" key that onCreate reads back, so the transfer must stay
        // Serializable.
        savedInstanceState.putSerializable("transfer", transfer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Asks the manager to refresh whenever this details view goes away, whether or not
        // anything was cancelled.
        if (transferService != null) {
            transferService.refresh();
        }
        // caltaRo is created at the end of onViewCreated, so it is released with each view.
        caltaRo.cleanup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // progressHelper.showError, used by the cancel callback's onError, reports through this
        // handler bound to this fragment's context.
        progressHelper.errorHandler = new ErrorDialogHandler(getContext(),this);

       
        setToolbarTitleText(getString(R.string.transfer_details));

        final AchTransferDetails details = transfer.destinationAccount.achDetails;
        final Beneficiary beneficiary = details.beneficiary;
        ArrayList<DetailItem> groups = new ArrayList<DetailItem>();

        // The first section has a blank title and holds the main rows; it is expanded by
        // expandGroup(0) below.
        DetailSection childObject = new DetailSection();
        childObject.title = "";
        //create List of all the fields and their contents
        ArrayList<Object> child = new ArrayList<Object>();
        String fromAcctTxt = AccountFormatter.displayAccount(transfer.sourceAccount);
        // If the formatted account text is empty, only the account name is shown. Otherwise three
        // parts are joined: for example "****1234", no nickname and name "Checking" give "****1234
        // - " plus the not-available text, then a line break and "Checking".
        if (NullableStrings.isNullOrEmpty(fromAcctTxt)) {
            fromAcctTxt = transfer.sourceAccount.getName();
        } else {
            String fromNickName = NullableStrings.isNullOrEmpty(transfer.sourceAccount.nickname) ?
                    getString(R.string.not_available) : transfer.sourceAccount.nickname;
            fromAcctTxt = String.format("%s - %s%n%s", fromAcctTxt, fromNickName, transfer.sourceAccount.getName());
        }

        // recurrenceDescription is shown as the company: in this first section when the user has
        // several households, or else in the additional-information section, so it appears at most
        // once.
        String company = transfer.recurrenceDescription;
        if (hasMultipleHouseholds()
                && !StringUtils.isBlank(company)) {
            child.add(ConfirmationRow.create(getString(R.string.from_company), company));
        }
        child.add(ConfirmationRow.create(getString(R.string.move_money_from), fromAcctTxt));
        child.add(ConfirmationRow.create(getString(R.string.beneficiarys_account_name), beneficiary.name));
        child.add(ConfirmationRow.create(getString(R.string.beneficiarys_account_number), beneficiary.accountNumber));

        final PostalAddress address = beneficiary.address;
        // The address row is added only when its formatted text is not blank.
        if (address != null && !StringUtils.isBlank(address.format())) {
            child.add(ConfirmationRow.create(getString(R.string.beneficiary_address), address.format()));
        }
        final String reference = beneficiary.reference;
        if (reference != null && !StringUtils.isBlank(reference)) {
            child.add(ConfirmationRow.create(getString(R.string.beneficiary_reference), reference));
        }
        // The amount row joins the display amount and the currency with a single space.
        child.add(ConfirmationRow.create(getString(R.string.move_money_amount), String.format("%s %s", transfer.amount.getDisplayAmount(), transfer.amount.currency)));
        if (transfer.effectiveDate != null) {
            final String prefix = getString(R.string.when);
            // addDateRow is handed the row list together with the label and the date; nothing else
            // is added for this date here.
            ConfirmationRow.addDateRow(transfer.effectiveDate, prefix, child);
        }
        if (transfer.endDate != null) {
            final String prefix = getString(R.string.processed_date);
            ConfirmationRow.addDateRow(transfer.endDate, prefix, child);
        }
        // A frequency row is added whenever a recurrence exists; the duration and end rows are
        // added only when the recurrence is not indefinite.
        if (transfer.recurrence != null) {
            child.add(ConfirmationRow.create(getString(R.string.frequency), transfer.recurrence.getFrequencyDescription()));
            if (!transfer.recurrence.isIndefinite()) {
                child.add(ConfirmationRow.create(getString(R.string.duration_transfers), transfer.recurrence.getLabel()));
                child.add(ConfirmationRow.create(getString(R.string.entered_total), transfer.recurrence.getUntil()));
            }
        }
        // status is dereferenced unconditionally, so a transfer without a status cannot be shown.
        child.add(ConfirmationRow.create(getString(R.string.status), transfer.status.toString()));
        if (!StringUtils.isBlank(transfer.payeeName)) {
            child.add(ConfirmationRow.create(getString(R.string.memo_rbc), transfer.payeeName.toString()));
        }
        // The sender-note row is always added, even when the note is null.
        child.add(ConfirmationRow.create(getString(R.string.originator_to_beneficiary_confirm), details.senderNote));
        if (!StringUtils.isBlank(transfer.payeeId)) {
            child.add(ConfirmationRow.create(getString(R.string.message_optional_string), transfer.payeeId));
        }
        // Adding Children to groups.
        childObject.items = child;
        groups.add(childObject);

        // The second section collects the audit trail. "Created by" and "created date" always
        // appear, falling back to the not-available text; every other person or date row appears
        // only when its value is non-null.
        DetailSection childObject1 = new DetailSection();
        childObject1.title = getString(R.string.additional_information);
        child = new ArrayList<Object>();

        if (!StringUtils.isBlank(company)
                && !hasMultipleHouseholds()) {
            child.add(ConfirmationRow.create(getString(R.string.company_name), company));
        }

        if (transfer.createdBy != null) {
            child.add(ConfirmationRow.create(getString(R.string.created_by), transfer.createdBy));
        } else {
            child.add(ConfirmationRow.create(getString(R.string.created_by), getString(R.string.not_available)));
        }

        if (transfer.createdDate != null) {
            final String prefix = getString(R.string.created_date);
            ConfirmationRow.addDateRow(transfer.createdDate, prefix, child);
        } else {
            child.add(ConfirmationRow.create(getString(R.string.created_date), getString(R.string.not_available)));
        }

        if (transfer.approvalNote != null) {
            child.add(ConfirmationRow.create(getString(R.string.approved_by1), transfer.approvalNote));
        }

        if (transfer.submittedDate != null) {
            final String prefix = getString(R.string.approved_date1);
            ConfirmationRow.addDateRow(transfer.submittedDate, prefix, child);
        }

        if (transfer.submittedBy != null) {
            child.add(ConfirmationRow.create(getString(R.string.approved_by2), transfer.submittedBy));
        }

        if (transfer.cancelDate != null) {
            final String prefix = getString(R.string.approved_date2);
            ConfirmationRow.addDateRow(transfer.cancelDate, prefix, child);
        }

        if (transfer.cancelledBy != null) {
            child.add(ConfirmationRow.create(getString(R.string.approved_by3), transfer.cancelledBy));
        }

        if (transfer.deletedDate != null) {
            final String prefix = getString(R.string.approved_date3);
            ConfirmationRow.addDateRow(transfer.deletedDate, prefix, child);
        }

        if (transfer.deletedBy != null) {
            child.add(ConfirmationRow.create(getString(R.string.rejected_by), transfer.deletedBy));
        }

        if (transfer.completedDate != null) {
            final String prefix = getString(R.string.rejected_date);
            ConfirmationRow.addDateRow(transfer.completedDate, prefix, child);
        }

        if (transfer.completedBy != null) {
            child.add(ConfirmationRow.create(getString(R.string.rejected_reason), transfer.completedBy));
        }

        if (transfer.failureReason != null) {
            child.add(ConfirmationRow.create(getString(R.string.cancelled_by), transfer.failureReason));
        }

        if (transfer.processedDate != null) {
            final String prefix = getString(R.string.cancelled_date);
            ConfirmationRow.addDateRow(transfer.processedDate, prefix, child);
        }

        if (transfer.lastModifiedBy != null) {
            child.add(ConfirmationRow.create(getString(R.string.last_modified_by), transfer.lastModifiedBy));
        }

        if (transfer.lastModifiedDate != null) {
            final String prefix = getString(R.string.last_modified_date);
            ConfirmationRow.addDateRow(transfer.lastModifiedDate, prefix, child);
        }

        if (transfer.approvedBy != null) {
            child.add(ConfirmationRow.create(getString(R.string.approved_by), transfer.approvedBy));
        }

        if (transfer.approvedDate != null) {
            final String prefix = getString(R.string.approved_date);
            ConfirmationRow.addDateRow(transfer.approvedDate, prefix, child);
        }

        if (transfer.releasedBy != null) {
            child.add(ConfirmationRow.create(getString(R.string.released_by), transfer.releasedBy));
        }

        if (transfer.releasedDate != null) {
            final String prefix = getString(R.string.released_date);
            ConfirmationRow.addDateRow(transfer.releasedDate, prefix, child);
        }

        // The currency-code row depends on amount.currency being non-null, which the amount row
        // above already needs.
        if (!StringUtils.isBlank(transfer.amount.currency.code)) {
            child.add(ConfirmationRow.create(getString(R.string.destination_currency), transfer.amount.currency.code));
        }

        // Reference and description are merged: both present and equal, say "A1" and "A1", give
        // one approval-id row; "A1" and "B2" give an approval-id row and a transfer-id row; a
        // description alone gives only a transfer-id row; a reference alone adds nothing.
        if (isNonZeroValue(transfer.description) && isNonZeroValue(transfer.referenceNumber)) {
            if (transfer.referenceNumber.equals(transfer.description)) {
                child.add(ConfirmationRow.create(getString(R.string.approval_id), transfer.referenceNumber));
            } else {
                child.add(ConfirmationRow.create(getString(R.string.approval_id), transfer.referenceNumber));
                child.add(ConfirmationRow.create(getString(R.string.transfer_id), transfer.description));
            }
        } else if (isNonZeroValue(transfer.description)) {
            child.add(ConfirmationRow.create(getString(R.string.transfer_id), transfer.description));
        }

        if (!StringUtils.isBlank(transfer.bankCode)) {
            child.add(ConfirmationRow.create(getString(R.string.bank_code), transfer.bankCode));
        }
        
        childObject1.items = child;
        groups.add(childObject1);
        
        final BankDetails bankDetails = details.bankDetails;
        // The foreign-bank section exists only when bank details are present; null fields become
        // empty strings, so it always has three rows.
        if (bankDetails != null) {
            DetailSection childObject2 = new DetailSection();
            childObject2.title = getString(R.string.foreign_bank_information);
            //create List of all the fields and their contents
            child = new ArrayList<Object>();
            child.add(ConfirmationRow.create(getString(R.string.ach_beneficiary_bank), bankDetails.name == null ? "" : bankDetails.name));
            child.add(ConfirmationRow.create(getString(R.string.bank_id), bankDetails.bankId == null ? "" : bankDetails.bankId));
            child.add(ConfirmationRow.create(getString(R.string.beneficiary_bank_city_country), bankDetails.address == null ? "" : bankDetails.address));

            // Adding Children to groups.
            childObject2.items = child;
            groups.add(childObject2);
        }

        // A trailing section with a blank title and one empty row. There are three or four groups
        // depending on bank details, and getGroupCount() - 1 always lands on this one.
        DetailSection childObject3 = new DetailSection();
        childObject3.title = "";
        //create List of all the fields and their contents
        child = new ArrayList<Object>();
        child.add(ConfirmationRow.empty());
        // Adding Children to groups.
        childObject3.items = child;
        groups.add(childObject3);


        sections = groups;
        // Creating the Adapater class  object
        final ExpandableDetailsAdapter expAdapter =
                new ExpandableDetailsAdapter(getContext(), groups);
        //Send details to the Adapter
        EntitlementChecker checker = Utils2.getSession();
        expAdapter.editListener = new SeriesActionClickListener();
        expAdapter.deleteListener = new DeleteClickListener();
        // Delete and edit are offered only for transfers that are not history and that the
        // session's entitlement checker allows.
        expAdapter.deleteEnabled = !transfer.isHistory && checker.canCancel(transfer);
        expAdapter.editEnabled = !transfer.isHistory && checker.canEditTransfer(transfer);
        expListView.setAdapter(expAdapter);
        // Expands the first and last groups only; the middle sections start collapsed.
        expListView.expandGroup(0);
        expListView.expandGroup(expAdapter.getGroupCount() - 1);

        // caltaRo is needed by submitSeriesAction when edit is tapped, and onDestroyView releases
        // it.
        caltaRo = new AchCaltaRo(getContext());

    }

    /**
     * Compares the recurrence's frequency text with the one-time label to choose the action type;
     * any other text counts as recurring. It reads transfer.recurrence without a null check.
     */
    public final class SeriesActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!transfer.recurrence.getFrequencyDescription().equals(getString(R.string.one_time_payment_confirmation_message_label))) {
            	DetailsOfACHTransferFragment.submitSeriesAction(DetailsOfACHTransferFragment.this, "recurringTransfer");
            } else {
            	DetailsOfACHTransferFragment.submitSeriesAction(DetailsOfACHTransferFragment.this,"nonRecurringTransfer");
            }
        }
    }

    /**
     * Puts the edit button into its loading state, converts the transfer with TransferMapper, and
     * asks caltaRo to load templates for the destination name. AchTransferActions receives the
     * fragment, the converted transfer, the action type and the button, and carries on from there.
     */
    public static void submitSeriesAction(final DetailsOfACHTransferFragment fragment, String actionType) {
        final SpinnerButton editFab = fragment.getView().findViewById(R.id.edit_btn);
        fragment.setLoading(true, editFab);
        final WireTransfer newTransfer = TransferMapper.toWireTransfer(fragment.transfer);
        fragment.caltaRo.loadTemplates(newTransfer.destinationName, new AchTransferActions(fragment, newTransfer, actionType, editFab));
    }

    /**
     * Opens a delete dialog whose two choices are a cancel label and an all-occurrences label,
     * backed by a no-op callback and the series-cancel callback.
     */
    public final class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            DialogFactory.showTouchAwareDialog(getActivity(),
                    getString(R.string.delete),
                    getString(R.string.delete_item),
                    new NoOpRunnable(),
                    new CancelSeriesRunnable(this),
                    getString(R.string.cancel_button),
                    getString(R.string.all_occurences),
                    "").show();
        }

        /**
         * Backs the choice that only closes the dialog without touching the transfer.
         */
        private final class NoOpRunnable implements ActionCallback {
            @Override
            public void run() { /* NO OP */ }
        }

        /**
         * Runs when the user confirms cancelling all occurrences.
         */
        private final class CancelSeriesRunnable implements ActionCallback {
            private final DeleteClickListener deleteListener;

            private CancelSeriesRunnable(DeleteClickListener deleteListener) {
                this.deleteListener = deleteListener;
            }

            @Override
            public void run() {
                //Show progress during seriesTransfer cancellation
                baseActivity.pushRootFragment(new ScheduledHistoryProgressFragment());

                // cancel the series
                transferService.performRecurringAction(TransferAction.CANCEL_SERIES, transfer, new CancelSeriesCallback(this));
            }

            /**
             * Receives the outcome of the CANCEL_SERIES request for this transfer.
             */
            private final class CancelSeriesCallback implements TransferHistoryService.ActionCallback {
                private final CancelSeriesRunnable runnable;

                private CancelSeriesCallback(CancelSeriesRunnable runnable) {
                    this.runnable = runnable;
                }

                @Override
                public void onSuccess() {
                    // Drops the transfer from the manager's pending list so the refresh in
                    // onDestroyView no longer includes it.
                    transferService.pendingItems.remove(transfer);

                    if (recurringQueueAdapter != null) {
                        // update upcoming series list
                        recurringQueueAdapter.data.choices.remove(transfer);
                        // The transfer is removed from the adapter's choices before refresh, so
                        // the refreshed list leaves it out.
                        recurringQueueAdapter.refresh();
                    }

                    // pop back twice
                    DetailsOfACHTransferFragment.this.goBack();
                    DetailsOfACHTransferFragment.this.goBack();

                    // The toast uses the application instance as its context because this fragment
                    // has just been popped; its text depends on the transfer type and the
                    // cancel-series action.
                    Toast.makeText(Application.instance, CommonHelper.getCancelActionMessage(transfer.type, TransferAction.CANCEL_SERIES), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(final ServiceError error) {

                    // Errors go to progressHelper, whose handler was set in onViewCreated.
                    DetailsOfACHTransferFragment.this.progressHelper.showError(error);
                }
            }
        }
    }
}
