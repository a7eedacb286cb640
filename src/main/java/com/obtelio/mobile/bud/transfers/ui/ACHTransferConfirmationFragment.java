/*
 * Shows an ACH transfer for the user to confirm, submits it, then shows the result and offers to
 * save the transfer as a template. newInstance builds the summary rows from the presenter's
 * transfer before the fragment is shown. onViewCreated gives the presenter's confirm loader a
 * fresh UUID tag, which button_middleClicked later sends as the unique transfer id. The inherited
 * status field drives the rest: the menu, the button labels and each button's action depend on
 * whether it is CONFIRMATION, SUCCESS, WARNING or FAIL. Network listeners report back through
 * ConfirmHolder, which calls showResultState or the failure handler.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;
import com.obtelio.mobile.bud.common.FlowFragment;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.caltaro.ACHTransferTemplateFragment;
import com.obtelio.mobile.bud.caltaro.ACHTransferTemplateListFragment;
import com.obtelio.mobile.volleyws.messages.achtransfers.CreateACHTransferRequestDTO;
import com.obtelio.mobile.volleyws.messages.achtransfers.CreateACHTransferResponseDTO;
import com.obtelio.mobile.volleyws.messages.achtransfers.RecurringACHTransferData;
import com.obtelio.mobile.volleyws.messages.achtransfers.RecurringACHUpdate;
import com.obtelio.mobile.volleyws.messages.achtransfers.SingleACHTransferData;
import com.obtelio.mobile.volleyws.messages.achtransfers.SingleACHUpdate;
import com.obtelio.mobile.volleyws.messages.common.AddressData;
import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

import app.annotation.LayoutRes;
import app.config.PropertyTree;
import app.confirmation.ConfirmationRow;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.endpoint.DateUtils;
import app.endpoint.EndpointFactory;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.AccountService;
import app.network.callbacks.AchTransferErrorListener;
import app.network.callbacks.AchTransferSuccessListener;
import app.root.StringUtils;
import app.session.SessionManager;
import app.transfer.model.MobileTransfer;
import app.transfer.model.RecurrenceType;
import app.transfer.model.SavedTransfer;
import app.transfer.model.TransferBase;
import app.transfer.model.TransferFrequency;
import app.transfer.templates.AchCaltaRo;
import app.transfer.wire.AchConfirmationCallback;
import app.transfer.wire.AchTransferPresenter;
import account.format.AccountFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

@LayoutRes(R.layout.fragment_move_money_confirmation)
public class ACHTransferConfirmationFragment extends BaseConfirmationFragment {

    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.save_or_update_template_layout)
    protected LinearLayout saveOrUpdateTemplateLayout;
    @BindView(R.id.save_or_update_template_button)
    protected ImageButton saveOrUpdateTemplateButton;
    /**
     * When true, showResultState uses the template-saved header title instead of the sent or
     * submitted one; the save action resets it to false before loading templates.
     */
    public boolean templateSaved = false;
    /**
     * Set by newInstance and read by every later step for the transfer, the optional template and
     * the confirm loader, so a fragment made with the bare constructor has none of these.
     */
    public AchTransferPresenter transferModel;
    /**
     * Looked up from the footer in onViewCreated; onCreateOptionsMenu wires it up in CONFIRMATION,
     * and refreshButtons hides it on SUCCESS after checking for null.
     */
    public TextView feeScheduleLinkView;
    public final boolean effectiveDateDisabled;
    public final boolean frequencyDisabled;

    /**
     * Both form flags are read from the session config once, at construction, so a later config
     * change does not reach an existing fragment; newInstance needs them set before it builds
     * rows.
     */
    public ACHTransferConfirmationFragment() {
        super();
        PropertyTree props = SessionManager.getInstance()
                .config;
        this.effectiveDateDisabled = props.getBoolean("ach_transfer.form.EFFECTIVE_DATE.disabled");
        this.frequencyDisabled = props.getBoolean("ach_transfer.form.FREQUENCY.disabled");
    }

    /**
     * Builds the rows in display order. Several transfer fields appear under labels unlike their
     * names: reference as beneficiary account name, comment as account number, destinationName,
     * destinationBank and destinationAccount as the address lines, destinationCountry as
     * beneficiary reference, fee as beneficiary bank and category as bank code.
     * button_middleClicked sends the same fields in the same roles.
     */
    public static ACHTransferConfirmationFragment newInstance(AchTransferPresenter model) {
        ACHTransferConfirmationFragment fragment = new ACHTransferConfirmationFragment();
        fragment.transferModel = model;

        TransferBase transfer = model.transfer;
        ArrayList<ConfirmationRow> rows = new ArrayList<>();

        Resources res = Application.instance.getResources();
        if (model.template != null) {
            rows.add(ConfirmationRow.create(Application.instance.getString(R.string.template_name),
                    model.template.draftReference));
        }

        // Two-line value: the formatted account, " - ", the account number, a newline, then the
        // account name.
        String sourceAccountName = AccountFormatter.displayAccount(transfer.sourceAccount) +
                " - " + transfer.sourceAccount.accountNumber + '\n' + transfer.sourceAccount.accountName;

        rows.add(ConfirmationRow.create(res.getString(R.string.move_money_from), sourceAccountName));
        rows.add(
                ConfirmationRow.create(res.getString(R.string.move_money_amount), transfer.amount.getDisplayAmount() + " " + transfer.amount.currency));

        // Skipped when there is no date or when the config flag disables the effective date field.
        if (transfer.date != null && !fragment.effectiveDateDisabled) {
            final String when = res.getString(R.string.move_money_when);
            ConfirmationRow.addDateRow(transfer.date, when, rows);
        }

        if (transfer.type != null && !fragment.frequencyDisabled) {
            rows.add(ConfirmationRow.create(res.getString(R.string.move_money_frequency), transfer.type.description));
            // Any frequency other than ONE_OFF counts as recurring and adds the duration row; the
            // payment-count row is added only for NUMBER_OF_PAYMENTS, e.g. repeatCount 6 shows
            // "6".
            final boolean isRecurrent = !TransferFrequency.ONE_OFF.equals(transfer.type);
            if (isRecurrent) {
                rows.add(ConfirmationRow.create(res.getString(R.string.duration_transfers), transfer.status.toString(res)));
                if (transfer.status
                        .equals(RecurrenceType.NUMBER_OF_PAYMENTS)) {
                    rows.add(ConfirmationRow.create(res.getString(R.string.move_money_number_of_payments), Integer.toString(transfer.repeatCount)));

                }
            }
        }

        rows.add(ConfirmationRow.create(res.getString(R.string.beneficiary_account_name), transfer.reference));
        rows.add(ConfirmationRow.create(res.getString(R.string.beneficiary_account_number), transfer.comment));
        // Optional fields get a row only when non-empty, while the reference, comment, fee,
        // category and memo rows are added unconditionally.
        if (!StringUtils.isEmpty(transfer.destinationName))
            rows.add(ConfirmationRow.create(res.getString(R.string.wire_transfer_ben_address1), transfer.destinationName));

        if (!StringUtils.isEmpty(transfer.destinationBank))
            rows.add(ConfirmationRow.create(res.getString(R.string.wire_transfer_ben_address2), transfer.destinationBank));

        if (!StringUtils.isEmpty(transfer.destinationAccount))
            rows.add(ConfirmationRow.create(res.getString(R.string.wire_transfer_city_country), transfer.destinationAccount));

        rows.add(ConfirmationRow.create(res.getString(R.string.ach_beneficiary_bank), transfer.fee.name));

        if (!StringUtils.isEmpty(transfer.destinationCountry))
            rows.add(ConfirmationRow.create(res.getString(R.string.beneficiary_reference), transfer.destinationCountry));

        rows.add(ConfirmationRow.create(res.getString(R.string.move_money_bank_code), transfer.category.description));
        rows.add(ConfirmationRow.create(res.getString(R.string.originator_to_beneficiary_confirm), transfer.memo));

        if (!StringUtils.isEmpty(transfer.purpose))
            rows.add(ConfirmationRow.create(res.getString(R.string.message_optional_string), transfer.purpose));

        fragment.extraRows = rows;
        return fragment;
    }

    @Override
    public final boolean allowsBackPress() {
        // Back press is refused only while the transfer awaits confirmation; once a result state
        // is reached the user may leave.
        return !status.equals(Status.CONFIRMATION);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The body uses the activity, the menu inflater and string resources, which need the
        // fragment attached.
        if (isAdded()) {
            baseActivity.getMenuInflater()
                    .inflate(R.menu.menu_send_money_3pp, menu);

            editMenuItem = menu.findItem(R.id.action_upcoming_history);
            // In CONFIRMATION the edit item is hidden and the fee schedule link is shown;
            // feeScheduleLinkView must already have been found in onViewCreated, or the calls
            // below fail on null.
            if (status == Status.CONFIRMATION) {
                editMenuItem
                        .setVisible(false);
                getActivity()
                        .setTitle(R.string.transaction_movemoney_title);
                animatedHeader.setHeaderInfoText(getString(R.string.transfer_header_confirm_cancel));

                feeScheduleLinkView.setClickable(true);
                feeScheduleLinkView.setVisibility(View.VISIBLE);
                feeScheduleLinkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String feeSchedUrl = getResources()
                                .getString(R.string.link_fees);

                        String feeScheduleTitle = getResources().getString(R.string.c2c_transfer_fee_schedule_title);

                        DefaultWebViewFragment feeScheduleFragment = DefaultWebViewFragment.newInstance(feeSchedUrl, feeScheduleTitle);
                        navigateTo(
                                feeScheduleFragment,
                                true);
                    }
                });
                // Returning here skips the SUCCESS and WARNING handling below.
                return;
            }

            if (status == Status.SUCCESS) {

                // showResultState applies the same rule when the menu already exists; this branch
                // covers a menu created after the result arrived.
                if (exchangeRateEnabled)
                    editMenuItem.setVisible(true);

                showResultState();
            } else if (Status.WARNING.equals(status)) {
                showWarning();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item leads to the same place, the navigation item looked up by tag 213,
        // whichever item was tapped.
        NavigationItem navItem = NavigationItem.getByTag(213);
        baseActivity.navigateTo(navItem);
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // A new UUID per created view becomes the request's unique transfer id, so repeat submits
        // within one view share an id while a recreated view gets a new one.
        transferModel.confirmLoader.tag = UUID.randomUUID()
                .toString();
        feeScheduleLinkView = footerView.findViewById(R.id.linkFeeSchedule);
    }

    @Override
    public final void button_bottomClicked() {
        // After any result the bottom button leaves with navigateBack; while confirming it acts as
        // cancel through goBack.
        if (status.equals(Status.SUCCESS) || status.equals(Status.WARNING) ||
                status.equals(Status.FAIL)) {
            navigateBack();
        } else {
            goBack();
        }
    }

    @Override
    public final void button_middleClicked() {
        // CONFIRMATION builds and queues the create request; SUCCESS clears the back stack and
        // opens the template list; WARNING goes back; FAIL with exchangeRateVisible leaves the
        // flow and opens PENDING; any other case goes back.
        if (this.status == Status.CONFIRMATION) {
            // The loading state stays on until showResultState turns it off after a response.
            setLoading(true, getMiddleButton());
            AchTransferPresenter model = this.transferModel;

            ConfirmHolder holder = new ConfirmHolder();

            String householdId = SessionManager.getInstance().getHouseholdId();
            MobileTransfer transfer = model.transfer;
            AchConfirmationCallback callback = new AchConfirmationCallback(model, holder);

            AccountService confirmLoader = model.confirmLoader;
            LorveriaVolleyRequest request =
                    EndpointFactory.createRequest(
                            EndpointFactory.ServiceOperation.ACH_CREATE_ACTION,
                            CreateACHTransferResponseDTO.class);
            request.setTag("l");
            CreateACHTransferRequestDTO achRequest = new CreateACHTransferRequestDTO();

            // The amount goes out as a whole number of cents in text, e.g. 1250 cents becomes
            // "1250", with the currency code alongside.
            DollarAmount amountDTO = new DollarAmount(String.valueOf(transfer.amount.cents), transfer.amount.currency.code);

            BeneficiaryData beneficiary = new BeneficiaryData();
            beneficiary.setAccountNumber(transfer.comment);
            beneficiary.setName(transfer.reference);

            AddressData beneficiaryAddress = new AddressData();

            String destinationName = transfer.destinationName;

            // Null optional fields are sent as empty strings, so every address line and the
            // reference always hold a value; the summary rows hide these same fields when empty.
            if (destinationName == null)
                destinationName = "";

            beneficiaryAddress.setAddress1(destinationName);

            String destinationBank = transfer.destinationBank;
            if (destinationBank == null)
                destinationBank = "";

            beneficiaryAddress.setAddress2(destinationBank);

            String destinationAccount = transfer.destinationAccount;
            if (destinationAccount == null)
                destinationAccount = "";
            beneficiaryAddress.setAddress3(destinationAccount);

            beneficiary.setAddress(beneficiaryAddress);

            String beneReference = transfer.destinationCountry;
            if (beneReference == null)
                beneReference = "";
            beneficiary.setBeneReferenceNumber(beneReference);

            BeneficiaryBankDetailsDTO beneBankDetails = transfer.fee.toDto();
            final String recurrence;
            RecurrenceType status = transfer.status;
            // The recurrence is "Ongoing" when there is no status or its value is 0; otherwise it
            // is the repeat count, e.g. repeatCount 12 gives "12".
            if (status == null || status.getValue() == 0) {
                recurrence = "Ongoing";
            } else {
                recurrence = Integer.toString(transfer.repeatCount);
            }
            // Exactly one payload is set: a locked transfer sends an update (single when
            // sendReceipt is true, recurring otherwise), an unlocked ONE_OFF sends single transfer
            // data, and any other unlocked frequency sends recurring data with the frequency code
            // and recurrence.
            if (transfer.locked) {
                if (transfer.sendReceipt) {
                    SingleACHUpdate singleMovemoneyUpdate =
                            new SingleACHUpdate(householdId, transfer.sourceAccount.accountName,
                                    DateUtils.formatIsoDate(transfer.date),
                                    amountDTO, transfer.category.code,
                                    transfer.memo,
                                    transfer.purpose,
                                    beneficiary,
                                    transfer.transferType, beneBankDetails, transfer.recipientName, transfer.notes);

                    achRequest.setSingleUpdate(singleMovemoneyUpdate);
                } else {
                    RecurringACHUpdate recurringACHUpdate =
                            new RecurringACHUpdate(householdId, transfer.sourceAccount.accountName,
                                    DateUtils.formatIsoDate(transfer.date),
                                    amountDTO, transfer.category.code,
                                    transfer.memo,
                                    transfer.purpose,
                                    beneficiary,
                                    transfer.transferType, beneBankDetails, String.valueOf(transfer.type.code),
                                    recurrence, transfer.note);
                    achRequest.setRecurringUpdate(recurringACHUpdate);
                }
            } else if (TransferFrequency.ONE_OFF.equals(transfer.type)) {
                SingleACHTransferData achTransferData = new SingleACHTransferData(householdId,
                        transfer.sourceAccount.accountName, DateUtils.formatIsoDate(transfer.date),
                        amountDTO, transfer.category.code,
                        transfer.memo,
                        transfer.purpose,
                        beneficiary,
                        transfer.transferType,
                        beneBankDetails);
                achRequest.setSingleTransferData(achTransferData);
            } else {
                RecurringACHTransferData recurringTransferData =
                        new RecurringACHTransferData(householdId, transfer.sourceAccount.accountName,
                                DateUtils.formatIsoDate(transfer.date),
                                amountDTO, transfer.category.code,
                                transfer.memo, transfer.purpose,
                                beneficiary,
                                transfer.transferType, beneBankDetails,
                                String.valueOf(transfer.type.code), recurrence);
                achRequest.setRecurringTransferData(recurringTransferData);
            }
            request.prepareRequest(achRequest, confirmLoader.context);
            // Ties this request to the UUID assigned in onViewCreated.
            request.setUniqueTransferId(confirmLoader.tag);

            // Both listeners report through one callback, which reaches this fragment via
            // ConfirmHolder.
            request.successListener = new AchTransferSuccessListener(confirmLoader, callback);
            request.errorListener = new AchTransferErrorListener(confirmLoader, callback);

            VolleyManager.getInstance(confirmLoader.context)
                    .addToQueue(request);
        } else if (status.equals(Status.SUCCESS)) {
            // A null name with the inclusive flag pops every back stack entry before the template
            // list opens.
            getParentFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            navigateTo(new ACHTransferTemplateListFragment(), true);
        } else if (this.status.equals(Status.WARNING)) {
            navigateBack();
        } else if (this.status.equals(Status.FAIL) && exchangeRateVisible) {
            BaseFragment parentFragment = (BaseFragment) getParentFragment();

            // Inside a flow, exitFlow closes the whole flow; otherwise one fragment is popped from
            // the activity stack; in both cases the pending screen follows.
            if (parentFragment instanceof FlowFragment) {
                ((FlowFragment) parentFragment).exitFlow();
            }else {
                baseActivity.popFragmentStack();
            }
            baseActivity.navigateTo(NavigationItem.PENDING);

        } else {
            navigateBack();
        }
    }

    @Override
    public final void refreshButtons() {
        // In WARNING the bottom button is hidden, and in FAIL the middle button shows only when
        // exchangeRateVisible; the final branch covers any other status.
        if (status.equals(Status.CONFIRMATION)) {
            getMiddleButton().setText(getString(R.string.send_money_send_now));
            getBottomButton().setText(getString(R.string.send_money_cancel));
        } else if (status.equals(Status.SUCCESS)) {

            if (feeScheduleLinkView != null) {
                feeScheduleLinkView.setVisibility(View.INVISIBLE);
            }
            getMiddleButton().setText(getString(R.string.paybills_btn_make_another_transfer));
            getBottomButton().setText(getString(R.string.send_money_go_home));
        } else if (status.equals(Status.WARNING)) {
            getMiddleButton().setText(getString(R.string.send_money_go_home));
            getBottomButton().setVisibility(View.GONE);
        } else if (status.equals(Status.FAIL)) {
            if (exchangeRateVisible) {
                getMiddleButton().setText(getString(R.string.btn_approvals_and_processing));
            } else {
                getMiddleButton().setVisibility(View.GONE);
            }
            getBottomButton().setText(getString(R.string.send_money_go_home));
        } else {
            getMiddleButton().setText(getString(R.string.send_money_cancel));
            getBottomButton().setText(getString(R.string.send_money_go_home));
        }
    }

    /**
     * Receives the outcome of the submitted transfer from the network listeners and shows it on
     * this screen.
     */
    public final class ConfirmHolder implements AchTransferPresenter.AchConfirmHolder {
        public final void showResultState() {
            ACHTransferConfirmationFragment.this.showResultState();
        }

        /** A sign-in challenge opens the matching challenge screen for this transfer. */
        public final void handleFailureResult(app.errors2.ServiceError error) {
            app.session.SignInEventHandler challengeHandler = new app.session.SignInEventHandler(1);
            challengeHandler.payload = transferModel;
            challengeHandler.target = ACHTransferConfirmationFragment.this;
            handleResult(error, challengeHandler);
        }
    }

    /**
     * Renders a received result: scrolls to the top, sets the template button, adds the
     * confirmation number, picks the header title, and ends loading.
     */
    public final void showResultState() {

        confirmationList.scrollToPosition(0);

        // The menu may not be created yet; onCreateOptionsMenu shows the item for SUCCESS then.
        if (exchangeRateEnabled && editMenuItem != null) {
            editMenuItem.setVisible(true);
        }

        SessionManager.getInstance();
        // No template shows the unselected favourite icon so the transfer can be saved; a template
        // with no draftLabel, or one differing from the sent transfer in account, reference,
        // comment, amount, category or memo, hides the button; a matching template shows the
        // selected icon, disabled.
        if (SessionManager.getEntitlementChecker().canManageAchTemplates()) {

            if (transferModel.template == null) {
                saveOrUpdateTemplateLayout.setVisibility(View.VISIBLE);
                saveOrUpdateTemplateButton.setImageResource(R.drawable.favourite_notclicked);
            } else if (transferModel.transfer != null &&
                    transferModel.template != null &&
                    (transferModel.template.draftLabel == null || !transferModel.transfer.sourceAccount.equals(transferModel.template.sourceAccount) ||
                            !transferModel.transfer.reference.equals(transferModel.template.reference) ||
                            !transferModel.transfer.comment.equals(transferModel.template.comment) ||
                            !transferModel.transfer.amount.equals(transferModel.template.amount) ||
                            !transferModel.transfer.category.equals(transferModel.template.category) ||
                            !transferModel.transfer.memo.equals(transferModel.template.memo))) {
                saveOrUpdateTemplateLayout.setVisibility(View.GONE);
            } else {
                saveOrUpdateTemplateLayout.setVisibility(View.VISIBLE);
                saveOrUpdateTemplateButton.setImageResource(R.drawable.favourite_clicked);
                saveOrUpdateTemplateButton.setEnabled(false);
            }
        }

        MobileTransfer transfer = transferModel.transfer;
        addConfirmationNumber(getString(R.string.transfer_id), transfer.transferId, transfer.approvalId);

        if (templateSaved) {
            headerTitle = getResources().getString(R.string.your_template_has_been_saved);
            showSuccess();
        } else {
            TransferBase sentTransfer = transferModel.transfer;
            Calendar.getInstance().setTime(sentTransfer.date);
            // When DateUtils.isSameDay accepts the transfer date the header says the money was
            // sent, otherwise that it was submitted; both paths hide the document request.
            if (DateUtils.isSameDay(sentTransfer.date)) {
                headerTitle = getResources().getString(R.string.your_money_has_been_sent);
                showSuccess();
                confirmationList.hideDocumentRequest();
            } else {
                headerTitle = getResources().getString(R.string.send_money_submitted);
                showSuccess();
                confirmationList.hideDocumentRequest();
            }
        }
        // Ends the loading state begun in button_middleClicked or in the save action.
        setLoading(false, getMiddleButton());
    }

    /**
     * Asks for confirmation, then copies the transfer into a new locked template and loads
     * templates with an AchTransferPresenter callback.
     */
    @OnClick(R.id.save_or_update_template_button)
    public void saveOrUpdateTemplateButtonClicked() {
        Application application = Application.instance;
        String title = application.getString(R.string.save_template_title);
        String message = application.getString(R.string.save_template_message);

        final ActionCallback onSaveAction = new ActionCallback() {

            @Override
            public void run() {
                ACHTransferTemplateFragment fragment = new ACHTransferTemplateFragment();
                AchCaltaRo model = new AchCaltaRo(Application.instance);

                TransferBase transfer = transferModel.transfer;
                SavedTransfer achTemplate = new SavedTransfer();
                achTemplate.setSourceAccount(transfer.sourceAccount);
                achTemplate.setReference(transfer.reference);
                achTemplate.setComment(transfer.comment);
                achTemplate.setAmount(transfer.amount);
                achTemplate.setDate(transfer.date);
                achTemplate.setFee(transfer.fee);
                achTemplate.setCategory(transfer.category);
                achTemplate.setType(transfer.type);
                achTemplate.setStatus(transfer.status);
                // The repeat count is copied, and the template marked dirty, only when it differs
                // from the new template's initial value.
                if (transfer.repeatCount != achTemplate.repeatCount) {
                    achTemplate.repeatCount = transfer.repeatCount;
                    achTemplate.dirty = true;
                }
                achTemplate.setMemo(transfer.memo);
                achTemplate.setPurpose(transfer.purpose);
                // The beneficiary's address lines, which the template sends as address 1 to 3.
                achTemplate.setDestinationName(transfer.destinationName);
                achTemplate.setDestinationBank(transfer.destinationBank);
                achTemplate.setDestinationAccount(transfer.destinationAccount);
                achTemplate.setDestinationCountry(transfer.destinationCountry);
                achTemplate.draftLocked = true;

                model.selectedAchTemplate = achTemplate;

                // Cleared before loading, so any result shown from here on uses the sent or
                // submitted title until the flag is set again.
                templateSaved = false;
                setLoading(true, getMiddleButton());

                String token = SessionManager.getInstance()
                        .getHouseholdId();
                // The household id is passed as the token, and the callback is the
                // AchTransferPresenter from app.transfers.forms, built from this fragment, the
                // template fragment and the model.
                model.loadTemplates(token, new app.transfers.forms.AchTransferPresenter(ACHTransferConfirmationFragment.this, fragment, model));
            }
        };

        // onSaveAction is handed to the dialog as its action, so nothing is copied or loaded until
        // the dialog runs it.
        DialogFactory.showDeleteDialog(getContext(), title, message, onSaveAction).show();
    }

}
