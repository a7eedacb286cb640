/*
 * Shows the review-and-result screen for a C2C transfer and submits it. newInstance reads the
 * presenter's TransferDraft and builds the label and value rows, skipping any row whose config
 * flag, read in the constructor, says it is disabled. In CONFIRMATION the middle button builds a
 * CreateC2CTransferRequestDTO with one of four payloads (update recurring, update single, create
 * single, create recurring) and queues a Volley request. Its listeners report back through
 * ConfirmHolder, and showResultState then picks the header, the confirmation number and whether
 * the save-as-template star is offered. The inherited status field drives the menu, the button
 * labels, back-press handling and what each button does.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.content.Context;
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

import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;
import com.obtelio.mobile.bud.common.FlowFragment;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.caltaro.C2CTransferTemplateFragment;
import com.obtelio.mobile.bud.caltaro.C2CTransferTemplateListFragment;
import com.obtelio.mobile.volleyws.messages.c2ctransfer.CreateC2CTransferRequestDTO;
import com.obtelio.mobile.volleyws.messages.c2ctransfer.CreateC2CTransferResponseDTO;
import com.obtelio.mobile.volleyws.messages.c2ctransfer.CreateRecurringTransferData;
import com.obtelio.mobile.volleyws.messages.c2ctransfer.CreateSingleTransferData;
import com.obtelio.mobile.volleyws.messages.c2ctransfer.UpdateRecurringTransferData;
import com.obtelio.mobile.volleyws.messages.c2ctransfer.UpdateSingleTransferData;
import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import account.format.AccountFormatter;
import app.annotation.LayoutRes;
import app.transfer.model.TransferCategory;
import app.transfer.wire.C2cTransferPresenter;
import app.transfer.wire.C2cConfirmationCallback;
import app.config.PropertyTree;
import app.confirmation.ConfirmationRow;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.endpoint.DateUtils;
import app.endpoint.EndpointFactory;
import app.transfers.forms.C2CTransferPresenter;
import app.transfer.model.RecurrenceType;
import app.transfer.model.TransferDraft;
import app.transfer.model.TransferSummary;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.C2cTransferErrorListener;
import app.network.callbacks.PayeeService2;
import app.network.callbacks.C2cTransferSuccessListener;
import app.session.SessionManager;
import app.transfer.templates.C2cCaltaRo;
import app.util.NullableStrings;

@LayoutRes(com.obtelio.mobile.android.R.layout.fragment_move_money_confirmation)
public class C2CTransferConfirmationFragment extends BaseConfirmationFragment {

    /**
     * Each flag is read once from the session config in the constructor and cannot change
     * afterwards; a true "disabled" flag drops the matching row in newInstance, and
     * bankCodeDisabled and currencyDisabled are also passed on when templates are loaded.
     */
    public final boolean currencyDisabled;
    public final boolean bankCodeDisabled;
    public final boolean effectiveDateDisabled;
    public final boolean frequencyDisabled;
    public final boolean transferMemoDisabled;
    public final boolean clientMemoDisabled;
    public final boolean creditMemoDisabled;
    public final boolean beneficiaryNameDisabled;
    /**
     * Gates the two exchange-rate rows in newInstance, together with the draft's destination
     * country, source currency and the presenter's confirming flag.
     */
    public final boolean exchangeRateRequired;

    /**
     * Position the confirmation list scrolls back to in showResultState, so the result is seen
     * from the top.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Holds the draft, the optional source template and the confirm loader; newInstance sets it,
     * and it must be set before the view is created because onViewCreated uses its confirmLoader.
     */
    public C2cTransferPresenter transfer;

    /**
     * Bound by C2CTransferConfirmationFragment_ViewBinding; showResultState hides it or shows it
     * with an empty or filled star, depending on entitlement and whether the draft still matches
     * its template.
     */
    @BindView(com.obtelio.mobile.android.R.id.save_or_update_template_layout)
    protected LinearLayout saveOrUpdateTemplateLayout;

    @BindView(com.obtelio.mobile.android.R.id.save_or_update_template_button)
    protected ImageButton saveOrUpdateTemplateButton;

    /**
     * Found by id in onViewCreated rather than bound. It is shown only in CONFIRMATION and made
     * invisible in SUCCESS. onCreateOptionsMenu uses it without a null check, so it relies on
     * onViewCreated having run first.
     */
    public TextView feeScheduleLink;

    /**
     * Reset to false before each template save; when true, showResultState uses the template-saved
     * header ahead of every other header.
     */
    public boolean templateSaved = false;

    /**
     * Needs the SessionManager config to be loaded before any instance is created, since every
     * flag is read from it here.
     */
    public C2CTransferConfirmationFragment() {
        final PropertyTree configProperties = SessionManager.getInstance().config;
        currencyDisabled = configProperties.getBoolean("c2c_transfer.form.CURRENCY.disabled");
        bankCodeDisabled = configProperties.getBoolean("c2c_transfer.form.BANK_CODE.disabled");
        effectiveDateDisabled = configProperties.getBoolean("c2c_transfer.form.EFFECTIVE_DATE.disabled");
        frequencyDisabled = configProperties.getBoolean("c2c_transfer.form.FREQUENCY.disabled");
        transferMemoDisabled = configProperties.getBoolean("c2c_transfer.form.TRANSFER_MEMO.disabled");
        clientMemoDisabled = configProperties.getBoolean("c2c_transfer.form.CLIENT_MEMO.disabled");
        creditMemoDisabled = configProperties.getBoolean("c2c_transfer.form.CREDIT_MEMO.disabled");
        beneficiaryNameDisabled = configProperties.getBoolean("c2c_transfer.form.BENEFICIARY_NAME.disabled");
        exchangeRateRequired = configProperties.getBoolean("c2c_transfer.form.EXCHANGE_RATE.required");
    }

    /**
     * Creates the fragment first, because the row filters are its instance fields. Rows are added
     * in display order: template name, beneficiary name and number, source account, amount, rate
     * rows, date, frequency and duration, bank code, then the three memos. Each optional row is
     * skipped entirely rather than shown empty, so the row count varies with config and draft.
     */
    public static C2CTransferConfirmationFragment newInstance(C2cTransferPresenter transfer) {
        final C2CTransferConfirmationFragment fragment = new C2CTransferConfirmationFragment();
        fragment.transfer = transfer;

        final TransferDraft data = transfer.transfer;
        final ArrayList<ConfirmationRow> rows = new ArrayList<>();

        Resources resources = Application.instance.getResources();

        // Added only when the transfer came from a template; the template's recipientName is shown
        // as the template name.
        if (fragment.transfer.template != null) {
            rows.add(ConfirmationRow.create(Application.instance.getString(com.obtelio.mobile.android.R.string.template_name), transfer.template.recipientName));
        }

        if (!fragment.beneficiaryNameDisabled) {
            rows.add(ConfirmationRow.create(resources.getString(com.obtelio.mobile.android.R.string.beneficiary_account_name), data.recipientName));
        }
        rows.add(ConfirmationRow.create(resources.getString(com.obtelio.mobile.android.R.string.beneficiary_account_number), data.recipientAccount));

        // The value spans two lines: the formatted account, " - " and the account name, then the
        // account description.
        rows.add(ConfirmationRow.create(resources.getString(com.obtelio.mobile.android.R.string.move_money_from),
                AccountFormatter.displayAccount(data.sourceAccount) + " - " + data.sourceAccount.accountName +
                        "\n" + data.sourceAccount.description));

        // Joins the display amount and the currency's string form with one space.
        rows.add(ConfirmationRow.create(resources.getString(com.obtelio.mobile.android.R.string.move_money_amount),
                data.amount.getDisplayAmount() + " " + data.amount.currency));

        // Both rate rows need the config flag, a non-empty destinationCountry and sourceCurrency,
        // and a presenter that is not confirming; if any one fails, neither row appears.
        // destinationCountry fills the rate row and sourceCurrency fills the converted-amount row.
        if (fragment.exchangeRateRequired &&
                !NullableStrings.isNullOrEmpty((data.destinationCountry)) &&
                !NullableStrings.isNullOrEmpty(data.sourceCurrency) &&
                !fragment.transfer.confirming) {

            // A confirmed draft flags the rate row true and appends the superscript string;
            // onViewCreated shows specialRateText for the same confirmed drafts.
            if (data.confirmed) {
                rows.add(ConfirmationRow.createFlagged(resources.getString(com.obtelio.mobile.android.R.string.estimated_rate), true, data.destinationCountry + resources.getString(com.obtelio.mobile.android.R.string.superscript)));
            } else {
                rows.add(ConfirmationRow.createFlagged(resources.getString(com.obtelio.mobile.android.R.string.estimated_rate), false, data.destinationCountry));
            }
            rows.add(ConfirmationRow.create(resources.getString(com.obtelio.mobile.android.R.string.converted_amount), data.sourceCurrency));
        }

        if (!fragment.effectiveDateDisabled) {
            String when = resources.getString(com.obtelio.mobile.android.R.string.move_money_when);
            // addDateRow appends its row to the list itself instead of returning one.
            ConfirmationRow.addDateRow(data.date, when, rows);
        }

        if (!fragment.frequencyDisabled) {
            rows.add(ConfirmationRow.create(resources.getString(com.obtelio.mobile.android.R.string.move_money_frequency),
                    data.frequency.description));

            // Duration rows appear only for recurring drafts, and the count row only when status
            // is NUMBER_OF_PAYMENTS; for example, a repeatCount of 6 shows "6".
            if (data.isRecurring()) {
                rows.add(ConfirmationRow.create(resources.getString(com.obtelio.mobile.android.R.string.duration_transfers),
                        data.status.toString(resources)));

                if (data.status.equals(RecurrenceType.NUMBER_OF_PAYMENTS)) {
                    rows.add(ConfirmationRow.create(resources.getString(com.obtelio.mobile.android.R.string.move_money_number_of_payments),
                            Integer.toString(data.repeatCount)));
                }
            }
        }

        // Shows the category's description, while button_middleClicked sends category.code as the
        // bank code.
        if (!fragment.bankCodeDisabled) {
            rows.add(ConfirmationRow.create(resources.getString(com.obtelio.mobile.android.R.string.move_money_bank_code),
                    data.category.description));
        }

        if (!fragment.transferMemoDisabled) {
            rows.add(ConfirmationRow.create(resources.getString(com.obtelio.mobile.android.R.string.message_to_recipient),
                    data.memo));
        }

        if (!fragment.clientMemoDisabled) {
            rows.add(ConfirmationRow.create(resources.getString(com.obtelio.mobile.android.R.string.message_optional_string),
                    data.notes));
        }

        if (!fragment.creditMemoDisabled) {
            rows.add(ConfirmationRow.create(resources.getString(com.obtelio.mobile.android.R.string.message_credit_originator_to_beneficiary),
                    data.destinationBankName));
        }

        // The rows are handed over through the inherited extraRows field; nothing here displays
        // them directly.
        fragment.extraRows = rows;

        return fragment;
    }

    /**
     * Inflates the menu only while the fragment is attached. CONFIRMATION hides the edit item,
     * sets the header text and turns on the fee link. SUCCESS shows the item when
     * exchangeRateEnabled and reapplies the result layout, and WARNING shows the warning. Any
     * other status only inflates the menu.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (isAdded()) {
            baseActivity.getMenuInflater().inflate(com.obtelio.mobile.android.R.menu.menu_send_money_3pp, menu);
            editMenuItem = menu.findItem(com.obtelio.mobile.android.R.id.action_upcoming_history);
            if (status == Status.CONFIRMATION) {
                editMenuItem.setVisible(false);
                animatedHeader.setHeaderInfoText(getString(com.obtelio.mobile.android.R.string.transfer_header_confirm_cancel));
                feeScheduleLink.setClickable(true);
                feeScheduleLink.setVisibility(View.VISIBLE);
                // A tap opens a web view with the fee-schedule link and title strings.
                feeScheduleLink.setOnClickListener(view -> navigateTo(DefaultWebViewFragment.newInstance(
                        getResources().getString(com.obtelio.mobile.android.R.string.link_fees),
                        getResources().getString(com.obtelio.mobile.android.R.string.c2c_transfer_fee_schedule_title)), true));
            } else if (status == Status.SUCCESS) {
                if (exchangeRateEnabled) {
                    editMenuItem.setVisible(true);
                }
                // Reapplies the result layout each time the menu is created in SUCCESS, which sets
                // the edit item's visibility even if the result arrived before the menu existed.
                showResultState();
            } else if (Status.WARNING.equals(status)) {
                showWarning();
            }
        }
    }

    /**
     * Every menu item goes to the section found by tag 213, whichever item was tapped, and the
     * event is always reported as handled.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        NavigationItem baseSection = NavigationItem.getByTag(213);
        baseActivity.navigateTo(baseSection);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sets the title on every resume, after the base onResume has run.
        getActivity().setTitle(com.obtelio.mobile.android.R.string.transfer_title);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        feeScheduleLink = rootView.findViewById(com.obtelio.mobile.android.R.id.linkFeeSchedule);

        // A new random tag is made each time the view is created; button_middleClicked sends
        // loader.tag as the unique transfer id, so repeated Send taps on one view share an id
        // while a recreated view gets a new one.
        transfer.confirmLoader.tag = UUID.randomUUID().toString();

        // specialRateText is shown only for an existing, confirmed draft, matching the superscript
        // added to the rate row in newInstance.
        if (transfer == null || transfer.transfer == null || !transfer.transfer.confirmed) {
            specialRateText.setVisibility(View.GONE);
        } else {
            specialRateText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In SUCCESS, WARNING or FAIL the bottom button uses navigateBack; in CONFIRMATION, where it
     * is labelled Cancel, and in any other status it uses goBack.
     */
    @Override
    public final void button_bottomClicked() {
        if (status.equals(Status.SUCCESS) || status.equals(Status.WARNING) || status.equals(Status.FAIL)) {
            navigateBack();
        } else {
            goBack();
        }
    }

    @Override
    public final void button_middleClicked() {
        // In CONFIRMATION the middle button (Send now) submits the transfer; every other status
        // only navigates.
        if (status == Status.CONFIRMATION) {
            // The spinner is stopped by showResultState, or by ConfirmHolder's failure path when a
            // challenge comes back.
            setLoading(true, getMiddleButton());
            final C2cTransferPresenter presenter = transfer;
            final ConfirmHolder callback = new ConfirmHolder();
            final TransferSummary template = presenter.template;
            // A null template leaves templateName null, which sends the fixed fallback transfer
            // name below.
            final String templateName = template != null ? template.recipientName : null;
            // The household id goes into every one of the four payload kinds.
            final String householdId = SessionManager.getInstance().getHouseholdId();
            final TransferDraft draft = presenter.transfer;
            // Both network listeners receive this handler, which is built from the presenter and a
            // new ConfirmHolder.
            final C2cConfirmationCallback handler = new C2cConfirmationCallback(presenter, callback);
            final PayeeService2 loader = presenter.confirmLoader;
            // The request is typed to parse its reply as CreateC2CTransferResponseDTO.
            final LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.C2C_CREATE_ACTION, CreateC2CTransferResponseDTO.class);
            request.setTag("m0");

            final CreateC2CTransferRequestDTO dto = new CreateC2CTransferRequestDTO();
            final BeneficiaryData beneficiary = new BeneficiaryData();
            beneficiary.setName(draft.recipientName);
            beneficiary.setAccountNumber(draft.recipientAccount);
            // Sends the raw cents value as text plus the currency code rather than the display
            // amount; for example, cents of 1050 are sent as "1050".
            final DollarAmount amount = new DollarAmount(draft.amount.cents.toString(), draft.amount.currency.code);
            // Stays null when the draft has no category, and that null is passed to every
            // payload's setBankCode.
            String bankCode = null;
            final TransferCategory category = draft.category;
            if (category != null) {
                bankCode = category.code;
            }
            // Falls back to "Mobile Transfer" when there is no template or its name is null or
            // empty.
            final String transferName = NullableStrings.isNullOrEmpty(templateName) ? "Mobile Transfer" : templateName;

            // Editing an existing transfer sends update data, otherwise create data
            if (draft.editing) {
                // An edited recurring draft marked singleOccurrence takes the single-update
                // branch, which carries the transfer and approval ids instead of the recurring id,
                // frequency and duration.
                if (draft.isRecurring() && !draft.singleOccurrence) {
                    UpdateRecurringTransferData recurringData = new UpdateRecurringTransferData();
                    recurringData.setRecurringId(draft.recurringId);
                    recurringData.setHouseHoldId(householdId);
                    recurringData.setBeneficiary(beneficiary);
                    recurringData.setAmount(amount);
                    recurringData.setBankCode(bankCode);
                    recurringData.setMemo(draft.memo);
                    recurringData.setClientMemo(draft.notes);
                    recurringData.setCreditMemo(draft.destinationBankName);
                    recurringData.setSourceAccountId(draft.sourceAccount.accountName);
                    // The effective date is formatted as an ISO date string by DateUtils, the same
                    // way in all four branches.
                    recurringData.setEffectiveDate(DateUtils.formatIsoDate(draft.date));
                    recurringData.setTransferName(transferName);
                    recurringData.setFrequency(draft.frequency.code);
                    RecurrenceType recurrence = draft.status;
                    // The duration is repeatCount as text when status is non-null with a non-zero
                    // value, otherwise "Ongoing"; for example, a repeatCount of 12 sends "12".
                    if (recurrence != null && recurrence.getValue() != 0) {
                        recurringData.setDuration(Integer.toString(draft.repeatCount));
                    } else {
                        recurringData.setDuration("Ongoing");
                    }
                    dto.setUpdateRecurringTransferData(recurringData);
                } else {
                    UpdateSingleTransferData singleData = new UpdateSingleTransferData();
                    // The ids of the transfer being edited.
                    singleData.setTransferId(draft.reference);
                    // The draft's purpose field is what is sent as the approval id.
                    singleData.setApprovalId(draft.purpose);
                    singleData.setHouseHoldId(householdId);
                    singleData.setBeneficiary(beneficiary);
                    singleData.setAmount(amount);
                    singleData.setBankCode(bankCode);
                    singleData.setMemo(draft.memo);
                    singleData.setClientMemo(draft.notes);
                    singleData.setCreditMemo(draft.destinationBankName);
                    singleData.setSourceAccountId(draft.sourceAccount.accountName);
                    singleData.setEffectiveDate(DateUtils.formatIsoDate(draft.date));
                    singleData.setTransferName(transferName);
                    dto.setUpdateSingleTransferData(singleData);
                }
            } else if (!draft.isRecurring()) {
                CreateSingleTransferData singleData = new CreateSingleTransferData();
                singleData.setHouseHoldId(householdId);
                singleData.setBeneficiary(beneficiary);
                singleData.setAmount(amount);
                singleData.setBankCode(bankCode);
                singleData.setMemo(draft.memo);
                singleData.setClientMemo(draft.notes);
                singleData.setCreditMemo(draft.destinationBankName);
                singleData.setSourceAccountId(draft.sourceAccount.accountName);
                singleData.setEffectiveDate(DateUtils.formatIsoDate(draft.date));
                singleData.setTransferName(transferName);
                dto.setSingleTransferData(singleData);
            } else {
                CreateRecurringTransferData recurringData = new CreateRecurringTransferData();
                recurringData.setHouseHoldId(householdId);
                recurringData.setBeneficiary(beneficiary);
                recurringData.setAmount(amount);
                recurringData.setBankCode(bankCode);
                recurringData.setMemo(draft.memo);
                recurringData.setClientMemo(draft.notes);
                recurringData.setCreditMemo(draft.destinationBankName);
                recurringData.setSourceAccountId(draft.sourceAccount.accountName);
                recurringData.setEffectiveDate(DateUtils.formatIsoDate(draft.date));
                recurringData.setTransferName(transferName);
                recurringData.setFrequency(draft.frequency.code);
                RecurrenceType recurrence = draft.status;
                // Same duration rule as in the recurring update branch above.
                if (recurrence != null && recurrence.getValue() != 0) {
                    recurringData.setDuration(Integer.toString(draft.repeatCount));
                } else {
                    recurringData.setDuration("Ongoing");
                }
                dto.setRecurringTransferData(recurringData);
            }

            // The loader's context is used both to prepare the request and to get the Volley
            // queue.
            final Context context = loader.context;
            request.prepareRequest(dto, context);
            request.setUniqueTransferId(loader.tag);
            // Both listeners are attached before the request is queued, so no response can arrive
            // without a handler.
            request.successListener = new C2cTransferSuccessListener(loader, handler);
            request.errorListener = new C2cTransferErrorListener(loader, handler);
            VolleyManager.getInstance(context).addToQueue(request);
        } else if (status.equals(Status.SUCCESS)) {
            // Calling popBackStack with a null name and the inclusive flag clears the whole back
            // stack, so "make another transfer" starts the template list fresh.
            getParentFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            navigateTo(new C2CTransferTemplateListFragment(), true);
        } else if (status.equals(Status.WARNING)) {
            navigateBack();
        } else if (status.equals(Status.FAIL)) {
            // In FAIL with exchangeRateVisible, the button labelled for approvals leaves the flow,
            // by exitFlow if the parent is a FlowFragment or otherwise by popping the stack, and
            // then opens PENDING.
            if (exchangeRateVisible) {
                BaseFragment baseFragment = (BaseFragment) getParentFragment();
                if (baseFragment instanceof FlowFragment) {
                    ((FlowFragment) baseFragment).exitFlow();
                } else {
                    baseActivity.popFragmentStack();
                }
                baseActivity.navigateTo(NavigationItem.PENDING);
            } else {
                navigateTo(new C2CTransferTemplateListFragment(), false);
            }
        } else {
            navigateTo(new C2CTransferTemplateListFragment(), false);
        }
    }

    /**
     * Asks for confirmation first. On accept it turns the draft into a dirty TransferSummary,
     * selects it, resets templateSaved, shows the spinner and loads the household's templates with
     * a C2CTransferPresenter that links this fragment to a new C2CTransferTemplateFragment.
     */
    @OnClick(com.obtelio.mobile.android.R.id.save_or_update_template_button)
    public void saveOrUpdateTemplateButtonClicked() {
        DialogFactory.showDeleteDialog(getContext(), Application.instance.getString(com.obtelio.mobile.android.R.string.save_template_title),
                Application.instance.getString(com.obtelio.mobile.android.R.string.save_template_message), new ActionCallback() {
                    @Override
                    public void run() {
                        C2CTransferTemplateFragment fragment = new C2CTransferTemplateFragment();
                        final C2cCaltaRo templates = new C2cCaltaRo(Application.instance);
                        final TransferDraft draft = transfer.transfer;
                        final TransferSummary template = new TransferSummary();
                        template.account = draft.sourceAccount;
                        // recipientName goes into bankName, recipientAccount into bankCode and
                        // memo into notes; showResultState compares these same pairs, so a saved
                        // template matches the draft.
                        template.bankName = draft.recipientName;
                        template.bankCode = draft.recipientAccount;
                        template.amount = draft.amount;
                        template.category = draft.category;
                        template.notes = draft.memo;
                        template.dirty = true;
                        templates.selectedC2cTemplate = template;
                        templateSaved = false;
                        setLoading(true, getMiddleButton());
                        // The bank-code and currency flags are passed through so template loading
                        // follows the same form config.
                        templates.loadTemplates(SessionManager.getInstance().getHouseholdId(), bankCodeDisabled, currencyDisabled,
                                new C2CTransferPresenter(C2CTransferConfirmationFragment.this, fragment, templates));
                    }
                }).show();
    }

    /**
     * Back press is blocked only in CONFIRMATION; any other status allows it.
     */
    @Override
    public final boolean allowsBackPress() {
        return !status.equals(Status.CONFIRMATION);
    }

    @Override
    public final void refreshButtons() {
        // CONFIRMATION labels are Send now and Cancel, matching the submit and goBack actions.
        if (status.equals(Status.CONFIRMATION)) {
            getMiddleButton().setText(getString(com.obtelio.mobile.android.R.string.send_money_send_now));
            getBottomButton().setText(getString(com.obtelio.mobile.android.R.string.send_money_cancel));
        } else if (status.equals(Status.SUCCESS)) {
            if (feeScheduleLink != null) {
                feeScheduleLink.setVisibility(View.INVISIBLE);
            }
            getMiddleButton().setText(getString(com.obtelio.mobile.android.R.string.paybills_btn_make_another_transfer));
            getBottomButton().setText(getString(com.obtelio.mobile.android.R.string.send_money_go_home));
        } else if (status.equals(Status.WARNING)) {
            getMiddleButton().setText(getString(com.obtelio.mobile.android.R.string.send_money_go_home));
            // WARNING keeps only the middle button, labelled Go home, which calls navigateBack.
            getBottomButton().setVisibility(View.GONE);
        } else if (status.equals(Status.FAIL)) {
            // In FAIL the middle button is labelled for approvals only when exchangeRateVisible,
            // matching its navigation to PENDING; otherwise it is hidden.
            if (exchangeRateVisible) {
                getMiddleButton().setText(getString(com.obtelio.mobile.android.R.string.btn_approvals_and_processing));
            } else {
                getMiddleButton().setVisibility(View.GONE);
            }
            getBottomButton().setText(getString(com.obtelio.mobile.android.R.string.send_money_go_home));
        } else {
            getMiddleButton().setText(getString(com.obtelio.mobile.android.R.string.send_money_cancel));
            getBottomButton().setText(getString(com.obtelio.mobile.android.R.string.send_money_go_home));
        }
    }

    /**
     * Receives the outcome of the submitted transfer from the network listeners and shows it on
     * this screen.
     */
    public final class ConfirmHolder implements C2cTransferPresenter.C2cConfirmHolder {
        /**
         * Being an inner class, it calls the fragment's method by qualified name, because an
         * unqualified call would call itself.
         */
        public final void showResultState() {
            C2CTransferConfirmationFragment.this.showResultState();
        }

        /** C2C transfers have no sign-in challenge step, so a challenge goes to the error handler. */
        public final void handleFailureResult(app.errors2.ServiceError error) {
            // Stops the spinner started in button_middleClicked before passing the challenge to
            // progressHelper.handleError.
            handleResult(error, challenge -> {
                setLoading(false, getMiddleButton());
                progressHelper.handleError(challenge);
            });
        }
    }

    /**
     * Reached from ConfirmHolder after a successful response, and from onCreateOptionsMenu each
     * time the menu is created in SUCCESS. It scrolls to the top, sets the template star, adds the
     * confirmation number, picks the header and ends by stopping the spinner.
     */
    public final void showResultState() {

        Resources resources = baseActivity.getResources();
        confirmationList.scrollToPosition(DEFAULT_INDEX);

        // The menu may not be created yet; onCreateOptionsMenu shows the item for SUCCESS then.
        if (exchangeRateEnabled && editMenuItem != null) {
            editMenuItem.setVisible(true);
        }

        final SessionManager session = SessionManager.getInstance();
        // Only users entitled to manage C2C templates see the star. With no template and no
        // confirming flag it shows empty to offer a save; while confirming it is hidden. For a
        // templated draft the star shows filled and disabled when nothing changed, and is hidden
        // when something did.
        if (session.getEntitlementChecker().canManageC2cTemplates()) {
            if (transfer.template == null && !transfer.confirming) {
                saveOrUpdateTemplateLayout.setVisibility(View.VISIBLE);
                saveOrUpdateTemplateButton.setImageResource(com.obtelio.mobile.android.R.drawable.favourite_notclicked);
            } else {
                if (transfer.confirming) {
                    saveOrUpdateTemplateLayout.setVisibility(View.GONE);
                } else {
                    boolean isDirty = false;
                    final TransferDraft payment = transfer.transfer;
                    final TransferSummary templateData = transfer.template;
                    // isDirty stays false when either side is null, which leads to the filled,
                    // disabled star.
                    if (payment != null && templateData != null) {
                        isDirty = true;
                        // The template must have a transferId and every pair must match; for
                        // example, changing the amount keeps isDirty true and hides the star.
                        // Category and memo compare null-safely, with both null counting as equal,
                        // while the other draft fields must be non-null.
                        if (templateData.transferId != null &&
                                payment.sourceAccount.equals(templateData.account) &&
                                payment.recipientName.equals(templateData.bankName) &&
                                payment.recipientAccount.equals(templateData.bankCode) &&
                                payment.amount.equals(templateData.amount) &&
                                (payment.category == null && templateData.category == null ||
                                        (payment.category != null && payment.category.equals(templateData.category))) &&
                                (payment.memo == null && templateData.notes == null ||
                                        (payment.memo != null && payment.memo.equals(templateData.notes)))) {
                            isDirty = false;
                        }
                    }

                    if (isDirty) {
                        saveOrUpdateTemplateLayout.setVisibility(View.GONE);
                    } else {
                        saveOrUpdateTemplateLayout.setVisibility(View.VISIBLE);
                        saveOrUpdateTemplateButton.setImageResource(com.obtelio.mobile.android.R.drawable.favourite_clicked);
                        saveOrUpdateTemplateButton.setEnabled(false);
                    }
                }
            }
        }

        final TransferDraft data = transfer.transfer;

        // Both the transfer id and the approval id are passed to the confirmation number row.
        addConfirmationNumber(resources.getString(com.obtelio.mobile.android.R.string.transfer_id), data.transferId, data.approvalId);

        // Header priority: saved template first, then a document request when documents are required
        // and crossCurrencyHtml is non-empty, then a sent or submitted message.
        if (templateSaved) {
            headerTitle = resources.getString(com.obtelio.mobile.android.R.string.your_template_has_been_saved);
            showSuccess();
        } else if (data.docsRequired && !NullableStrings.isNullOrEmpty(crossCurrencyHtml)) {
            headerTitle = resources.getString(com.obtelio.mobile.android.R.string.document_needed);
            showDocRequired();
            transferId = data.transferId;
            confirmationList.setMessageTemplate(crossCurrencyHtml, supportEmail, transferId);
            confirmationList.addTopMessage(crossCurrencyHtml);
        } else {
            final TransferDraft current = transfer.transfer;
            Calendar.getInstance().setTime(current.date);
            // A transfer dated today gets the "sent" header and any other date gets "submitted";
            // for example, a future-dated transfer shows submitted. Both hide the document
            // request.
            if (DateUtils.isSameDay(current.date)) {
                headerTitle = resources.getString(com.obtelio.mobile.android.R.string.your_money_has_been_sent);
                showSuccess();
                confirmationList.hideDocumentRequest();
            } else {
                headerTitle = resources.getString(com.obtelio.mobile.android.R.string.send_money_submitted);
                showSuccess();
                confirmationList.hideDocumentRequest();
            }
        }

        // Runs after every header branch, so the spinner is always stopped once the result is
        // shown.
        setLoading(false, getMiddleButton());
    }
}
