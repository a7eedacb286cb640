/*
 * Shows one scheduled or historical C2C transfer as an expandable list of labelled rows, with edit
 * and delete-series actions on it. The caller sets transfer, and optionally transferManager and
 * recurringQueueAdapter, before the view is built; onCreate restores transfer from the saved
 * Bundle. onViewCreated builds three groups of ConfirmationRow items, shaped by session config
 * flags, and hands them to an ExpandableDetailsAdapter wired to the two click listeners. Edit goes
 * through submitEdit, which loads templates via caltaRo. Delete confirms in a dialog, pushes a
 * progress fragment and asks transferManager to cancel the series. onStop refreshes the manager
 * and cancels caltaRo's requests.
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

import account.details.Utils2;
import app.history.actions.C2CTransferActions;
import app.history.actions.RecurringQueueAdapter;
import app.history.actions.ScheduledHistoryProgressFragment;
import app.annotation.LayoutRes;
import beneficiary.Beneficiary;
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
import history.transfers.UpcomingTransferManager;
import mapping.TransferMapper;
import app.network.callbacks.TransferHistoryService;
import app.payments.pending.Money;
import app.payments.pending.WireTransfer;
import app.session.SessionManager;
import app.transfer.templates.C2cCaltaRo;
import app.root.StringUtils;
import app.transfers.model.ScheduledTransfer;
import app.transfers.model.TransferAction;
import app.util.NullableStrings;

import java.util.ArrayList;

@LayoutRes(R.layout.fragment_expandablelist_details)
public class DetailsOfC2CFragment extends BaseFragment {

    /**
     * Assigned by DetailsOfC2CFragment_ViewBinding and set back to null on unbind, so it is only
     * usable while the view is bound.
     */
    @BindView(R.id.lvExp)
    ExpandableListView expListView;

    /**
     * Groups given to the adapter, rebuilt on each onViewCreated as exactly three: main details,
     * additional information, and a trailing group holding one empty row.
     */
    public ArrayList<DetailItem> sections;
    /**
     * Created anew in each onViewCreated; submitEdit and onStop both dereference it without a null
     * check.
     */
    public C2cCaltaRo caltaRo;

    /**
     * A caller may supply this before onCreate; otherwise onCreate creates a new
     * UpcomingTransferManager. A successful series cancel removes the transfer from its
     * pendingItems.
     */
    public UpcomingTransferManager transferManager;
    /**
     * Optional; when non-null, a successful series cancel removes the transfer from its choices
     * and refreshes it.
     */
    public RecurringQueueAdapter recurringQueueAdapter;
    /**
     * Must be set before onViewCreated, which reads it without null checks. It is saved under the
     * key "transfer" and restored in onCreate so it survives recreation.
     */
    public ScheduledTransfer transfer;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Handles the delete button with a confirmation dialog. One choice runs EmptyRunnable and
     * leaves the transfer untouched; the all-occurrences choice runs CancelSeriesRunnable.
     */
    public final class DeleteClickListener implements View.OnClickListener {

        public final class EmptyRunnable implements ActionCallback {
            @Override
            public final void run() {
            }
        }

        /**
         * Receives the outcome of the CANCEL_SERIES request started in CancelSeriesRunnable.
         */
        public final class CancelSeriesCallback implements TransferHistoryService.ActionCallback {

            @Override
            public final void onSuccess() {
                DetailsOfC2CFragment fragment = DetailsOfC2CFragment.this;
                // Removing the transfer from both the manager's pending list and the adapter's
                // choices keeps those lists from still showing the cancelled series.
                fragment.transferManager.pendingItems.remove(fragment.transfer);
                if (fragment.recurringQueueAdapter != null) {
                    fragment.recurringQueueAdapter.data.choices.remove(fragment.transfer);
                    fragment.recurringQueueAdapter.refresh();
                }
                // Two goBack calls follow the push of ScheduledHistoryProgressFragment in
                // CancelSeriesRunnable, stepping back past that screen and then past this one.
                fragment.goBack();
                fragment.goBack();
                // The toast uses the Application instance rather than the fragment's context,
                // which stays valid after the fragment has been left.
                Application application = Application.instance;
                Toast.makeText(application, CommonHelper.getCancelActionMessage(fragment.transfer.type, TransferAction.CANCEL_SERIES), Toast.LENGTH_LONG).show();
            }

            @Override
            public final void onError(ServiceError error) {
                BaseFragment fragment = DetailsOfC2CFragment.this;
                int defaultFlag = DetailsOfC2CFragment.DEFAULT_FLAG;
                // The error goes to progressHelper, whose errorHandler was set to an
                // ErrorDialogHandler in onViewCreated. The transfer stays in every list.
                fragment.progressHelper.showError(error);
            }
        }

        public final class CancelSeriesRunnable implements ActionCallback {

            @Override
            public final void run() {
                // The progress fragment is pushed before the request starts, so it is on screen
                // while the cancel runs.
                ScheduledHistoryProgressFragment fragment = new ScheduledHistoryProgressFragment();
                DetailsOfC2CFragment.this.baseActivity.pushRootFragment(fragment);
                DetailsOfC2CFragment owner = DetailsOfC2CFragment.this;
                owner.transferManager.performRecurringAction(TransferAction.CANCEL_SERIES, owner.transfer, new CancelSeriesCallback());
            }
        }

        @Override
        public final void onClick(View view) {
            DetailsOfC2CFragment fragment = DetailsOfC2CFragment.this;
            // The EmptyRunnable and CancelSeriesRunnable callbacks are passed alongside the cancel
            // and all-occurrences labels. The third label is empty.
            DialogFactory.showTouchAwareDialog(fragment.getActivity(), fragment.getString(R.string.delete), fragment.getString(R.string.delete_item), new EmptyRunnable(), new CancelSeriesRunnable(), fragment.getString(R.string.cancel_button), fragment.getString(R.string.all_occurences), "").show();
        }
    }

    public final class EditClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            // Picks the transfer type key by comparing the frequency description with the
            // one-time-payment label. A match gives "nonRecurringTransfer" and anything else gives
            // "recurringTransfer". This requires recurrence to be non-null, unlike onViewCreated,
            // which checks it.
            if (!DetailsOfC2CFragment.this.transfer.recurrence.getFrequencyDescription().equals(DetailsOfC2CFragment.this.getString(R.string.one_time_payment_confirmation_message_label))) {
                DetailsOfC2CFragment.submitEdit(DetailsOfC2CFragment.this, "recurringTransfer");
            } else {
                DetailsOfC2CFragment.submitEdit(DetailsOfC2CFragment.this, "nonRecurringTransfer");
            }
        }
    }

    /**
     * Needs a created view containing edit_btn and a caltaRo from onViewCreated. It shows loading
     * on the edit button, maps the transfer to a WireTransfer and loads templates for its
     * destination name. C2CTransferActions receives the fragment, request, type key and button to
     * carry the edit on once templates arrive.
     */
    public static void submitEdit(DetailsOfC2CFragment fragment, String transferTypeKey) {
        SpinnerButton editButton = (SpinnerButton) fragment.getView().findViewById(R.id.edit_btn);
        fragment.setLoading(Boolean.TRUE, editButton);
        PropertyTree config = SessionManager.getInstance().config;
        // Both flags are passed to loadTemplates by position, bank-code flag first.
        boolean bankCodeDisabled = config.getBoolean("c2c_transfer.form.BANK_CODE.disabled");
        boolean currencyHidden = config.getBoolean("c2c_transfer.form.CURRENCY.disabled");
        WireTransfer request = TransferMapper.toWireTransfer(fragment.transfer);
        fragment.caltaRo.loadTemplates(request.destinationName, bankCodeDisabled, currencyHidden, new C2CTransferActions(fragment, request, transferTypeKey, editButton));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on first creation. In that case transfer keeps whatever the
        // caller assigned.
        if (savedInstanceState != null) {
            this.transfer = (ScheduledTransfer) savedInstanceState.getSerializable("transfer");
        }
        if (this.transferManager == null) {
            this.transferManager = new UpcomingTransferManager();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // putSerializable requires ScheduledTransfer to be Serializable; onCreate casts it back
        // from the same key.
        outState.putSerializable("transfer", this.transfer);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Refreshes the manager on every stop, so lists built from it can pick up changes made
        // while this screen was open.
        if (this.transferManager != null) {
            this.transferManager.refresh();
        }
        // Cancels all five C2cCaltaRo requests so none reports back after this point.
        // caltaRo is only created in onViewCreated, so this assumes onViewCreated has run.
        C2cCaltaRo caltaRo = this.caltaRo;
        caltaRo.recipientsService.cancel();
        caltaRo.templatesService.cancel();
        caltaRo.codesService.cancel();
        caltaRo.currenciesService.cancel();
        caltaRo.accountsService.cancel();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String fromAccountText;
        String currencyText;
        String exchangeRateText;
        this.caltaRo = new C2cCaltaRo(getContext());
        // Lets progressHelper.showError in CancelSeriesCallback.onError report failures through a
        // dialog tied to this fragment.
        this.progressHelper.errorHandler = new ErrorDialogHandler(getContext(), this);
        setToolbarTitleText(getString(R.string.rbc_details));
        PropertyTree config = SessionManager.getInstance().config;
        // This flag is read from the ADDRESS2.maxLength key and gates the frequency and duration
        // rows below.
        boolean toBankCodeHidden = config.getBoolean("c2c_transfer.form.ADDRESS2.maxLength");
        boolean bankCodeHidden = config.getBoolean("c2c_transfer.form.BANK_CODE.disabled");
        boolean transferMemoHidden = config.getBoolean("c2c_transfer.form.TRANSFER_MEMO.disabled");
        ArrayList<DetailItem> sections = new ArrayList<>();
        // The transfer's destinationAccount.rbcDetails.beneficiary must be non-null; its name and
        // number fill two rows.
        Beneficiary destinationDetails = this.transfer.destinationAccount.rbcDetails.beneficiary;
        DetailSection detailSection = new DetailSection();
        detailSection.title = "";
        ArrayList<Object> itemsSection1 = new ArrayList<>();
        String sourceAccountDisplay = AccountFormatter.displayAccount(this.transfer.sourceAccount);
        // When the formatted account is empty, only the account name is shown. Otherwise the text
        // is "display - label" and then the name on the next line; for example "1234", "USD" and
        // "Ops" give "1234 - USD" followed by "Ops". A missing label becomes not_available.
        if (NullableStrings.isNullOrEmpty(sourceAccountDisplay)) {
            fromAccountText = this.transfer.sourceAccount.accountName;
        } else {
            Object[] formatArgs = new Object[3];
            formatArgs[0] = sourceAccountDisplay;
            if (!NullableStrings.isNullOrEmpty(this.transfer.sourceAccount.getLabel())) {
                currencyText = this.transfer.sourceAccount.getLabel();
            } else {
                currencyText = getString(R.string.not_available);
            }
            formatArgs[1] = currencyText;
            formatArgs[2] = this.transfer.sourceAccount.accountName;
            fromAccountText = String.format("%s - %s%n%s", formatArgs);
        }
        // The company row goes in the main group when there are multiple households, and in the
        // additional group otherwise (see the reversed check further down), so it appears at most
        // once.
        String companyName = this.transfer.recurrenceDescription;
        if (BaseFragment.hasMultipleHouseholds() && !StringUtils.isEmpty(companyName)) {
            itemsSection1.add(ConfirmationRow.create(getString(R.string.from_company), companyName));
        }
        itemsSection1.add(ConfirmationRow.create(getString(R.string.move_money_from), fromAccountText));
        itemsSection1.add(ConfirmationRow.create(getString(R.string.beneficiarys_account_name), destinationDetails.name));
        itemsSection1.add(ConfirmationRow.create(getString(R.string.beneficiarys_account_number), destinationDetails.accountNumber));
        itemsSection1.add(ConfirmationRow.create(getString(R.string.move_money_amount), String.format("%s %s", this.transfer.amount.getDisplayAmount(), this.transfer.amount.currency)));
        String sourceCurrency = this.transfer.sourceAccount.getLabel();
        String destinationCurrency = this.transfer.destinationAccount.currency;
        // Exchange details only apply when both currencies are known and differ
        if (!(StringUtils.isEmpty(sourceCurrency) || StringUtils.isEmpty(destinationCurrency) || sourceCurrency.equalsIgnoreCase(destinationCurrency))) {
            ScheduledTransfer transfer = this.transfer;
            // sourceAccountName holds the rate text here. The row reads "1 <amount currency> =
            // <sourceAccountName> <destination currency>", with currencies rendered through string
            // concatenation.
            boolean rateMissing = StringUtils.isEmpty(transfer.sourceAccountName);
            Money destinationAmount = transfer.destinationAmount;
            if (!rateMissing && destinationAmount != null) {
                exchangeRateText = "1 " + transfer.amount.currency + " = " + transfer.sourceAccountName + " " + destinationAmount.currency;
                itemsSection1.add(ConfirmationRow.createFlagged(getString(R.string.exchange_rate), false, exchangeRateText));
            }
            // The converted amount is shown whenever destinationAmount exists, even if the rate
            // row was skipped.
            if (destinationAmount != null) {
                itemsSection1.add(ConfirmationRow.create(getString(R.string.converted_amount), String.valueOf(destinationAmount.getDisplayAmount() + " " + destinationAmount.currency)));
            }
        }
        if (this.transfer.effectiveDate != null) {
            ConfirmationRow.addDateRow(this.transfer.effectiveDate, getString(R.string.when), itemsSection1);
        }
        if (this.transfer.endDate != null) {
            ConfirmationRow.addDateRow(this.transfer.endDate, getString(R.string.processed_date), itemsSection1);
        }
        // Frequency needs both the flag off and a recurrence. Duration and end rows are added only
        // for a recurrence that is not indefinite.
        if (!toBankCodeHidden && this.transfer.recurrence != null) {
            itemsSection1.add(ConfirmationRow.create(getString(R.string.frequency), this.transfer.recurrence.getFrequencyDescription()));
            if (!this.transfer.recurrence.isIndefinite()) {
                itemsSection1.add(ConfirmationRow.create(getString(R.string.duration_payments), this.transfer.recurrence.getLabel()));
                itemsSection1.add(ConfirmationRow.create(getString(R.string.entered_total), this.transfer.recurrence.getUntil()));
            }
        }
        // status must be non-null, since toString is called unconditionally.
        itemsSection1.add(ConfirmationRow.create(getString(R.string.status), this.transfer.status.toString()));
        if (!StringUtils.isEmpty(this.transfer.payeeId)) {
            itemsSection1.add(ConfirmationRow.create(getString(R.string.message_optional_string), this.transfer.payeeId));
        }
        if (!StringUtils.isEmpty(this.transfer.bankName)) {
            itemsSection1.add(ConfirmationRow.create(getString(R.string.message_credit_originator_to_beneficiary), this.transfer.bankName));
        }
        if (!StringUtils.isEmpty(this.transfer.payeeName)) {
            itemsSection1.add(ConfirmationRow.create(getString(R.string.memo_rbc), this.transfer.payeeName.toString()));
        }
        // Adds the message row even when originatorToBeneficiaryInfo is null or empty, as long as
        // the memo flag is off.
        if (!transferMemoHidden) {
            itemsSection1.add(ConfirmationRow.create(getString(R.string.message_to_recipient), this.transfer.destinationAccount.rbcDetails.originatorToBeneficiaryInfo));
        }
        detailSection.items = itemsSection1;
        sections.add(detailSection);
        DetailSection additionlSection = new DetailSection();
        additionlSection.title = getString(R.string.additional_information);
        ArrayList<Object> itemsSection2 = new ArrayList<>();
        // This is the reverse of the household check in the main group.
        if (!StringUtils.isEmpty(companyName) && !BaseFragment.hasMultipleHouseholds()) {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.company_name), companyName));
        }
        // Created by and created date always produce a row, falling back to not_available. The
        // audit fields after them add a row only when non-null.
        if (this.transfer.createdBy != null) {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.created_by), this.transfer.createdBy));
        } else {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.created_by), getString(R.string.not_available)));
        }
        if (this.transfer.createdDate != null) {
            ConfirmationRow.addDateRow(this.transfer.createdDate, getString(R.string.created_date), itemsSection2);
        } else {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.created_date), getString(R.string.not_available)));
        }
        if (this.transfer.approvalNote != null) {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.approved_by1), this.transfer.approvalNote));
        }
        if (this.transfer.submittedDate != null) {
            ConfirmationRow.addDateRow(this.transfer.submittedDate, getString(R.string.approved_date1), itemsSection2);
        }
        if (this.transfer.submittedBy != null) {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.approved_by2), this.transfer.submittedBy));
        }
        if (this.transfer.cancelDate != null) {
            ConfirmationRow.addDateRow(this.transfer.cancelDate, getString(R.string.approved_date2), itemsSection2);
        }
        if (this.transfer.cancelledBy != null) {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.approved_by3), this.transfer.cancelledBy));
        }
        if (this.transfer.deletedDate != null) {
            ConfirmationRow.addDateRow(this.transfer.deletedDate, getString(R.string.approved_date3), itemsSection2);
        }
        if (this.transfer.lastModifiedBy != null) {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.last_modified_by), this.transfer.lastModifiedBy));
        }
        if (this.transfer.lastModifiedDate != null) {
            ConfirmationRow.addDateRow(this.transfer.lastModifiedDate, getString(R.string.last_modified_date), itemsSection2);
        }
        if (this.transfer.approvedBy != null) {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.approved_by), this.transfer.approvedBy));
        }
        if (this.transfer.approvedDate != null) {
            ConfirmationRow.addDateRow(this.transfer.approvedDate, getString(R.string.approved_date), itemsSection2);
        }
        if (this.transfer.deletedBy != null) {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.rejected_by), this.transfer.deletedBy));
        }
        if (this.transfer.completedDate != null) {
            ConfirmationRow.addDateRow(this.transfer.completedDate, getString(R.string.rejected_date), itemsSection2);
        }
        if (this.transfer.completedBy != null) {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.rejected_reason), this.transfer.completedBy));
        }
        if (this.transfer.failureReason != null) {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.cancelled_by), this.transfer.failureReason));
        }
        if (this.transfer.processedDate != null) {
            ConfirmationRow.addDateRow(this.transfer.processedDate, getString(R.string.cancelled_date), itemsSection2);
        }
        if (this.transfer.releasedBy != null) {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.released_by), this.transfer.releasedBy));
        }
        if (this.transfer.releasedDate != null) {
            ConfirmationRow.addDateRow(this.transfer.releasedDate, getString(R.string.released_date), itemsSection2);
        }
        if (!bankCodeHidden) {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.bank_code), this.transfer.bankCode));
        }
        // amount.currency must be non-null here; only its code is tested for emptiness.
        if (!StringUtils.isEmpty(this.transfer.amount.currency.code)) {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.destination_currency), this.transfer.amount.currency.code));
        }
        // When description and reference number are both non-zero, one approval ID row is shown if
        // they are equal, otherwise both IDs. Description alone gives a transfer ID row. A
        // reference number alone shows nothing.
        if (BaseFragment.isNonZeroValue(this.transfer.description) && BaseFragment.isNonZeroValue(this.transfer.referenceNumber)) {
            if (this.transfer.referenceNumber.equals(this.transfer.description)) {
                itemsSection2.add(ConfirmationRow.create(getString(R.string.approval_id), this.transfer.referenceNumber));
            } else {
                itemsSection2.add(ConfirmationRow.create(getString(R.string.approval_id), this.transfer.referenceNumber));
                itemsSection2.add(ConfirmationRow.create(getString(R.string.transfer_id), this.transfer.description));
            }
        } else if (BaseFragment.isNonZeroValue(this.transfer.description)) {
            itemsSection2.add(ConfirmationRow.create(getString(R.string.transfer_id), this.transfer.description));
        }
        additionlSection.items = itemsSection2;
        sections.add(additionlSection);
        // This trailing group holds one empty row and is the one expanded by getGroupCount() - 1.
        DetailSection emptySection = new DetailSection();
        emptySection.title = "";
        ArrayList<Object> itemsSection3 = new ArrayList<>();
        itemsSection3.add(ConfirmationRow.empty());
        emptySection.items = itemsSection3;
        sections.add(emptySection);
        this.sections = sections;
        ExpandableDetailsAdapter listAdapter = new ExpandableDetailsAdapter(getContext(), this.sections);
        listAdapter.editListener = new EditClickListener();
        listAdapter.deleteListener = new DeleteClickListener();
        // Delete and edit are offered only for non-history transfers that the session allows to be
        // cancelled or edited.
        listAdapter.deleteEnabled = !this.transfer.isHistory && Utils2.getSession().canCancel(this.transfer);
        listAdapter.editEnabled = !this.transfer.isHistory && Utils2.getSession().canEditTransfer(this.transfer);
        this.expListView.setAdapter(listAdapter);
        // With three groups, this expands group 0 and group 2. The additional-information group
        // starts collapsed.
        this.expListView.expandGroup(0);
        this.expListView.expandGroup(listAdapter.getGroupCount() - 1);
    }
}
