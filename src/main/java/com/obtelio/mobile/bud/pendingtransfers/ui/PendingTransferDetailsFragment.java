/*
 * Shows one pending transfer as an expandable list of labelled detail sections, and puts the
 * approve, release, reject, cancel, edit, delete and CSV actions onto the list adapter.
 * onViewCreated first restores what onSaveInstanceState saved. It then calls buildDetailSections,
 * which switches on pendingTransfer.getLimits() to choose the rows for multi-wire, wire, personal,
 * C2C, bill pay or ACH transfers, and always ends with a one-row trailing section. Building the
 * sections also sets multiWire, documentHtml and emailAddress, and may show the title, tooltip and
 * click-text views; later steps read these values. Which actions are enabled comes from the
 * transaction's attachment names when that list exists, otherwise from the session's entitlement
 * checker.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DateUtils;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.movemoney.common.ConfirmationListControl;

import java.util.ArrayList;
import java.util.List;

import app.annotation.LayoutRes;
import app.config.PropertyTree;
import app.confirmation.ConfirmationRow;
import app.network.callbacks.PendingTransferService;
import app.payments.pending.Money;
import app.payments.pending.PendingTransfer;
import app.payments.pending.TransferAction;
import app.payments.pending.WireTransfer;
import app.root.StringUtils;
import app.rules.EntitlementChecker;
import app.session.SessionManager;
import app.transfers.TransferGrouping;
import app.transfer.details.PostalAddress;
import app.util.NullableStrings;
import account.details.Utils2;
import account.format.AccountFormatter;
import ui.expandable.DetailItem;
import ui.expandable.DetailSection;
import ui.expandable.ExpandableDetailsAdapter;

/**
 * Implements both ConfirmationListControl callbacks. onTextClicked is also called directly by the
 * txtclick listener that buildDetailSections sets up, and onEventConfirmed does nothing on this
 * screen.
 */
@LayoutRes(R.layout.fragment_expandablelist_details)
public class PendingTransferDetailsFragment extends PendingTransactionDetailsFragment
        implements ConfirmationListControl.EventListener,
        ConfirmationListControl.TextClickListener {

    /**
     * Receives the ExpandableDetailsAdapter in onViewCreated. Its first and last groups are
     * expanded only after the adapter is set.
     */
    @BindView(R.id.lvExp)
    ExpandableListView expListView;
    /**
     * Made visible only when an approval-requiring transfer's documentHtml has a mailto address
     * followed by a "?" and also a ${tranid} placeholder. A tap then calls onTextClicked.
     */
    @BindView(R.id.txtClick)
    TextView txtclick;
    /**
     * Made visible for every transfer whose isRequiresApproval() is true, whatever documentHtml
     * holds.
     */
    @BindView(R.id.txtTitle)
    TextView txttitle;
    /**
     * Made visible together with txttitle. Its click listener is helpClickListener, which opens
     * the help screen with the current documentHtml.
     */
    @BindView(R.id.btnDocumentTooltip)
    FrameLayout btnDocumenttooltip;

    /**
     * Every detail row, the entitlement checks and the email subject read this object. It must
     * already be set before onViewCreated runs, unless a saved state supplies it under the key
     * pendingTransferKey.
     */
    public WireTransfer pendingTransfer;
    /**
     * Loaded from the config key common.documents.cross_currency.html on each buildDetailSections
     * call. When the mailto conditions hold, the memo replaces ${tranid} in it. The help listener
     * reads whatever it holds at click time.
     */
    public String documentHtml;
    /**
     * Starts as an empty string and keeps its last value when the mailto pattern is not found.
     * onTextClicked sends to it as the only recipient.
     */
    public String emailAddress = "";
    /**
     * Chooses the branch in addApprovalIdRow. With 0, a memo equal to the confirmation is merged
     * into one row; any other value lists the two separately. No code in this class assigns it
     * after the starting value of 1.
     */
    public int approvalOrder = 1;
    /**
     * Set to true by the MULTI_WIRE_TRANSFER case of buildDetailSections and not reset there.
     * onViewCreated therefore has to read it after building the sections to decide on the CSV
     * download.
     */
    public boolean multiWire;

    /**
     * These lifecycle overrides only delegate to the superclass. Because they are final,
     * subclasses cannot override these hooks.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Stores the transfer, the transaction, the grouping and the history flag. multiWire,
     * documentHtml and emailAddress are not stored, because buildDetailSections works them out
     * again when the view is recreated.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("pendingTransferKey", pendingTransfer);
        outState.putSerializable("pendingTransactionKey", transaction);
        outState.putSerializable("serviceKey", transferGrouping);
        outState.putBoolean("inHistoryKey", fromHistory);
    }

    /**
     * The order of steps matters. The sections are built first, then the adapter, then the action
     * buttons are chosen, and the groups are expanded last. multiWire is only known after
     * buildDetailSections, and groups can only be expanded once the list has an adapter.
     */
    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // These values are restored under the same keys that onSaveInstanceState writes, so renaming a key on one
        // side only leaves the field null here. Without a saved state, the fields must already be
        // set before the view is created, because buildDetailSections dereferences
        // pendingTransfer.
        if (savedInstanceState != null) {
            pendingTransfer = (WireTransfer) savedInstanceState.getSerializable("pendingTransferKey");
            transaction = (PendingTransfer) savedInstanceState.getSerializable("pendingTransactionKey");
            transferGrouping = (TransferGrouping) savedInstanceState.getSerializable("serviceKey");
            fromHistory = savedInstanceState.getBoolean("inHistoryKey");
            // On restore a new PendingTransferService is built from the current context. Without
            // saved state this line is skipped and the field keeps whatever value it already had.
            pendingTransferService = new PendingTransferService(getContext());
        }

        // Set custom title
        setToolbarTitleText(getString(R.string.transfer_details));


        // The cast succeeds because buildDetailSections returns the ArrayList it builds. This call
        // also sets multiWire and documentHtml and changes view visibility, so it has to run after
        // the views exist and before the multiWire check below.
        selectedItems = (ArrayList<DetailItem>) buildDetailSections();

        ExpandableDetailsAdapter listAdapter = new ExpandableDetailsAdapter(getContext(), selectedItems);
        // Only the null-attachments branch below uses the checker.
        final EntitlementChecker checker = Utils2.getSession();

        // A non-null attachments list enables buttons by action name; a null list falls back to
        // the entitlement rules. An empty list enables no action buttons but still offers the CSV
        // download when multiWire is set.
        if (transaction.attachments != null) {
            if (!transaction.attachments.isEmpty()) {
                for (String attachment : transaction.attachments) {
                    // Each attachment string is compared exactly with an action name, so one list
                    // can enable several actions. A repeated name only assigns the same kind of
                    // listener again, and names that match no action are ignored.
                    if (attachment.equals(TransferAction.APPROVE.getName())) {
                        listAdapter.approveListener = new ApproveClickListener();
                        listAdapter.approveEnabled = Boolean.TRUE;
                    }
                    if (attachment.equals(TransferAction.RELEASE.getName())) {
                        listAdapter.releaseListener = new ReleaseClickListener();
                        listAdapter.releaseEnabled = Boolean.TRUE;
                    }
                    if (attachment.equals(TransferAction.REJECT.getName())) {
                        listAdapter.rejectListener = new RejectClickListener();
                        listAdapter.rejectEnabled = Boolean.TRUE;
                    }
                    if (attachment.equals(TransferAction.CANCEL.getName())) {
                        listAdapter.cancelListener = new CancelClickListener();
                        listAdapter.cancelEnabled = Boolean.TRUE;
                    }
                }
            }

            // multiWire was set inside buildDetailSections above. In the null-attachments branch
            // no CSV listener is attached, even for a multi-wire transfer.
            if (multiWire) {
                listAdapter.downloadCsvListener = new SaveCsvClickListener();
                listAdapter.downloadCsvEnabled = Boolean.TRUE;
            }
        } else {
            // Only release, approve, edit and delete are set in this branch; reject and cancel
            // stay as the adapter leaves them. Listeners are always attached here, so a button can
            // carry a listener while its enabled flag, taken from the checker, is false.
            listAdapter.releaseListener = new ReleaseClickListener();
            listAdapter.approveListener = new ApproveClickListener();
            listAdapter.editListener = new EditClickListener();
            listAdapter.deleteListener = new DeleteClickListener();
            listAdapter.releaseEnabled = checker.canRelease(pendingTransfer);
            listAdapter.approveEnabled = checker.canApprove(pendingTransfer);
            listAdapter.editEnabled = checker.canEditTransfer(pendingTransfer);
            // Deletion needs an entitled transfer type and a state other than processing
            // A null approval status disables deletion, since the null check runs before the equals
            // call.
            listAdapter.deleteEnabled = checker.canDeleteTransfer(pendingTransfer);
        }


        // setting list adapter
        expListView.setAdapter(listAdapter);
        // Expand the first and the last group
        expListView.expandGroup(0);
        // buildDetailSections always appends a trailing section, so the list handed to the adapter
        // is never empty. When getGroupCount() reports a single group, both calls expand group 0.
        expListView.expandGroup(listAdapter.getGroupCount() - 1);
    }

    /**
     * Returns the sections in display order and changes state on the way: documentHtml,
     * emailAddress, multiWire, and the visibility and listeners of txtclick, txttitle and
     * btnDocumenttooltip. Each known case builds a main section with an empty title and an
     * additional-information section, and wire and ACH may add bank sections. Every path that
     * finishes ends with a section holding one ConfirmationRow.empty() row.
     */
    public final List<DetailItem> buildDetailSections() {
        final PropertyTree configurations = SessionManager.getInstance().getConfig();
        // In the cases that use companyName, it is shown either in the main section when there are
        // several households or in the additional section otherwise, never in both.
        String companyName = pendingTransfer.getDestinationType();
        // Read again on every call, so a rebuild starts from the configured text and not from a
        // copy where the placeholder was already replaced.
        documentHtml = configurations.getString("common.documents.cross_currency.html");

        // The title and tooltip depend only on this check, while the clickable email text also
        // needs the conditions tested inside.
        if (pendingTransfer.isRequiresApproval()) {
            if (!StringUtils.isEmpty(documentHtml)) {
                // The address is the text between the first "mailto:" and the first "?" after it.
                // For "mailto:abc?subject=x" it is "abc". A "?" before "mailto:" is skipped.
                if (documentHtml.contains("mailto:") && documentHtml.indexOf("?", documentHtml.indexOf("mailto:")) >= 0) {
                    // index2 cannot come before index because the search starts at index, and the
                    // condition above guarantees a "?" is found, so the substring range is valid.
                    // For example, with "see mailto:ops@x?s=1" the address is "ops@x".
                    int index = documentHtml.indexOf("mailto:");
                    int index2 = documentHtml.indexOf("?", index);
                    emailAddress = documentHtml.substring(index + "mailto:".length(), index2);
                    // Without the ${tranid} placeholder the address is still captured, but
                    // documentHtml is left unchanged and txtclick is neither shown nor given a
                    // listener.
                    if (documentHtml.contains("${tranid}")) {
                        // String.replace swaps every occurrence, so with memo "T9" the text "ID
                        // ${tranid} / ${tranid}" becomes "ID T9 / T9".
                        documentHtml = documentHtml.replace("${tranid}", NullableStrings.nullToEmpty(pendingTransfer.getMemo()));

                        txtclick.setVisibility(View.VISIBLE);
                        // Sends the tap to onTextClicked, the same method ConfirmationListControl
                        // can call as a TextClickListener.
                        txtclick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                onTextClicked();
                            }
                        });
                    }
                }
            }

            // These three lines run for any approval-requiring transfer, even when documentHtml is
            // empty, so the help screen can open with that empty value.
            txttitle.setVisibility(View.VISIBLE);
            btnDocumenttooltip.setVisibility(View.VISIBLE);
            btnDocumenttooltip.setOnClickListener(helpClickListener);
        }

        ArrayList<DetailItem> selectedItems = new ArrayList<>();
        // getLimits() must be non-null, because switching on a null enum throws
        // NullPointerException. A value without a case goes to default, adds no sections, and
        // leaves only the trailing section.
        switch (pendingTransfer.getLimits()) {
            case MULTI_WIRE_TRANSFER:
                // Recorded here for onViewCreated, which offers the CSV download only when the
                // attachments list is present.
                this.multiWire = true;

                DetailSection detailSection = new DetailSection();
                detailSection.setTitle("");

                ArrayList<Object> list = new ArrayList<>();

                list.add(ConfirmationRow.create(
                        getString(R.string.multi_wire_name),
                        pendingTransfer.getAccountName()));


                // The company name is looked up from the transaction's destination name. For this
                // type, transaction must therefore be a WireTransfer, or the cast throws
                // ClassCastException.
                list.add(ConfirmationRow.create(
                        getString(R.string.from_company_name),
                         SessionManager.getInstance().getCompanyName(((WireTransfer)transaction).getDestinationName())));

                // Shows the display amount and its currency separated by one space. With display
                // amount "1,000.00" and a currency that renders as "USD", the value is "1,000.00
                // USD". Every case uses this same amount format.
                list.add(ConfirmationRow.create(
                        getString(R.string.move_money_amount),
                        String.format(
                                "%s %s",
                                pendingTransfer.getAmount().getDisplayAmount(),
                                pendingTransfer.getAmount().currency
                        )));

                // getTotalCount() is passed to ConfirmationRow.create as it is, without
                // formatting.
                list.add(ConfirmationRow.create(
                        getString(R.string.total_wires),
                        pendingTransfer.getMultiWireDetails().getTotalCount()));

                // The submitted date and the created date further down both come from
                // getNextDate(). This row is added unconditionally; the created-date row is added
                // only when the value is non-null.
                list.add(ConfirmationRow.create(
                        getString(R.string.submitted_date),
                        DateUtils.formatDate(pendingTransfer.getNextDate())));

                list.add(ConfirmationRow.create(
                        getString(R.string.status),
                        getStatusLabel(pendingTransfer)));

                detailSection.setItems(list);
                selectedItems.add(detailSection);

                // The additional section follows an order that all cases share: creator, creation
                // date, the rows from addApprovalRows, the optional modified, approved and
                // released name and date rows, then the ID rows.
                DetailSection additionalSection = new DetailSection();
                additionalSection.setTitle(getString(R.string.additional_information));
                ArrayList<Object> additionalList = new ArrayList<>();

                additionalList.add(ConfirmationRow.create(
                        getString(R.string.created_by),
                        pendingTransfer.getCreatedBy()));

                if (pendingTransfer.getNextDate() != null) {
                    additionalList.add(ConfirmationRow.create(
                            getString(R.string.created_date),
                            DateUtils.formatDate(pendingTransfer.getNextDate())));
                }

                // Placed between the creation rows and the last-modified rows, so anything
                // addApprovalRows adds sits in the middle of this section.
                addApprovalRows(additionalList);

                // Each optional row below is skipped when its getter returns null. The caption
                // pairs are getReferenceCode() to last_modified_by, getExpiryDate() to
                // last_modified_date, getStatus() to approved_by, getCreatedDate() to
                // approved_date, getDestinationAccount() to released_by, and getScheduledDate() to
                // released_date. Every later case keeps these pairs.
                if (pendingTransfer.getReferenceCode() != null) {
                    additionalList.add(ConfirmationRow.create(
                            getString(R.string.last_modified_by),
                            pendingTransfer.getReferenceCode()));
                }

                if (pendingTransfer.getExpiryDate() != null) {
                    additionalList.add(ConfirmationRow.create(
                            getString(R.string.last_modified_date),
                            DateUtils.formatDate(pendingTransfer.getExpiryDate())));
                }

                if (pendingTransfer.getStatus() != null) {
                    additionalList.add(ConfirmationRow.create(
                            getString(R.string.approved_by),
                            pendingTransfer.getStatus()));
                }

                if (pendingTransfer.getCreatedDate() != null) {
                    additionalList.add(ConfirmationRow.create(
                            getString(R.string.approved_date),
                            DateUtils.formatDate(pendingTransfer.getCreatedDate())));
                }

                if (pendingTransfer.getDestinationAccount() != null) {
                    additionalList.add(ConfirmationRow.create(
                            getString(R.string.released_by),
                            pendingTransfer.getDestinationAccount()));
                }

                if (pendingTransfer.getScheduledDate() != null) {
                    additionalList.add(ConfirmationRow.create(
                            getString(R.string.released_date),
                            DateUtils.formatDate(pendingTransfer.getScheduledDate())));
                }

                // Multi-wire ends with the ID rows and has no destination-currency or bank-code
                // rows, unlike the other cases.
                addApprovalIdRow(
                        getString(R.string.transfer_id),
                        additionalList);


                additionalSection.setItems(additionalList);
                selectedItems.add(additionalSection);

                break;
            // Beneficiary address, SWIFT charges and bank details are read through getRecurrence()
            // with no null check in this case, so it must be non-null for wire transfers.
            case WIRE_TRANSFER:

                DetailSection wSection = new DetailSection();
                wSection.setTitle("");

                ArrayList<Object> wList = new ArrayList<>();

                // With several households the company row leads the main section. With one
                // household it moves into the additional section further down.
                if (BaseFragment.hasMultipleHouseholds()) {
                    if (!StringUtils.isEmpty(companyName)) {
                        wList.add(ConfirmationRow.create(
                                getString(R.string.from_company),
                                companyName));
                    }
                }

                // The from-account text is "display - label", a line break, then the account name.
                // For display "1234", label "USD" and name "Ops" it reads "1234 - USD" above
                // "Ops". An empty label is replaced by the not_available string.
                wList.add(ConfirmationRow.create(
                        getString(R.string.move_money_from),
                        String.format(
                                "%s - %s%n%s",
                                AccountFormatter.displayAccount(pendingTransfer.getAccount()),
                                (!NullableStrings.isNullOrEmpty(pendingTransfer.getAccount().getLabel()) ? pendingTransfer.getAccount().getLabel() : getString(R.string.not_available)),
                                pendingTransfer.getAccount().getName()
                        )));

                wList.add(ConfirmationRow.create(
                        getString(R.string.beneficiarys_account_name),
                        pendingTransfer.getBeneficiaryName()));

                wList.add(ConfirmationRow.create(
                        getString(R.string.beneficiarys_account_number),
                        pendingTransfer.getPurpose()));

                // The beneficiary address is formatted by the address object itself and added
                // unconditionally, unlike ACH, which skips an address that formats as empty.
                wList.add(ConfirmationRow.create(
                        getString(R.string.beneficiary_address),
                        pendingTransfer.getRecurrence().getBeneficiary().getAddress().format()));


                wList.add(ConfirmationRow.create(
                        getString(R.string.move_money_amount),
                        String.format(
                                "%s %s",
                                pendingTransfer.getAmount().getDisplayAmount(),
                                pendingTransfer.getAmount().currency
                        )));

                // The account label is used as the source currency code and compared with the
                // amount's currency code. For "usd" against "USD" no rate rows are added, because
                // the comparison ignores case.
                String currencyFrom = pendingTransfer.getAccount().getLabel();
                String currencyTo = pendingTransfer.getAmount().currency.getCode();
                if (isDifferentCurrency(currencyFrom, currencyTo)) {
                    this.addExchangeRateRows(pendingTransfer, wList);
                }

                // Every case except multi-wire shows the next payment date from
                // getEffectiveDate().
                wList.add(ConfirmationRow.create(
                        getString(R.string.next_payment_date),
                        DateUtils.formatDate(pendingTransfer.getEffectiveDate())));

                // A null frequency hides all three schedule rows. An indefinite frequency shows
                // only the description row; otherwise the duration label and until value follow
                // it.
                if (pendingTransfer.getFrequency() != null){
                    wList.add(ConfirmationRow.create(
                            getString(R.string.frequency),
                            pendingTransfer.getFrequency().getFrequencyDescription()));


                    if (!pendingTransfer.getFrequency().isIndefinite()){

                        wList.add(ConfirmationRow.create(
                                getString(R.string.duration_transfers),
                                pendingTransfer.getFrequency().getLabel()));

                        wList.add(ConfirmationRow.create(
                                getString(R.string.entered_total),
                                pendingTransfer.getFrequency().getUntil()));
                    }
                }

                wList.add(ConfirmationRow.create(
                        getString(R.string.status),
                        getStatusLabel(pendingTransfer)));

                wList.add(ConfirmationRow.create(
                        getString(R.string.originator_to_beneficiary_confirm),
                        pendingTransfer.getCurrency()));

                // The optional message row is added only when getRoutingNumber() is not reported
                // empty.
                if (!StringUtils.isEmpty(pendingTransfer.getRoutingNumber())) {
                    wList.add(ConfirmationRow.create(
                            getString(R.string.message_optional_string),
                            pendingTransfer.getRoutingNumber()));
                }


                wSection.setItems(wList);
                selectedItems.add(wSection);

                DetailSection wSection0 = new DetailSection();
                wSection0.setTitle(getString(R.string.additional_information));
                ArrayList<Object> wList0 = new ArrayList<>();

                // This is the reverse of the household check above, so exactly one of the two
                // places can show a non-empty company name.
                if (!BaseFragment.hasMultipleHouseholds()) {
                    if (!StringUtils.isEmpty(companyName)) {
                        wList0.add(ConfirmationRow.create(
                                getString(R.string.company_name),
                                companyName));
                    }
                }

                // The creator row is unconditional here and in every case except ACH, which checks
                // it for null first.
                wList0.add(ConfirmationRow.create(
                        getString(R.string.created_by),
                        pendingTransfer.getCreatedBy()));

                if (pendingTransfer.getNextDate() != null) {
                    wList0.add(ConfirmationRow.create(
                            getString(R.string.created_date),
                            DateUtils.formatDate(pendingTransfer.getNextDate())));
                }

                addApprovalRows(wList0);

                if (pendingTransfer.getReferenceCode() != null) {
                    wList0.add(ConfirmationRow.create(
                            getString(R.string.last_modified_by),
                            pendingTransfer.getReferenceCode()));
                }

                if (pendingTransfer.getExpiryDate() != null) {
                    wList0.add(ConfirmationRow.create(
                            getString(R.string.last_modified_date),
                            DateUtils.formatDate(pendingTransfer.getExpiryDate())));
                }

                if (pendingTransfer.getStatus() != null) {
                    wList0.add(ConfirmationRow.create(
                            getString(R.string.approved_by),
                            pendingTransfer.getStatus()));
                }

                if (pendingTransfer.getCreatedDate() != null) {
                    wList0.add(ConfirmationRow.create(
                            getString(R.string.approved_date),
                            DateUtils.formatDate(pendingTransfer.getCreatedDate())));
                }
                if (pendingTransfer.getDestinationAccount() != null) {
                    wList0.add(ConfirmationRow.create(
                            getString(R.string.released_by),
                            pendingTransfer.getDestinationAccount()));
                }
                if (pendingTransfer.getScheduledDate() != null) {
                    wList0.add(ConfirmationRow.create(
                            getString(R.string.released_date),
                            DateUtils.formatDate(pendingTransfer.getScheduledDate())));
                }

                // From the wire case onward, the destination currency code taken from the amount
                // comes just before the ID rows.
                wList0.add(ConfirmationRow.create(
                        getString(R.string.destination_currency),
                        pendingTransfer.getAmount().getCurrency().getCode()));

                addApprovalIdRow(
                        getString(R.string.transfer_id),
                        wList0);

                // The SWIFT charges and bank code rows are added unconditionally for wire
                // transfers; the charges value passes through nullToEmpty first.
                wList0.add(ConfirmationRow.create(
                        getString(R.string.swift_charges),
                        NullableStrings.nullToEmpty(pendingTransfer.getRecurrence().getSwiftCharges())));

                wList0.add(ConfirmationRow.create(
                        getString(R.string.bank_code),
                        pendingTransfer.getQueueName()));

                wSection0.setItems(wList0);
                selectedItems.add(wSection0);

                // The foreign bank section needs only non-null bank details. The intermediary
                // section below also needs a name that is not reported empty.
                if (pendingTransfer.getRecurrence().getBankDetails() != null) {
                    ArrayList<Object> wList1 = new ArrayList<>();
                    DetailSection wSection1 = new DetailSection();

                    wSection1.setTitle(getString(R.string.foreign_bank_information));
                    wList1.add(
                            ConfirmationRow.create(
                                    getString(R.string.name),
                                    NullableStrings.nullToEmpty(pendingTransfer.getRecurrence().getBankDetails().getName())));
                    wList1.add(
                            ConfirmationRow.create(
                                    getString(R.string.bank_code_type),
                                    NullableStrings.nullToEmpty(pendingTransfer.getRecurrence().getBankDetails().getCodeType().toString())));

                    wList1.add(
                            ConfirmationRow.create(
                                    getString(R.string.bank_id),
                                    NullableStrings.nullToEmpty(pendingTransfer.getRecurrence().getBankDetails().getBankId())));

                    // The address row uses formatAddress, which joins the non-empty address lines
                    // with ", ". When all three lines are empty, the row still appears, with an
                    // empty value.
                    if (pendingTransfer.getRecurrence().getBankDetails().getAddress() != null) {
                        String address = formatAddress(pendingTransfer.getRecurrence().getBankDetails().getAddress());
                        wList1.add(ConfirmationRow.create(
                                getString(R.string.beneficiary_bank_city_country),
                                address));
                    }

                    wSection1.setItems(wList1);
                    selectedItems.add(wSection1);
                }

                // && evaluates left to right, so getName() is only called once the intermediary
                // details are known to be non-null.
                if (pendingTransfer.getRecurrence().getIntermediaryBankDetails() != null
                        && !StringUtils.isEmpty(pendingTransfer.getRecurrence().getIntermediaryBankDetails().getName())) {
                    ArrayList<Object> wList1 = new ArrayList<>();
                    DetailSection wSection1 = new DetailSection();

                    wSection1.setTitle(getString(R.string.intermediary_bank_information));
                    wList1.add(ConfirmationRow.create(
                            getString(R.string.name),
                            NullableStrings.nullToEmpty(pendingTransfer.getRecurrence().getIntermediaryBankDetails().getName())));
                    wList1.add(ConfirmationRow.create(
                            getString(R.string.bank_code_type),
                            NullableStrings.nullToEmpty(pendingTransfer.getRecurrence().getIntermediaryBankDetails().getCodeType().toString())));

                    wList1.add(ConfirmationRow.create(
                            getString(R.string.bank_id),
                            NullableStrings.nullToEmpty(pendingTransfer.getRecurrence().getIntermediaryBankDetails().getBankId())));

                    if (pendingTransfer.getRecurrence().getIntermediaryBankDetails().getAddress() != null) {
                        String address = formatAddress(pendingTransfer.getRecurrence().getIntermediaryBankDetails().getAddress());

                        wList1.add(ConfirmationRow.create(
                                getString(R.string.intermediary_bank_city_country),
                                address));
                    }

                    wSection1.setItems(wList1);
                    selectedItems.add(wSection1);
                }

                break;
            // Three config flags, read on every call under personal_transfer.form keys, hide the
            // frequency, bank code and memo rows. C2C and bill pay follow the same pattern with
            // their own key prefixes.
            case PERSONAL_TRANSFER:

                boolean frequencyDisabled = configurations.getBoolean("personal_transfer.form.FREQUENCY.disabled");
                boolean bankCodeDisabled = configurations.getBoolean("personal_transfer.form.BANK_CODE.disabled");
                boolean memoDisabled = configurations.getBoolean("personal_transfer.form.TRANSFER_MEMO.disabled");

                DetailSection section = new DetailSection();
                section.setTitle("");

                ArrayList<Object> pList = new ArrayList<>();

                // With several households, personal transfers show source and destination
                // household names instead of companyName. A household with an empty name shows
                // not_available, and a null household skips its row.
                if (BaseFragment.hasMultipleHouseholds()) {
                    if (pendingTransfer.getSourceHousehold() != null) {
                        // Formatting a single value with "%s" returns its string form unchanged,
                        // so the row value is the household name or the fallback.
                        pList.add(ConfirmationRow.create(
                                getString(R.string.from_company),
                                String.format(
                                        "%s",
                                        (!NullableStrings.isNullOrEmpty(pendingTransfer.getSourceHousehold().getHouseHoldName()) ? pendingTransfer.getSourceHousehold().getHouseHoldName() : getString(R.string.not_available)
                                        ))));
                    }
                }

                pList.add(ConfirmationRow.create(
                        getString(R.string.move_money_from),
                        String.format(
                                "%s - %s%n%s",
                                AccountFormatter.displayAccount(pendingTransfer.getAccount()),
                                (!NullableStrings.isNullOrEmpty(pendingTransfer.getAccount().getLabel()) ? pendingTransfer.getAccount().getLabel() : getString(R.string.not_available)),
                                pendingTransfer.getAccount().getName()
                        )));

                if (BaseFragment.hasMultipleHouseholds()) {
                    if (pendingTransfer.getDestinationHousehold() != null) {
                        pList.add(ConfirmationRow.create(
                                getString(R.string.to_company),
                                String.format(
                                        "%s",
                                        (!NullableStrings.isNullOrEmpty(pendingTransfer.getDestinationHousehold().getHouseHoldName()) ? pendingTransfer.getDestinationHousehold().getHouseHoldName() : getString(R.string.not_available)
                                        ))));
                    }
                }

                // The to-account row shows the beneficiary name, the reference (or not_available)
                // and, on the next line, the purpose. For example, "Ann - EUR" above the purpose
                // text.
                pList.add(ConfirmationRow.create(
                        getString(R.string.move_money_to),
                        String.format(
                                "%s - %s%n%s",
                                pendingTransfer.getBeneficiaryName(),
                                (!NullableStrings.isNullOrEmpty(pendingTransfer.getReference()) ? pendingTransfer.getReference() : getString(R.string.not_available)),
                                pendingTransfer.getPurpose()
                        )));

                pList.add(ConfirmationRow.create(
                        getString(R.string.move_money_amount),
                        String.format(
                                "%s %s",
                                pendingTransfer.getAmount().getDisplayAmount(),
                                pendingTransfer.getAmount().currency
                        )));

                // Here the account label is compared with getReference(), not with the amount's
                // currency code as in the wire case.
                String currencyFromPersonalTransfer = pendingTransfer.getAccount().getLabel();
                String currencyToPersonalTransfer = pendingTransfer.getReference();
                if (isDifferentCurrency(currencyFromPersonalTransfer, currencyToPersonalTransfer)) {
                    this.addExchangeRateRows(pendingTransfer, pList);
                }

                pList.add(ConfirmationRow.create(
                        getString(R.string.next_payment_date),
                        DateUtils.formatDate(pendingTransfer.getEffectiveDate())));


                // When the frequency flag is disabled, all three schedule rows are hidden even if
                // a frequency exists.
                if (!frequencyDisabled && pendingTransfer.getFrequency() != null){
                    pList.add(ConfirmationRow.create(
                            getString(R.string.frequency),
                            pendingTransfer.getFrequency().getFrequencyDescription()));


                    if (!pendingTransfer.getFrequency().isIndefinite()){

                        pList.add(ConfirmationRow.create(
                                getString(R.string.duration_transfers),
                                pendingTransfer.getFrequency().getLabel()));

                        pList.add(ConfirmationRow.create(
                                getString(R.string.entered_total),
                                pendingTransfer.getFrequency().getUntil()));
                    }
                }

                pList.add(ConfirmationRow.create(
                        getString(R.string.status),
                        getStatusLabel(pendingTransfer)));

                // The debit and credit messages come from getRoutingNumber() and
                // getIntermediaryBank(), and each appears only when it is not reported empty.
                if (!StringUtils.isEmpty(pendingTransfer.getRoutingNumber())) {
                    pList.add(ConfirmationRow.create(
                            getString(R.string.message_debit_optional_string),
                            pendingTransfer.getRoutingNumber()));
                }

                if (!StringUtils.isEmpty(pendingTransfer.getIntermediaryBank())) {
                    pList.add(ConfirmationRow.create(
                            getString(R.string.message_credit_optional_string),
                            pendingTransfer.getIntermediaryBank()));
                }

                // The memo row shows getCurrency() and is controlled only by the config flag, so
                // it appears even when that value is null.
                if (!memoDisabled) {
                    pList.add(ConfirmationRow.create(
                            getString(R.string.memo),
                            pendingTransfer.getCurrency()));
                }

                section.setItems(pList);
                selectedItems.add(section);

                DetailSection pSection0 = new DetailSection();
                pSection0.setTitle(getString(R.string.additional_information));
                ArrayList<Object> pList0 = new ArrayList<>();

                // The company name appears here only for a single household. Personal transfers
                // with several households show household rows above instead.
                if (!BaseFragment.hasMultipleHouseholds()) {
                    if (!StringUtils.isEmpty(companyName)) {
                        pList0.add(ConfirmationRow.create(
                                getString(R.string.company_name),
                                companyName));
                    }
                }

                pList0.add(ConfirmationRow.create(
                        getString(R.string.created_by),
                        pendingTransfer.getCreatedBy()));

                if (pendingTransfer.getNextDate() != null) {
                    pList0.add(ConfirmationRow.create(
                            getString(R.string.created_date),
                            DateUtils.formatDate(pendingTransfer.getNextDate())));
                }

                addApprovalRows(pList0);

                if (pendingTransfer.getReferenceCode() != null) {
                    pList0.add(ConfirmationRow.create(
                            getString(R.string.last_modified_by),
                            pendingTransfer.getReferenceCode()));
                }

                if (pendingTransfer.getExpiryDate() != null) {
                    pList0.add(ConfirmationRow.create(
                            getString(R.string.last_modified_date),
                            DateUtils.formatDate(pendingTransfer.getExpiryDate())));
                }

                if (pendingTransfer.getStatus() != null) {
                    pList0.add(ConfirmationRow.create(
                            getString(R.string.approved_by),
                            pendingTransfer.getStatus()));
                }

                if (pendingTransfer.getCreatedDate() != null) {
                    pList0.add(ConfirmationRow.create(
                            getString(R.string.approved_date),
                            DateUtils.formatDate(pendingTransfer.getCreatedDate())));
                }

                if (pendingTransfer.getDestinationAccount() != null) {
                    pList0.add(ConfirmationRow.create(
                            getString(R.string.released_by),
                            pendingTransfer.getDestinationAccount()));
                }
                if (pendingTransfer.getScheduledDate() != null) {
                    pList0.add(ConfirmationRow.create(
                            getString(R.string.released_date),
                            DateUtils.formatDate(pendingTransfer.getScheduledDate())));
                }

                // Unlike the wire case, personal transfers add no SWIFT charges row, and their
                // bank code row is controlled by a flag.
                pList0.add(ConfirmationRow.create(
                        getString(R.string.destination_currency),
                        pendingTransfer.getAmount().getCurrency().getCode()));

                addApprovalIdRow(
                        getString(R.string.transfer_id),
                        pList0);

                // When the bank-code flag is set, the queue name row is left out completely.
                if (!bankCodeDisabled) {
                    pList0.add(ConfirmationRow.create(
                            getString(R.string.bank_code),
                            pendingTransfer.getQueueName()));
                }

                pSection0.setItems(pList0);
                selectedItems.add(pSection0);

                break;
            // C2C follows the personal layout, with flags under c2c_transfer.form keys. It shows
            // companyName instead of household rows and the beneficiary name and purpose as
            // separate rows, as in the wire case.
            case C2C_TRANSFER:

                // Each flag is read from the config on every build, so a config change takes
                // effect the next time the sections are built.
                boolean frequencyDisabled1 = configurations.getBoolean("c2c_transfer.form.FREQUENCY.disabled");
                boolean bankCodeDisabled1 = configurations.getBoolean("c2c_transfer.form.BANK_CODE.disabled");
                boolean memoDisabled1 = configurations.getBoolean("c2c_transfer.form.TRANSFER_MEMO.disabled");

                DetailSection c2cSection = new DetailSection();
                c2cSection.setTitle("");

                ArrayList<Object> c2cList = new ArrayList<>();

                if (BaseFragment.hasMultipleHouseholds()) {
                    if (!StringUtils.isEmpty(companyName)) {
                        c2cList.add(ConfirmationRow.create(
                                getString(R.string.from_company),
                                companyName));
                    }

                }

                // Same from-account format as the other cases: display and label on the first
                // line, account name on the second.
                c2cList.add(ConfirmationRow.create(
                        getString(R.string.move_money_from),
                        String.format(
                                "%s - %s%n%s",
                                AccountFormatter.displayAccount(pendingTransfer.getAccount()),
                                (!NullableStrings.isNullOrEmpty(pendingTransfer.getAccount().getLabel()) ? pendingTransfer.getAccount().getLabel() : getString(R.string.not_available)),
                                pendingTransfer.getAccount().getName()
                        )));

                c2cList.add(ConfirmationRow.create(
                        getString(R.string.beneficiarys_account_name),
                        pendingTransfer.getBeneficiaryName()));
                c2cList.add(ConfirmationRow.create(
                        getString(R.string.beneficiarys_account_number),
                        pendingTransfer.getPurpose()));



                c2cList.add(ConfirmationRow.create(
                        getString(R.string.move_money_amount),
                        String.format(
                                "%s %s",
                                pendingTransfer.getAmount().getDisplayAmount(),
                                pendingTransfer.getAmount().currency
                        )));

                // Like personal transfers, C2C compares the account label with getReference() to
                // decide whether to add exchange-rate rows.
                String currencyFrom1 = pendingTransfer.getAccount().getLabel();
                String currencyTo1 = pendingTransfer.getReference();
                if (isDifferentCurrency(currencyFrom1, currencyTo1)) {
                    this.addExchangeRateRows(pendingTransfer, c2cList);
                }


                c2cList.add(ConfirmationRow.create(
                        getString(R.string.next_payment_date),
                        DateUtils.formatDate(pendingTransfer.getEffectiveDate())));

                // The frequency flag and a non-null frequency must both allow it before any
                // schedule row is added.
                if (!frequencyDisabled1 && pendingTransfer.getFrequency() != null){
                    c2cList.add(ConfirmationRow.create(
                            getString(R.string.frequency),
                            pendingTransfer.getFrequency().getFrequencyDescription()));


                    if (!pendingTransfer.getFrequency().isIndefinite()){

                        c2cList.add(ConfirmationRow.create(
                                getString(R.string.duration_transfers),
                                pendingTransfer.getFrequency().getLabel()));

                        c2cList.add(ConfirmationRow.create(
                                getString(R.string.entered_total),
                                pendingTransfer.getFrequency().getUntil()));
                    }
                }

                c2cList.add(ConfirmationRow.create(
                        getString(R.string.status),
                        getStatusLabel(pendingTransfer)));

                if (!StringUtils.isEmpty(pendingTransfer.getRoutingNumber())) {
                    c2cList.add(ConfirmationRow.create(
                            getString(R.string.message_optional_string),
                            pendingTransfer.getRoutingNumber()));
                }

                // The credit message uses a different caption from personal transfers, and C2C
                // shows the memo under the message_to_recipient caption.
                if (!StringUtils.isEmpty(pendingTransfer.getIntermediaryBank())) {
                    c2cList.add(ConfirmationRow.create(
                            getString(R.string.message_credit_originator_to_beneficiary),
                            pendingTransfer.getIntermediaryBank()));
                }
                if (!memoDisabled1) {
                    c2cList.add(ConfirmationRow.create(
                            getString(R.string.message_to_recipient),
                            pendingTransfer.getCurrency()));
                }

                c2cSection.setItems(c2cList);
                selectedItems.add(c2cSection);

                DetailSection c2cSection0 = new DetailSection();
                c2cSection0.setTitle(getString(R.string.additional_information));
                ArrayList<Object> c2cList0 = new ArrayList<>();

                // The company row is shown here only for a single household, which mirrors the
                // main-section check.
                if (!BaseFragment.hasMultipleHouseholds()) {
                    if (!StringUtils.isEmpty(companyName)) {
                        c2cList0.add(ConfirmationRow.create(
                                getString(R.string.company_name),
                                companyName));
                    }
                }

                c2cList0.add(ConfirmationRow.create(
                        getString(R.string.created_by),
                        pendingTransfer.getCreatedBy()));

                if (pendingTransfer.getNextDate() != null) {
                    c2cList0.add(ConfirmationRow.create(
                            getString(R.string.created_date),
                            DateUtils.formatDate(pendingTransfer.getNextDate())));
                }

                addApprovalRows(c2cList0);

                if (pendingTransfer.getReferenceCode() != null) {
                    c2cList0.add(ConfirmationRow.create(
                            getString(R.string.last_modified_by),
                            pendingTransfer.getReferenceCode()));
                }

                if (pendingTransfer.getExpiryDate() != null) {
                    c2cList0.add(ConfirmationRow.create(
                            getString(R.string.last_modified_date),
                            DateUtils.formatDate(pendingTransfer.getExpiryDate())));
                }

                if (pendingTransfer.getStatus() != null) {
                    c2cList0.add(ConfirmationRow.create(
                            getString(R.string.approved_by),
                            pendingTransfer.getStatus()));
                }

                if (pendingTransfer.getCreatedDate() != null) {
                    c2cList0.add(ConfirmationRow.create(
                            getString(R.string.approved_date),
                            DateUtils.formatDate(pendingTransfer.getCreatedDate())));
                }

                if (pendingTransfer.getDestinationAccount() != null) {
                    c2cList0.add(ConfirmationRow.create(
                            getString(R.string.released_by),
                            pendingTransfer.getDestinationAccount()));
                }
                if (pendingTransfer.getScheduledDate() != null) {
                    c2cList0.add(ConfirmationRow.create(
                            getString(R.string.released_date),
                            DateUtils.formatDate(pendingTransfer.getScheduledDate())));
                }

                c2cList0.add(ConfirmationRow.create(
                        getString(R.string.destination_currency),
                        pendingTransfer.getAmount().getCurrency().getCode()));

                addApprovalIdRow(
                        getString(R.string.transfer_id),
                        c2cList0);

                // The C2C bank code row depends on the c2c bank-code flag, not the personal one.
                if (!bankCodeDisabled1) {
                    c2cList0.add(ConfirmationRow.create(
                            getString(R.string.bank_code),
                            pendingTransfer.getQueueName()));
                }

                c2cSection0.setItems(c2cList0);
                selectedItems.add(c2cSection0);

                break;
            // Bill pay adds no exchange-rate rows and places the memo row before the message row.
            // Its additional section uses the additional_info title and the billpay_id caption for
            // the ID row.
            case BILLPAY_TRANSFER:

                boolean frequencyDisabled2 = configurations.getBoolean("billpay_transfer.form.FREQUENCY.disabled");
                boolean bankCodeDisabled2 = configurations.getBoolean("billpay_transfer.form.BANK_CODE.disabled");
                boolean memoDisabled2 = configurations.getBoolean("billpay_transfer.form.TRANSFER_MEMO.disabled");

                DetailSection billPaySection = new DetailSection();
                billPaySection.setTitle("");

                ArrayList<Object> billPayList = new ArrayList<>();

                if (BaseFragment.hasMultipleHouseholds()) {
                    if (!StringUtils.isEmpty(companyName)) {
                        billPayList.add(ConfirmationRow.create(
                                getString(R.string.from_company),
                                companyName));
                    }
                }

                billPayList.add(ConfirmationRow.create(
                        getString(R.string.move_money_from),
                        String.format(
                                "%s - %s%n%s",
                                AccountFormatter.displayAccount(pendingTransfer.getAccount()),
                                (!NullableStrings.isNullOrEmpty(pendingTransfer.getAccount().getLabel()) ? pendingTransfer.getAccount().getLabel() : getString(R.string.not_available)),
                                pendingTransfer.getAccount().getName()
                        )));

                // The payee row is the beneficiary name above the purpose, for example "Power Co"
                // above "Acct 55", with no label part.
                billPayList.add(ConfirmationRow.create(
                        getString(R.string.move_money_to),
                        String.format(
                                "%s%n%s",
                                pendingTransfer.getBeneficiaryName(),
                                pendingTransfer.getPurpose()
                        )));

                billPayList.add(ConfirmationRow.create(
                        getString(R.string.move_money_amount),
                        String.format(
                                "%s %s", pendingTransfer.getAmount().getDisplayAmount(),
                                pendingTransfer.getAmount().currency
                        )));

                // As in the other cases, the date is taken from getEffectiveDate().
                billPayList.add(ConfirmationRow.create(
                        getString(R.string.next_payment_date),
                        DateUtils.formatDate(pendingTransfer.getEffectiveDate())));

                if (!frequencyDisabled2 && pendingTransfer.getFrequency() != null){
                    billPayList.add(ConfirmationRow.create(
                            getString(R.string.frequency),
                            pendingTransfer.getFrequency().getFrequencyDescription()));


                    if (!pendingTransfer.getFrequency().isIndefinite()){

                        billPayList.add(ConfirmationRow.create(
                                getString(R.string.duration_transfers),
                                pendingTransfer.getFrequency().getLabel()));

                        billPayList.add(ConfirmationRow.create(
                                getString(R.string.entered_total),
                                pendingTransfer.getFrequency().getUntil()));
                    }
                }


                billPayList.add(ConfirmationRow.create(
                        getString(R.string.status),
                        getStatusLabel(pendingTransfer)));

                // The memo value getCurrency() is shown under the pay_bills_details caption when
                // the bill pay memo flag allows it.
                if (!memoDisabled2) {
                    billPayList.add(ConfirmationRow.create(
                            getString(R.string.pay_bills_details),
                            pendingTransfer.getCurrency()));
                }

                if (!StringUtils.isEmpty(pendingTransfer.getRoutingNumber())) {
                    billPayList.add(ConfirmationRow.create(
                            getString(R.string.message_optional_string),
                            pendingTransfer.getRoutingNumber()));
                }

                billPaySection.setItems(billPayList);
                selectedItems.add(billPaySection);

                DetailSection billPaySection0 = new DetailSection();
                // The title uses additional_info, a different string resource from the other
                // cases' additional_information.
                billPaySection0.setTitle(getString(R.string.additional_info));

                ArrayList<Object> billPayList0 = new ArrayList<>();

                if (!BaseFragment.hasMultipleHouseholds()) {
                    if (!StringUtils.isEmpty(companyName)) {
                        billPayList0.add(ConfirmationRow.create(
                                getString(R.string.company_name),
                                companyName));
                    }
                }

                billPayList0.add(ConfirmationRow.create(
                        getString(R.string.created_by),
                        pendingTransfer.getCreatedBy()));

                if (pendingTransfer.getNextDate() != null) {
                    billPayList0.add(ConfirmationRow.create(
                            getString(R.string.created_date),
                            DateUtils.formatDate(pendingTransfer.getNextDate())));
                }

                addApprovalRows(billPayList0);

                if (pendingTransfer.getReferenceCode() != null) {
                    billPayList0.add(ConfirmationRow.create(
                            getString(R.string.last_modified_by),
                            pendingTransfer.getReferenceCode()));
                }

                if (pendingTransfer.getExpiryDate() != null) {
                    billPayList0.add(ConfirmationRow.create(
                            getString(R.string.last_modified_date),
                            DateUtils.formatDate(pendingTransfer.getExpiryDate())));
                }

                if (pendingTransfer.getStatus() != null) {
                    billPayList0.add(ConfirmationRow.create(
                            getString(R.string.approved_by),
                            pendingTransfer.getStatus()));
                }

                if (pendingTransfer.getCreatedDate() != null) {
                    billPayList0.add(ConfirmationRow.create(
                            getString(R.string.approved_date),
                            DateUtils.formatDate(pendingTransfer.getCreatedDate())));
                }

                if (pendingTransfer.getDestinationAccount() != null) {
                    billPayList0.add(ConfirmationRow.create(
                            getString(R.string.released_by),
                            pendingTransfer.getDestinationAccount()));
                }
                if (pendingTransfer.getScheduledDate() != null) {
                    billPayList0.add(ConfirmationRow.create(
                            getString(R.string.released_date),
                            DateUtils.formatDate(pendingTransfer.getScheduledDate())));
                }

                billPayList0.add(ConfirmationRow.create(
                        getString(R.string.destination_currency),
                        pendingTransfer.getAmount().getCurrency().getCode()));

                // The ID is shown under the billpay_id caption instead of transfer_id.
                // approvalOrder still decides whether the approval ID and memo are merged.
                addApprovalIdRow(getString(R.string.billpay_id), billPayList0);

                if (!bankCodeDisabled2) {
                    billPayList0.add(ConfirmationRow.create(
                            getString(R.string.bank_code),
                            pendingTransfer.getQueueName()));
                }

                billPaySection0.setItems(billPayList0);
                selectedItems.add(billPaySection0);

                break;
            // ACH reads beneficiary and bank data through getWireType() instead of
            // getRecurrence(). Its bank code row is unconditional, and it reads no config flags.
            case ACH_TRANSFER:

                DetailSection achSection = new DetailSection();
                achSection.setTitle("");

                ArrayList<Object> achList = new ArrayList<>();

                if (BaseFragment.hasMultipleHouseholds()) {
                    if (!StringUtils.isEmpty(companyName)) {
                        achList.add(ConfirmationRow.create(
                                getString(R.string.from_company),
                                companyName));
                    }
                }

                achList.add(ConfirmationRow.create(
                        getString(R.string.move_money_from),
                        String.format(
                                "%s - %s%n%s",
                                AccountFormatter.displayAccount(pendingTransfer.getAccount()),
                                (!NullableStrings.isNullOrEmpty(pendingTransfer.getAccount().getLabel()) ? pendingTransfer.getAccount().getLabel() : getString(R.string.not_available)),
                                pendingTransfer.getAccount().getName()
                        )));

                achList.add(ConfirmationRow.create(
                        getString(R.string.beneficiarys_account_name),
                        pendingTransfer.getBeneficiaryName()));
                achList.add(ConfirmationRow.create(
                        getString(R.string.beneficiarys_account_number),
                        pendingTransfer.getPurpose()));



                // The address row needs both a non-null address and a formatted string that is not
                // reported empty. catpion holds the caption text.
                if (pendingTransfer.getWireType().getBeneficiary().getAddress() != null) {
                    String catpion = getString(R.string.beneficiary_address);
                    String address = pendingTransfer.getWireType().getBeneficiary().getAddress().format();
                    if (!StringUtils.isEmpty(address)) {
                        achList.add(ConfirmationRow.create(
                                catpion,
                                address));
                    }
                }

                // The beneficiary reference row is added only when the reference is not reported
                // empty.
                if (!StringUtils.isEmpty(pendingTransfer.getWireType().getBeneficiary().getReference())) {
                    achList.add(ConfirmationRow.create(
                            getString(R.string.beneficiary_reference),
                            pendingTransfer.getWireType().getBeneficiary().getReference()));
                }

                achList.add(ConfirmationRow.create(
                        getString(R.string.move_money_amount),
                        String.format(
                                "%s %s",
                                pendingTransfer.getAmount().getDisplayAmount(),
                                pendingTransfer.getAmount().currency
                        )));

                achList.add(ConfirmationRow.create(
                        getString(R.string.next_payment_date),
                        DateUtils.formatDate(pendingTransfer.getEffectiveDate())));

                // Schedule rows follow the same rule as the wire case, with no config flag.
                if (pendingTransfer.getFrequency() != null) {
                    achList.add(ConfirmationRow.create(
                            getString(R.string.frequency),
                            pendingTransfer.getFrequency().getFrequencyDescription()));

                    if (!pendingTransfer.getFrequency().isIndefinite()) {

                        achList.add(ConfirmationRow.create(
                                getString(R.string.duration_transfers),
                                pendingTransfer.getFrequency().getLabel()));

                        achList.add(ConfirmationRow.create(
                                getString(R.string.entered_total),
                                pendingTransfer.getFrequency().getUntil()));

                    }
                }

                achList.add(ConfirmationRow.create(
                        getString(R.string.status),
                        getStatusLabel(pendingTransfer)));

                // As in the wire case, getCurrency() is shown under the originator-to-beneficiary
                // caption before the optional message.
                achList.add(ConfirmationRow.create(
                        getString(R.string.originator_to_beneficiary_confirm),
                        pendingTransfer.getCurrency()));
                if (!StringUtils.isEmpty(pendingTransfer.getRoutingNumber())) {
                    achList.add(ConfirmationRow.create(
                            getString(R.string.message_optional_string),
                            pendingTransfer.getRoutingNumber()));
                }

                achSection.setItems(achList);
                selectedItems.add(achSection);

                DetailSection achSection0 = new DetailSection();
                achSection0.setTitle(getString(R.string.additional_information));

                ArrayList<Object> achList0 = new ArrayList<>();

                if (!BaseFragment.hasMultipleHouseholds()) {
                    if (!StringUtils.isEmpty(companyName)) {
                        achList0.add(ConfirmationRow.create(
                                getString(R.string.company_name),
                                companyName));
                    }
                }


                // Unlike the other cases, ACH adds the creator row only when it is non-null.
                if (pendingTransfer.getCreatedBy() != null) {
                    achList0.add(ConfirmationRow.create(
                            getString(R.string.created_by),
                            pendingTransfer.getCreatedBy()));
                }

                if (pendingTransfer.getNextDate() != null) {
                    achList0.add(ConfirmationRow.create(
                            getString(R.string.created_date),
                            DateUtils.formatDate(pendingTransfer.getNextDate())));
                }

                // The approval rows sit after the creation rows, as in every other case.
                addApprovalRows(achList0);

                if (pendingTransfer.getReferenceCode() != null) {
                    achList0.add(ConfirmationRow.create(
                            getString(R.string.last_modified_by),
                            pendingTransfer.getReferenceCode()));
                }

                if (pendingTransfer.getExpiryDate() != null) {
                    achList0.add(ConfirmationRow.create(
                            getString(R.string.last_modified_date),
                            DateUtils.formatDate(pendingTransfer.getExpiryDate())));
                }

                if (pendingTransfer.getStatus() != null) {
                    achList0.add(ConfirmationRow.create(
                            getString(R.string.approved_by),
                            pendingTransfer.getStatus()));
                }

                if (pendingTransfer.getCreatedDate() != null) {
                    achList0.add(ConfirmationRow.create(
                            getString(R.string.approved_date),
                            DateUtils.formatDate(pendingTransfer.getCreatedDate())));
                }
                if (pendingTransfer.getDestinationAccount() != null) {
                    achList0.add(ConfirmationRow.create(
                            getString(R.string.released_by),
                            pendingTransfer.getDestinationAccount()));
                }
                if (pendingTransfer.getScheduledDate() != null) {
                    achList0.add(ConfirmationRow.create(
                            getString(R.string.released_date),
                            DateUtils.formatDate(pendingTransfer.getScheduledDate())));
                }

                // Destination currency, ID rows and bank code come in the same order as in the
                // wire case.
                achList0.add(ConfirmationRow.create(
                        getString(R.string.destination_currency),
                        pendingTransfer.getAmount().getCurrency().getCode()));

                addApprovalIdRow(
                        getString(R.string.transfer_id),
                        achList0);

                // The bank code row is added without a flag or emptiness check.
                achList0.add(ConfirmationRow.create(
                        getString(R.string.bank_code),
                        pendingTransfer.getQueueName()));

                achSection0.setItems(achList0);
                selectedItems.add(achSection0);

                // The ACH bank section leaves out the code type row and uses the address's
                // getCityCountry() instead of formatAddress.
                if (pendingTransfer.getWireType().getBankDetails() != null) {
                    ArrayList<Object> achList1 = new ArrayList<>();
                    DetailSection achSection1 = new DetailSection();

                    achSection1.setTitle(getString(R.string.foreign_bank_information));

                    achList1.add(ConfirmationRow.create(
                            getString(R.string.ach_beneficiary_bank),
                            NullableStrings.nullToEmpty(pendingTransfer.getWireType().getBankDetails().getName())));

                    achList1.add(ConfirmationRow.create(
                            getString(R.string.bank_id),
                            NullableStrings.nullToEmpty(pendingTransfer.getWireType().getBankDetails().getBankId())));

                    // The city and country row is added only when the bank address is non-null.
                    if (pendingTransfer.getWireType().getBankDetails().getAddress() != null) {
                        achList1.add(ConfirmationRow.create(
                                getString(R.string.beneficiary_bank_city_country),
                                NullableStrings.nullToEmpty(pendingTransfer.getWireType().getBankDetails().getAddress().getCityCountry())));
                    }

                    achSection1.setItems(achList1);
                    selectedItems.add(achSection1);
                }


                break;
            default:
                break;
        }

        // Appended on every path, including the default case, so the adapter always receives at
        // least one group. It has an empty title and a single ConfirmationRow.empty() row.
        DetailSection detailSection = new DetailSection();
        detailSection.setTitle("");

        ArrayList<Object> ackList = new ArrayList<>();
        // The single empty row is the only content of this trailing group.
        ackList.add(ConfirmationRow.empty());

        detailSection.setItems(ackList);

        selectedItems.add(detailSection);

        return selectedItems;

    }

    /**
     * Joins line1, line2 and line3 with ", " and skips any line reported empty, so the result has
     * no leading or doubled separators. Lines "12 Main", "", "Springfield" give "12 Main,
     * Springfield", and "", "Suite 4", "" give "Suite 4". The address must be non-null; both
     * callers check that first.
     */
    public final String formatAddress(PostalAddress address) {
        String formattedAddress = "";

        if (!StringUtils.isEmpty(address.line1)) {
            formattedAddress += address.line1;
        }
        if (!StringUtils.isEmpty(address.line2)) {

            // The separator is added only once the result already holds text, which is why a
            // leading empty line1 produces no comma.
            if (!StringUtils.isEmpty(formattedAddress))
                formattedAddress += ", " + address.line2;
            else
                formattedAddress += address.line2;
        }
        if (!StringUtils.isEmpty(address.line3)) {

            if (!StringUtils.isEmpty(formattedAddress))
                formattedAddress += ", " + address.line3;
            else
                formattedAddress += address.line3;
        }


        return formattedAddress;
    }

    /**
     * Returns true only when both codes are not reported empty and they differ ignoring case.
     * "USD" and "EUR" give true, "usd" and "USD" give false, and an empty value on either side
     * gives false, so no rate rows are shown when a code is unknown.
     */
    public final boolean isDifferentCurrency(String sourceCurrency, String targetCurrency) {
        return !StringUtils.isEmpty(sourceCurrency)
                && !StringUtils.isEmpty(targetCurrency)
                && !sourceCurrency.equalsIgnoreCase(targetCurrency);
    }

    /**
     * Adds up to two rows. The estimated-rate row needs a wireNumber not reported empty and a
     * non-null serviceFee. The converted-amount row needs only a non-null serviceFee, so it can
     * appear without the rate row.
     */
    public final void addExchangeRateRows(WireTransfer wireTransfer, ArrayList<Object> list) {
        String estimatedRateValue;
        if (!StringUtils.isEmpty(wireTransfer.wireNumber)
                && wireTransfer.serviceFee != null) {
            estimatedRateValue = "1 " + wireTransfer.amount.currency + " = " + wireTransfer.wireNumber + " " + wireTransfer.serviceFee.currency;
            // The rate reads "1 <amount currency> = <wireNumber> <fee currency>". With currencies
            // that render as USD and EUR and a wireNumber of "0.92", it reads "1 USD = 0.92 EUR".
            // It is built with createFlagged and a false flag.
            list.add(ConfirmationRow.createFlagged(
                    getString(R.string.estimated_rate),
                    false,
                    estimatedRateValue));
        }
        // The converted amount is the fee's display amount, a space, then its currency, for
        // example "920.00 EUR". String.valueOf only wraps the string that has already been built.
        Money convertedMoney = wireTransfer.serviceFee;
        if (convertedMoney != null) {
            list.add(ConfirmationRow.create(
                    getString(R.string.converted_amount),
                    String.valueOf(convertedMoney.getDisplayAmount() + " " + convertedMoney.currency)
            ));
        }
    }

    /**
     * Adds the approval ID and transfer ID rows from confirmation and memo, using isNonZeroValue
     * to decide whether each is present. With approvalOrder 0, a memo equal to the confirmation
     * gives one approval_id row, a memo alone or a different memo gives one caption row, and a
     * confirmation alone gives nothing. Any other approvalOrder lists confirmation then memo
     * independently. For example, memo and confirmation both "58" give one row at order 0 and two
     * rows at order 1.
     */
    public final void addApprovalIdRow(
            String caption,
            ArrayList rows) {
        /* Add approval ID. It can be in either memo or confirmation field. */
        if (approvalOrder == 0) {
            if (BaseFragment.isNonZeroValue(pendingTransfer.memo) && BaseFragment.isNonZeroValue(pendingTransfer.confirmation) &&
                    pendingTransfer.confirmation.equals(pendingTransfer.memo)) {
                rows.add(ConfirmationRow.create(
                        getString(R.string.approval_id),
                        pendingTransfer.confirmation));
            } else if (BaseFragment.isNonZeroValue(pendingTransfer.memo)) {
                rows.add(ConfirmationRow.create(
                        caption,
                        pendingTransfer.memo));
            }
        } else {
            if (BaseFragment.isNonZeroValue(pendingTransfer.confirmation)) {
                rows.add(ConfirmationRow.create(
                        getString(R.string.approval_id),
                        pendingTransfer.confirmation));
            }
            if (BaseFragment.isNonZeroValue(pendingTransfer.memo)) {
                rows.add(ConfirmationRow.create(
                        caption,
                        pendingTransfer.memo));
            }
        }
    }

    /**
     * Adds up to three name and date pairs, each row only when its value is non-null. The order is
     * fixed: approver, modifiedDate, modifiedBy, approvedDate, approvedBy, releasedDate. Date rows
     * go through ConfirmationRow.addDateRow with their caption and the target list.
     */
    public final void addApprovalRows(ArrayList rows) {

        // Each value is tested on its own, so a name row can appear without its date row and the
        // other way round. For example, approver set and modifiedDate null add only the
        // approved_by1 row.
        if (pendingTransfer.approver != null) {
            rows.add(ConfirmationRow.create(
                    getString(R.string.approved_by1),
                    pendingTransfer.approver));
        }

        // addDateRow receives the target list and adds to it itself, unlike the name rows, which
        // are added here directly.
        if (pendingTransfer.modifiedDate != null) {
            String caption = getString(R.string.approved_date1);
            ConfirmationRow.addDateRow(pendingTransfer.modifiedDate, caption, rows);
        }

        if (pendingTransfer.modifiedBy != null) {
            rows.add(ConfirmationRow.create(
                    getString(R.string.approved_by2),
                    pendingTransfer.modifiedBy));
        }

        if (pendingTransfer.approvedDate != null) {
            String caption = getString(R.string.approved_date2);
            ConfirmationRow.addDateRow(pendingTransfer.approvedDate, caption, rows);
        }

        if (pendingTransfer.approvedBy != null) {
            rows.add(ConfirmationRow.create(
                    getString(R.string.approved_by3),
                    pendingTransfer.approvedBy));
        }

        if (pendingTransfer.releasedDate != null) {
            String caption = getString(R.string.approved_date3);
            ConfirmationRow.addDateRow(pendingTransfer.releasedDate, caption, rows);
        }

    }

    /**
     * Required by ConfirmationListControl.EventListener. A confirmed event has no effect on this
     * screen.
     */
    @Override
    public final void onEventConfirmed() {

    }

    /**
     * Builds an ACTION_SEND intent with one recipient, emailAddress, and a subject of "Transfer ID
     * " followed by the memo, for example "Transfer ID T9". If starting the chooser throws
     * ActivityNotFoundException, a short toast is shown instead.
     */
    @Override
    public final void onTextClicked() {
        /* Open Email Application for this specific recipient. */
        final String emailAddr = emailAddress;
        // Reads the memo at tap time, which is the same value buildDetailSections put into
        // documentHtml.
        final String transferId = pendingTransfer.memo;

        // EXTRA_EMAIL is given a one-element array, as ACTION_SEND expects an array of addresses.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("application/octet-stream");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailAddr});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Transfer ID " + transferId);

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(
                    getContext(),
                    "There are no email clients installed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created with the fragment and attached to btnDocumenttooltip in buildDetailSections. It
     * reads documentHtml when tapped, so it gets the text after the ${tranid} replacement.
     */
    public final View.OnClickListener helpClickListener =
            new View.OnClickListener() {
                @Override
                public final void onClick(View helpButton) {
                    // Opens HelpFragment with the help title and the current document text, and
                    // passes true to navigateTo on every help navigation from here.
                    navigateTo(HelpFragment.newInstance(
                            getString(R.string.help),
                            documentHtml
                    ), true);
                }
            };


}
