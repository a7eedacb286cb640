/*
 * Shows a pending stop payment as an expandable list of three sections and enables its approve,
 * release and delete actions from the session's entitlements. onViewCreated reads the stopPayment
 * field to build a summary section, an "additional info" section of mostly optional rows, and a
 * bottom section holding one empty row. These go into the inherited selectedItems list, which
 * feeds an ExpandableDetailsAdapter. The first and last groups are expanded, and editing is always
 * off.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;

import java.util.ArrayList;

import account.Account;
import app.annotation.LayoutRes;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.DateUtils;
import app.confirmation.ConfirmationRow;
import ui.expandable.DetailSection;
import ui.expandable.ExpandableDetailsAdapter;
import account.format.AccountFormatter;
import account.details.Utils2;
import app.payments.pending.ChequeTransfer;
import app.payments.pending.Money;
import app.rules.EntitlementChecker;
import app.util.NullableStrings;
import app.root.StringUtils;

@LayoutRes(R.layout.fragment_expandablelist_details)
public class PendingStopPaymentDetailsFragment extends PendingTransactionDetailsFragment {

    /**
     * Must be set before onViewCreated, which dereferences it and its account without a null
     * check.
     */
    public ChequeTransfer stopPayment;

    @BindView(R.id.lvExp)
    ExpandableListView expListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retView = super.onCreateView(inflater, container, savedInstanceState);
        return retView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarTitleText(getString(R.string.stop_payments_details));

        // A fresh list is built each time the view is created, so recreating the view does not
        // repeat sections.
        selectedItems = new ArrayList<>();

        //--------------- Top section---------------
        Account fromAccount = stopPayment.account;

        DetailSection topSection = new DetailSection();
        topSection.title = "";
        ArrayList<Object> topItems = new ArrayList<>();


        // Two lines: the formatted account and its label, or the not-available text when the label
        // is null or empty; then the account number. %n inserts the platform line separator.
        String fromAccountString = String.format("%s - %s%n%s",
                AccountFormatter.displayAccount(fromAccount),
                !NullableStrings.isNullOrEmpty(fromAccount.label) ? fromAccount.label : getString(R.string.not_available),
                fromAccount.accountNumber);

        topItems.add(ConfirmationRow.create(getString(R.string.move_money_from), fromAccountString));


        // Only null gets the not-available text; an empty cheque number is shown as is.
        String paddedCheque = stopPayment.chequeNumber;
        if (paddedCheque == null) {
            paddedCheque = getString(R.string.not_available);
        }
        topItems.add(ConfirmationRow.create(getString(R.string.cheque_number), paddedCheque));

        Money amountMoney = stopPayment.amount;
        if (amountMoney != null) {
            // Shown as the display amount followed by the currency, separated by a space.
            topItems.add(ConfirmationRow.create(getString(R.string.move_money_amount),
                    String.format("%s %s", amountMoney.getDisplayAmount(), amountMoney.currency)));
        } else {
            topItems.add(ConfirmationRow.create(getString(R.string.move_money_amount), getString(R.string.not_available)));
        }

        topItems.add(ConfirmationRow.create(getString(R.string.next_payment_date), DateUtils.formatDate( stopPayment.nextDate)));

        topItems.add(ConfirmationRow.create(getString(R.string.status), getStatusLabel(stopPayment)));

        topSection.items = topItems;
        selectedItems.add(topSection);

        //------------ Additional info section ---------------
        DetailSection detailsSection = new DetailSection();
        detailsSection.title = getString(R.string.additional_info);
        ArrayList<Object> detailsItems = new ArrayList<>();

        // The company row appears only for a non-empty destinationType.
        String company = stopPayment.destinationType;
        if (!StringUtils.isEmpty(company)) {
            detailsItems.add(ConfirmationRow.create(getString(R.string.company_name), company));
        }
        // Expiration Date
        if (stopPayment.expirationDate != null) {
            ConfirmationRow.addDateRow(stopPayment.expirationDate, getString(R.string.stop_payments_expiration), detailsItems);
        }

        // This row, the created-date row and the stop payment id row are always added, even when
        // the value is null; the other optional rows are skipped when their value is null.
        detailsItems.add(ConfirmationRow.create(getString(R.string.created_by), stopPayment.createdBy));

        ConfirmationRow.addDateRow(stopPayment.nextDate, getString(R.string.created_date), detailsItems);

        if (stopPayment.referenceCode != null) {
            detailsItems.add(ConfirmationRow.create(getString(R.string.last_modified_by), stopPayment.referenceCode));
        }
        if (stopPayment.expiryDate != null) {
            ConfirmationRow.addDateRow(stopPayment.expiryDate, getString(R.string.last_modified_date), detailsItems);
        }

        if (stopPayment.status != null) {
            detailsItems.add(ConfirmationRow.create(getString(R.string.approved_by), stopPayment.status));
        }
        if (stopPayment.createdDate != null) {
            ConfirmationRow.addDateRow(stopPayment.createdDate, getString(R.string.approved_date), detailsItems);
        }

        if (stopPayment.destinationAccount != null) {
            detailsItems.add(ConfirmationRow.create(getString(R.string.released_by), stopPayment.destinationAccount));
        }
        if (stopPayment.scheduledDate != null) {
            ConfirmationRow.addDateRow(stopPayment.scheduledDate, getString(R.string.released_date), detailsItems);
        }

        if (stopPayment.queueName != null) {
            detailsItems.add(ConfirmationRow.create(getString(R.string.bank_code), stopPayment.queueName));
        }
        detailsItems.add(ConfirmationRow.create(getString(R.string.stop_payments_id), stopPayment.memo));

        detailsSection.items = detailsItems;
        selectedItems.add(detailsSection);

        //-------------Bottom section-------------
        DetailSection bottomSection = new DetailSection();
        bottomSection.title = "";
        ArrayList<Object> bottomItems = new ArrayList<>();
        // The bottom section has no title and a single empty row; it is the last group, which is
        // expanded below.
        bottomItems.add(ConfirmationRow.empty());
        bottomSection.items = bottomItems;
        selectedItems.add(bottomSection);

        ExpandableDetailsAdapter listAdapter = new ExpandableDetailsAdapter(getContext(), selectedItems);
        // The session's entitlement checker decides each action for this specific stop payment,
        // and the click handlers come from the base fragment.
        EntitlementChecker entitlementChecker = Utils2.getSession();
        listAdapter.approveListener = new PendingTransactionDetailsFragment.ApproveClickListener();
        listAdapter.releaseListener = new PendingTransactionDetailsFragment.ReleaseClickListener();
        listAdapter.deleteListener = new PendingTransactionDetailsFragment.DeleteClickListener();
        listAdapter.releaseEnabled = entitlementChecker.canRelease(stopPayment);
        listAdapter.approveEnabled = entitlementChecker.canApprove(stopPayment);
        listAdapter.deleteEnabled = entitlementChecker.canDeleteTransfer(stopPayment);
        // Editing stays off for stop payments whatever the entitlements say.
        listAdapter.editEnabled = Boolean.FALSE;

        expListView.setAdapter(listAdapter);

        // Finding the last group from the adapter's count keeps it expanded if sections are added
        // or removed.
        final int groupCount = listAdapter.getGroupCount();

        // expand the first and the last group
        expListView.expandGroup(0);
        expListView.expandGroup(groupCount - 1);
    }
}
