/*
 * Shows one stop payment as a read-only expandable list of label and value rows and lets the user
 * cancel it. onCreate restores the transfer saved under the "transfer" key and makes sure a
 * manager exists. onViewCreated builds three sections (an untitled summary, an
 * additional-information section and a trailing section with one empty row), hands them to
 * ExpandableDetailsAdapter and expands the first and last. Tapping delete opens a dialog;
 * confirming pushes a progress fragment and asks the manager to cancel the series. On success the
 * item is dropped from the pending lists, the screen steps back twice and a toast is shown.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;


import butterknife.BindView;

import app.annotation.LayoutRes;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.errors2.ServiceError;
import app.history.actions.RecurringQueueAdapter;
import app.history.actions.ScheduledHistoryProgressFragment;
import app.network.callbacks.TransferHistoryService;
import app.root.StringUtils;
import app.transfers.model.ScheduledTransfer;
import app.transfers.model.TransferAction;
import app.ui.flow.ErrorDialogHandler;
import app.util.NullableStrings;
import account.details.Utils2;
import account.format.AccountFormatter;
import ui.expandable.DetailItem;
import history.transfers.UpcomingTransferManager;
import app.confirmation.ConfirmationRow;
import ui.expandable.DetailSection;
import ui.expandable.ExpandableDetailsAdapter;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.bud.framework.Application;

import java.util.ArrayList;

@LayoutRes(R.layout.fragment_expandablelist_details)
public class DetailsOfStopPaymentFragment extends BaseFragment
{
    /**
     * Group index of the summary section, which is expanded when the view opens.
     */
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.lvExp)
    ExpandableListView expListView;
    /**
     * Must be assigned before onViewCreated, which reads it without a null check; after recreation
     * it comes back from saved state in onCreate.
     */
    public ScheduledTransfer stopPayment;
    public ArrayList<DetailItem> groups;
    /**
     * Reused if assigned before onCreate, otherwise created there; it refreshes on resume and
     * carries out the cancel request.
     */
    public UpcomingTransferManager upcomingTransferManager;
    /**
     * May stay null; the success callback updates it only when it is set.
     */
    public RecurringQueueAdapter recurringQueueAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // On a first start the bundle is null, so stopPayment keeps whatever was assigned before;
        // after recreation it is read back under the key that onSaveInstanceState writes.
        if (savedInstanceState != null)
        {
            stopPayment = (ScheduledTransfer) savedInstanceState.getSerializable("transfer");
        }

        // Creating it only when absent keeps a manager that was supplied from outside.
        if (upcomingTransferManager == null)
        {
            upcomingTransferManager = new UpcomingTransferManager();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putSerializable("transfer", stopPayment);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads the manager's data each time the fragment comes back to the foreground.
        if (upcomingTransferManager != null)
        {
            upcomingTransferManager.refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Errors passed to progressHelper, including the cancel failure in CancelSeriesCallback,
        // are shown through a dialog bound to this fragment.
        progressHelper.errorHandler = new ErrorDialogHandler(getContext(), this);

        setToolbarTitleText(getString(R.string.rbc_details));

        // Array list for header
        groups = new ArrayList<>();
        DetailsOfStopPaymentFragment.DeleteClickListener deleteListener = new DetailsOfStopPaymentFragment.DeleteClickListener();

        DetailSection group = new DetailSection();
        group.title = "";
        ArrayList<Object> child = new ArrayList<>();

        String from = AccountFormatter.displayAccount(stopPayment.sourceAccount);

        // Value reads formatted account, " - ", nickname, a line break, then the account number; a
        // null or empty nickname becomes the not-available text.
        child.add(ConfirmationRow.create(getString(R.string.move_money_from),
                String.format("%s - %s%n%s",
                        from,
                        !NullableStrings.isNullOrEmpty(stopPayment.sourceAccount.nickname) ? stopPayment.sourceAccount.nickname
                                : getString(R.string.not_available),
                        stopPayment.sourceAccount.accountNumber)));

        // The cheque number row takes its value from frequencyId.
        child.add(ConfirmationRow.create(getString(R.string.cheque_number), stopPayment.frequencyId));

        // The amount row is always present; a missing amount shows the not-available text instead
        // of being omitted.
        if (stopPayment.amount != null)
        {
            child.add(ConfirmationRow.create(getString(R.string.move_money_amount),
                    String.format("%s %s", stopPayment.amount.getDisplayAmount(), stopPayment.amount.currency)));
        }
        else
        {
            child.add(ConfirmationRow.create(getString(R.string.move_money_amount), getString(R.string.not_available)));
        }

        // The helper appends a labelled date row to the list
        if (stopPayment.effectiveDate != null)
        {
            // Date rows, unlike the amount row, are left out entirely when the date is null.
            ConfirmationRow.addDateRow(stopPayment.effectiveDate, getString(R.string.when), child);
        }

        if (stopPayment.endDate != null)
        {
            ConfirmationRow.addDateRow(stopPayment.endDate, getString(R.string.processed_date), child);
        }
        // status is dereferenced directly, so it must be non-null.
        child.add(ConfirmationRow.create(getString(R.string.status), stopPayment.status.toString()));


        if (!StringUtils.isEmpty(stopPayment.memo))
        {
            child.add(ConfirmationRow.create(getString(R.string.memo_rbc), stopPayment.memo.toString()));
        }

        group.items = child;
        groups.add(group);

        group = new DetailSection();
        group.title = getString(R.string.additional_information);
        child = new ArrayList<>();

        // The company name row shows recurrenceDescription and is hidden whenever the session has
        // multiple households.
        String toAccountName = stopPayment.recurrenceDescription;
        if (!StringUtils.isEmpty(toAccountName) && !BaseFragment.hasMultipleHouseholds())
        {
            child.add(ConfirmationRow.create(getString(R.string.company_name), toAccountName));
        }

        // The expiration row is added with no null check on startDate.
        ConfirmationRow.addDateRow(stopPayment.startDate, getString(R.string.stop_payments_expiration), child);

        // The created-by and created-date rows always appear, falling back to the not-available
        // text.
        if (stopPayment.createdBy != null)
        {
            child.add(ConfirmationRow.create(getString(R.string.created_by), stopPayment.createdBy));
        }
        else
        {
            child.add(ConfirmationRow.create(getString(R.string.created_by), getString(R.string.not_available)));
        }

        if (stopPayment.createdDate != null)
        {
            ConfirmationRow.addDateRow(stopPayment.createdDate, getString(R.string.created_date), child);
        }
        else
        {
            child.add(ConfirmationRow.create(getString(R.string.created_date), getString(R.string.not_available)));
        }

        // From here each person and date row is added only when its field is non-null, so the
        // section shrinks to whatever audit data exists.
        if (stopPayment.approvalNote != null)
        {
            child.add(ConfirmationRow.create(getString(R.string.approved_by1), stopPayment.approvalNote));
        }

        if (stopPayment.submittedDate != null)
        {
            ConfirmationRow.addDateRow(stopPayment.submittedDate, getString(R.string.approved_date1), child);
        }

        if (stopPayment.submittedBy != null)
        {
            child.add(ConfirmationRow.create(getString(R.string.approved_by2), stopPayment.submittedBy));
        }

        if (stopPayment.cancelDate != null)
        {
            ConfirmationRow.addDateRow(stopPayment.cancelDate, getString(R.string.approved_date2), child);
        }

        if (stopPayment.cancelledBy != null)
        {
            child.add(ConfirmationRow.create(getString(R.string.approved_by3), stopPayment.cancelledBy));
        }

        if (stopPayment.deletedDate != null)
        {
            ConfirmationRow.addDateRow(stopPayment.deletedDate, getString(R.string.approved_date3), child);
        }

        if (stopPayment.lastModifiedBy != null)
        {
            child.add(ConfirmationRow.create(getString(R.string.last_modified_by), stopPayment.lastModifiedBy));
        }

        if (stopPayment.lastModifiedDate != null)
        {
            ConfirmationRow.addDateRow(stopPayment.lastModifiedDate, getString(R.string.last_modified_date), child);
        }

        if (stopPayment.approvedBy != null)
        {
            child.add(ConfirmationRow.create(getString(R.string.approved_by), stopPayment.approvedBy));
        }

        if (stopPayment.approvedDate != null)
        {
            ConfirmationRow.addDateRow(stopPayment.approvedDate, getString(R.string.approved_date), child);
        }

        if (stopPayment.releasedBy != null)
        {
            child.add(ConfirmationRow.create(getString(R.string.released_by), stopPayment.releasedBy));
        }

        if (stopPayment.releasedDate != null)
        {
            ConfirmationRow.addDateRow(stopPayment.releasedDate, getString(R.string.released_date), child);
        }

        // Requires amount to be non-null; its currency is then dereferenced to read the code.
        if (stopPayment.amount != null && !StringUtils.isEmpty(stopPayment.amount.currency.code))
        {
            child.add(ConfirmationRow.create(getString(R.string.destination_currency), stopPayment.amount.currency.code));
        }

        // If referenceNumber and description are both "A1", one approval-id row is added; if they
        // are "A1" and "B2", the approval-id row comes first, then the stop-payment-id row. With
        // only a description, only the stop-payment-id row appears, and with only a
        // referenceNumber, neither does.
        if (isNonZeroValue(stopPayment.description) && isNonZeroValue(stopPayment.referenceNumber))
        {
            if (stopPayment.referenceNumber.equals(stopPayment.description))
            {
                child.add(ConfirmationRow.create(getString(R.string.approval_id),
                        stopPayment.referenceNumber));
            }
            else
            {
                child.add(ConfirmationRow.create(getString(R.string.approval_id),
                        stopPayment.referenceNumber));

                child.add(ConfirmationRow.create(getString(R.string.stop_payments_id),
                        stopPayment.description));
            }
        }
        else if (isNonZeroValue(stopPayment.description))
        {
            child.add(ConfirmationRow.create(getString(R.string.stop_payments_id),
                    stopPayment.description));
        }

        if (!StringUtils.isEmpty(stopPayment.bankCode))
        {
            child.add(ConfirmationRow.create(getString(R.string.bank_code), stopPayment.bankCode));
        }

        group.items = child;
        groups.add(group);

        // The third section holds a single empty row; being the last group, it is also expanded
        // below.
        group = new DetailSection();
        group.title = "";
        child = new ArrayList<>();

        child.add(ConfirmationRow.empty());

        group.items = child;
        groups.add(group);


        ExpandableDetailsAdapter adapter = new ExpandableDetailsAdapter(getContext(), groups);
        adapter.deleteListener = deleteListener;
        // Delete is offered only for items that are not history and that the session allows to be
        // cancelled; editing is always off.
        adapter.deleteEnabled = !stopPayment.isHistory && Utils2.getSession().canCancel(stopPayment);
        adapter.editEnabled = false;


        expListView.setAdapter(adapter);
        // Only the first and last groups open at start, so additional information stays collapsed
        // until tapped.
        expListView.expandGroup(DEFAULT_INDEX);
        expListView.expandGroup(adapter.getGroupCount() - 1);
    }

    /**
     * Inner class so the dialog actions can reach the fragment's stopPayment, manager, adapter and
     * navigation.
     */
    public final class DeleteClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            String message = DetailsOfStopPaymentFragment.this.getString(R.string.delete_item);
            // The cancel button runs DoNothingAction and the all-occurrences button runs
            // CancelSeriesAction.
            DialogFactory.showTouchAwareDialog(DetailsOfStopPaymentFragment.this.getActivity(),
                    DetailsOfStopPaymentFragment.this.getString(R.string.delete),
                    message,
                    new DetailsOfStopPaymentFragment.DeleteClickListener.DoNothingAction(),
                    new DetailsOfStopPaymentFragment.DeleteClickListener.CancelSeriesAction(),
                    DetailsOfStopPaymentFragment.this.getString(R.string.cancel_button),
                    DetailsOfStopPaymentFragment.this.getString(R.string.all_occurences), "").show();
        }

        /**
         * Lets the dialog close with no further effect.
         */
        public final class DoNothingAction implements ActionCallback
        {
            @Override
            public void run()
            {
                // do nothing
            }
        }

        public final class CancelSeriesAction implements ActionCallback
        {

            @Override
            public void run()
            {
                // The progress screen is pushed before the request starts, so it is visible while
                // the manager works.
                ScheduledHistoryProgressFragment progressFragment = new ScheduledHistoryProgressFragment();
                baseActivity.pushRootFragment(progressFragment);

                upcomingTransferManager.performRecurringAction(TransferAction.CANCEL_SERIES, stopPayment,
                        new DetailsOfStopPaymentFragment.DeleteClickListener.CancelSeriesAction.CancelSeriesCallback());
            }

            public final class CancelSeriesCallback implements TransferHistoryService.ActionCallback
            {
                @Override
                public void onError(ServiceError error)
                {
                    // Shown through the ErrorDialogHandler installed in onViewCreated; the lists
                    // and navigation are left unchanged.
                    progressHelper.showError(error);
                }

                @Override
                public void onSuccess()
                {
                    // Removing the transfer from the manager's pending items and from the queue
                    // adapter's choices keeps the cancelled item off both lists without a reload.
                    upcomingTransferManager.pendingItems.remove(stopPayment);
                    if (recurringQueueAdapter != null)
                    {
                        recurringQueueAdapter.data.choices.remove(stopPayment);
                        recurringQueueAdapter.refresh();
                    }

                    // Steps back twice after run pushed the progress fragment.
                    goBack();
                    goBack();

                    // Uses the application context rather than this fragment's, and words the
                    // message by transfer type and the cancel-series action.
                    Toast.makeText(Application.instance, CommonHelper.getCancelActionMessage(stopPayment.type, TransferAction.CANCEL_SERIES),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
