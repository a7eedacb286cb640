/*
 * Runs the wire transfer entry form around one shared WireTransferState. onCreate reads the form
 * limits from the session config. onViewCreated then either starts loading the transfer accounts
 * and codes or, when the state is already ready, fills the form at once through populateForm.
 * populateForm copies the loaded accounts, bank codes and currencies out of the state, builds the
 * pickers and the currency adapter, and attaches the field listeners, each of which gets this
 * fragment. updateSourceAccount, updateExchangeRateLink and updateContinueButton recompute parts
 * of the screen from the transfer. continueClicked either fetches an exchange rate first or marks
 * the transfer ready and opens confirmation with the same state.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import app.annotation.LayoutRes;
import app.dialogs.DialogFactory;
import app.payments.pending.Currency;
import app.payments.pending.Frequency;
import app.payments.pending.Money;
import app.root.StringUtils;
import app.config.PropertyTree;
import app.errors2.ServiceError;
import app.transfer.model.BankDetails;
import app.transfer.model.BankOption;
import app.transfer.model.StringHolder;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferState;
import app.transfer.model.TransferType;
import app.transfer.wire.ExchangeRateCallback;
import app.transfer.wire.TransferCodesCallback;
import app.transfer.wire.WireTransferState;
import app.transfers.forms.DominionTransferDialogListener;
import app.ui.flow.ErrorDialogHandler;
import app.ui.picker.AccountPickerDialog;
import app.ui.picker.SimpleCodePickerDialog;
import app.util.NullableStrings;
import account.Account;
import account.details.Utils2;
import account.format.AccountFormatter;
import display.AccountDisplay;
import display.AccountTextFormatter;
import app.session.SessionManager;
import feedback.ProgressHelper;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.C2CWireEditAmount;
import com.obtelio.mobile.bud.common.EditTextCount;
import com.obtelio.mobile.bud.common.EditTextCountView;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.volleyws.messages.common.AddressData;
import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.wiretransfers.DominionSecurityDetailDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Its view fields are filled by DominionTransferFragment_ViewBinding and set to null by that
 * binding's unbind, so methods that touch views must run only while the view is bound.
 */
@LayoutRes(R.layout.dominion_transfer_fragment)
public class DominionTransferFragment extends BaseFragment {
    @BindView(R.id.continue_btn)
    protected SpinnerButton continueButton;

    @BindView(R.id.currencySpinner)
    protected Spinner currencySpinner;

    /**
     * Hidden or shown together with currencySpinner in populateForm, following
     * hideCurrencySpinner.
     */
    @BindView(R.id.currencySpinnerLayout)
    View currencySpinnerLayout;

    @BindView(R.id.dominion_payment_info)
    protected LinearLayout paymentInfo;

    /**
     * Toggled between VISIBLE and INVISIBLE by updateExchangeRateLink. The binding looks it up as
     * optional, so a layout without this id leaves it null.
     */
    @BindView(R.id.exchangeRateLink)
    protected TextView exchangeRateLink;

    /**
     * Shows the chosen source account, with an accessibility description built in
     * updateSourceAccount. A tap reaches sourceAccountFieldTapped.
     */
    @BindView(R.id.selectFromAccount)
    CompoundSpinnerSelector sourceAccountSpinner;

    /**
     * Its label comes from the configured default code in populateForm and from transfer.bankCode
     * in updateSourceAccount.
     */
    @BindView(R.id.selectBankCode)
    protected CompoundSpinnerSelector bankCodeSpinner;

    @BindView(R.id.enter_amount_dialog)
    protected C2CWireEditAmount editAmount;

    /**
     * Its counter state is one of the conditions updateContinueButton checks before enabling
     * continue.
     */
    @BindView(R.id.editTextCountMessage)
    protected EditTextCount paymentInfoEdit;

    @BindView(R.id.payment_info)
    protected LinearLayout paymentInfoLayout;

    @BindView(R.id.msg_error_textView)
    protected TextView memoError;

    @BindView(R.id.editClientMemo)
    protected EditTextCountView clientMemo;

    @BindView(R.id.client_msg_error_textView)
    protected TextView clientMemoError;

    @BindView(R.id.client_memo_layout)
    protected LinearLayout clientMemoLayout;

    @BindView(R.id.toolbar_actionbar)
    protected Toolbar toolbar;

    /**
     * Built in populateForm. bankCodeTapped shows it only when bankCodes is non-empty, and
     * bankCodes is assigned only in populateForm, so the dialog exists whenever it is shown.
     */
    public SimpleCodePickerDialog<TransferCategory> bankCodeDialog;

    public DominionSecurityDetailDTO securityDetail;

    public DominionSecurityDetailDTO savedSecurityDetail;

    /**
     * Read from config. When true and the amount currency differs from the source account label,
     * continueClicked fetches a rate before confirmation instead of going straight on.
     */
    public boolean exchangeRateRequired;

    public DominionMemoCountListener paymentInfoTextListener;
    public DominionClientMemoCountListener clientMemoTextListener;

    /**
     * Form limits read from the session config in onCreate, which runs before the view is created
     * and these limits are applied.
     */
    public int amountMaxLength;
    public int clientMemoMaxLength;
    public int transferMemoMaxLength;
    public int channelTagLength;
    /**
     * Compared with each loaded TransferCategory code in populateForm to choose the bank code
     * label shown first.
     */
    public String defaultBankCode;

    /**
     * Starts true, so populateForm hides the currency spinner. onViewCreated clears it only after
     * calling populateForm on an already ready state, so the change takes effect on the next
     * populateForm call.
     */
    public boolean hideCurrencySpinner = true;

    public static final int ZERO = 0;
    /**
     * Holds the loaded lists, the loaders and the transfer being edited. The listeners, the codes
     * and rate callbacks and the confirmation screen all receive this same object.
     */
    public WireTransferState transferViewModel;
    /**
     * Backing list for the currency spinner: the default currency label first, then one Currency
     * per loaded currency text.
     */
    public ArrayList currencyItems;
    public ArrayAdapter<String> currencyAdapter;

    /**
     * Copied from transferViewModel in populateForm. Until then bankCodes stays null, which
     * bankCodeTapped treats as having no codes.
     */
    public List<Account> sourceAccounts;
    public List<StringHolder> currencies;
    public List<TransferCategory> bankCodes;
    /**
     * Built in populateForm with the loaded source accounts. Its dismissListener is a
     * DominionConfirmClickListener holding this fragment.
     */
    public AccountPickerDialog<Account> sourceAccountDialog;

    public boolean pendingCheck = true;

    /**
     * Shared by the help icon wired up in onViewCreated; it opens the help screen with the tooltip text.
     */
    public final View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            navigateTo(HelpFragment.newInstance(
                    getString(R.string.help),
                    getString(R.string.dominion_tooltip)
            ), true);
        }
    };

    /**
     * Creates the transfer state if needed and reads the form limits from the session configuration.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (transferViewModel == null) {
            // Created only when absent, so a state this instance already holds keeps its ready
            // flag, loaded lists and entered transfer.
            transferViewModel = new WireTransferState();

        }
        // These limits must be read before onViewCreated and populateForm use them: transferMemoMaxLength and
        // channelTagLength feed the payment info field, and clientMemoMaxLength feeds the client
        // memo.
        final PropertyTree config = SessionManager.getInstance().config;
        amountMaxLength = config.getInt("wire_transfer.form.AMOUNT.maxLength");
        config.getString("wire_transfer.form.AMOUNT.max");
        exchangeRateRequired = config.getBoolean("wire_transfer.form.EXCHANGE_RATE.required");
        clientMemoMaxLength = config.getInt("wire_transfer.form.CLIENT_MEMO.maxLength");
        transferMemoMaxLength = config.getInt("wire_transfer.form.TRANSFER_MEMO.maxLength");
        channelTagLength = config.getInt("transfer.channelTagLength");
        defaultBankCode = config.getString("wire_transfer.defaults.bank_code");

    }

    /**
     * Reports whether the transfer being edited has changes, using only the state's hasChanges
     * result. flag does not affect the answer.
     */
    @Override
    public final boolean allowsSomething(boolean flag) {
        return this.transferViewModel.transfer.hasChanges();
    }

    @Override
    public final void onPause() {
        // Calls onCancel on the host listener, when one is attached, before the base class pauses.
        BaseFragment.Listener baseFragmentCallbacks = this.baseActivity;
        if (baseFragmentCallbacks != null) {
            baseFragmentCallbacks.onCancel();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseFragment.Listener baseFragmentCallbacks = this.baseActivity;
        // Only when the host holds an error result does it re-attach this fragment to the host and
        // scroll the form back to the top.
        if (baseFragmentCallbacks != null && baseFragmentCallbacks.getErrorResult() != null) {
            baseFragmentCallbacks.onAttached(this);
            mainList.smoothScrollTo(0, 0);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // cancelLoaders runs on every call, after the base class has run.
        this.transferViewModel.cancelLoaders();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        setToolbarTitle(R.string.dominion_title);

        if (toolbar != null) {
            toolbar.setTitleMarginEnd(35);
        }

        // populateForm later fades the spinner out to end this loading state.
        baseActivity.showLoadingSpinner();

        final ImageButton buttonImg = view.findViewById(R.id.help_image);
        buttonImg.setOnClickListener(helpClickListener);

        paymentInfoEdit.setHint(R.string.dominion_payment_info);
        // The payment info limit takes both the transfer memo length and the channel tag length
        // read in onCreate.
        paymentInfoEdit.applyMaxCharLimit(transferMemoMaxLength, channelTagLength);

        WireTransferState transferViewModel = this.transferViewModel;
        // A state that is not yet ready first loads the wire transfer accounts and codes for the
        // session's household. The TransferCodesCallback gets both the state and the error
        // listener.
        if (!transferViewModel.ready) {
            // The security listener reaches this fragment back through the ErrorCallback.
            WireTransferState.CodesListener codesListener = new ErrorCallback(this);
            String householdId = SessionManager.getInstance().getHouseholdId();
            TransferCodesCallback codesCallback = new TransferCodesCallback(transferViewModel, codesListener);
            transferViewModel.accountsLoader.fetchTransferAccounts(TransferType.WIRE_TRANSFER, householdId, codesCallback);
        } else {
            // An already loaded state fills the form at once. hideCurrencySpinner is cleared
            // afterwards, so this populateForm call still hides the currency spinner.
            populateForm();
            hideCurrencySpinner = false;
        }

        // Runs in both branches, so the button reflects the transfer as it stands before any load
        // finishes.
        this.updateContinueButton();

    }

    /**
     * Copies a Dominion security detail into the transfer; null does nothing. The beneficiary and
     * its address are read without null checks. Fields go through setters, except address2,
     * country and the bank details, which are assigned directly.
     */
    public final void applySecurityDetail(DominionSecurityDetailDTO securityDetail) {
        if (securityDetail != null) {
            BeneficiaryData beneficiary = securityDetail.getBeneficiary();
            this.transferViewModel.transfer.setBeneficiaryName(beneficiary.getName());
            this.transferViewModel.transfer.setAccountNumber(beneficiary.getAccountNumber());
            this.transferViewModel.transfer.setAddress1(beneficiary.getAddress().getAddress1());
            TransferState transfer = this.transferViewModel.transfer;
            String address2 = beneficiary.getAddress().getAddress2();
            // address2 changes only when the new value is non-null and differs ignoring case, and
            // only then is the transfer marked dirty. For example, stored "Suite 4" and incoming
            // "SUITE 4" leave both untouched.
            if (address2 != null) {
                if (!address2.equalsIgnoreCase(transfer.address2)) {
                    transfer.address2 = address2;
                    transfer.dirty = true;
                }
            }
            this.transferViewModel.transfer.setAddress3(beneficiary.getAddress().getAddress3());

            // Country is always replaced with a fresh BankOption, so any earlier country is
            // dropped even when the address has no country fields.
            BankOption bankOption = new BankOption();
            this.transferViewModel.transfer.setCountry(bankOption);

            // Each country field is set only when its source string is non-empty; otherwise it
            // keeps the fresh BankOption's value.
            if (!StringUtils.isEmpty(beneficiary.getAddress().getCountryName())) {
                this.transferViewModel.transfer.country.code = beneficiary.getAddress().getCountryName();
            }
            if (!StringUtils.isEmpty(beneficiary.getAddress().getCountryISO())) {
                this.transferViewModel.transfer.country.label = beneficiary.getAddress().getCountryISO();
            }

            BeneficiaryBankDetailsDTO beneficiaryBankDetailsDTO = securityDetail.getBeneficiaryBank();
            // The beneficiary bank is always rebuilt. The intermediary bank is replaced only when
            // the detail carries one, so an earlier intermediary bank survives otherwise.
            this.transferViewModel.transfer.beneficiaryBank = toBankInfo(beneficiaryBankDetailsDTO);

            if (securityDetail.getIntermediaryBank() != null) {
                this.transferViewModel.transfer.intermediaryBank = toBankInfo(securityDetail.getIntermediaryBank());
            }

        }
    }

    /**
     * Converts a bank DTO into BankDetails, joining the non-empty address lines with ", " into a
     * summary line. The DTO and its address are dereferenced without checks, so both must be
     * non-null.
     */
    public static BankDetails toBankInfo(BeneficiaryBankDetailsDTO beneficiaryBankDetailsDTO) {
        String finalFullAddress = "";
        BankDetails bankInfo = new BankDetails();
        bankInfo.bankIdCode = beneficiaryBankDetailsDTO.getBankIdCode();
        bankInfo.bankId = beneficiaryBankDetailsDTO.getBankId();
        bankInfo.name = beneficiaryBankDetailsDTO.getName();
        AddressData beneficiaryBankDetailsDTOAddress = beneficiaryBankDetailsDTO.getAddress();
        // Each non-empty line is appended, with ", " only when something precedes it, and empty
        // lines leave their BankDetails field unset. Lines "1 Main", "", "Town" give "1 Main,
        // Town".
        boolean empty = StringUtils.isEmpty(beneficiaryBankDetailsDTOAddress.getAddress1());
        String address1String = "";
        if (!empty) {
            finalFullAddress = finalFullAddress.concat(beneficiaryBankDetailsDTOAddress.getAddress1());
            address1String = beneficiaryBankDetailsDTOAddress.getAddress1();
            bankInfo.address1 = address1String;
        }
        if (!StringUtils.isEmpty(beneficiaryBankDetailsDTOAddress.getAddress2())) {
            String address2String = "";
            if (!StringUtils.isEmpty(finalFullAddress)) {
                finalFullAddress = finalFullAddress.concat(", " + beneficiaryBankDetailsDTOAddress.getAddress2());
            } else {
                finalFullAddress = finalFullAddress.concat(beneficiaryBankDetailsDTOAddress.getAddress2());
            }
            address2String = beneficiaryBankDetailsDTOAddress.getAddress2();
            bankInfo.address2 = address2String;
        }
        if (!StringUtils.isEmpty(beneficiaryBankDetailsDTOAddress.getAddress3())) {
            String address3String = "";
            if (!StringUtils.isEmpty(finalFullAddress)) {
                finalFullAddress = finalFullAddress.concat(", " + beneficiaryBankDetailsDTOAddress.getAddress3());
            } else {
                finalFullAddress = finalFullAddress.concat(beneficiaryBankDetailsDTOAddress.getAddress3());
            }
            address3String = beneficiaryBankDetailsDTOAddress.getAddress3();
            bankInfo.address3 = address3String;
        }
        // summary and countryName are set only with a non-empty bankId. bankId "B1" with the
        // address above gives "B1 - 1 Main, Town", and with no address lines gives "B1 - ".
        if (!StringUtils.isEmpty(bankInfo.bankId)) {
            String formattedLine = bankInfo.bankId;
            formattedLine = formattedLine.concat(" - ") + finalFullAddress;
            bankInfo.summary = formattedLine;
            bankInfo.countryName = beneficiaryBankDetailsDTOAddress.getCountryName();
        }
        return bankInfo;
    }


    public final void updateContinueButton() {
        boolean enabled = true;
        TransferState transfer = this.transferViewModel.transfer;

        // Every listed field must be filled: beneficiary name, account number and memo non-empty,
        // an amount above zero cents with a currency code, a source account and a bank code, and
        // no error flagged on the transfer. The client memo is not required.
        boolean pagePopulatedCorrectly = (
                (
                        !NullableStrings.isNullOrEmpty(transfer.beneficiaryName)
                                && !NullableStrings.isNullOrEmpty(transfer.accountNumber)
                                && transfer.sourceAccount != null
                                && transfer.amount != null
                                && transfer.amount.cents != null
                                && transfer.amount.cents > 0
                                && transfer.amount.currency != null
                                && !StringUtils.isEmpty(transfer.amount.currency.code)
                                && transfer.bankCode != null
                                && !NullableStrings.isNullOrEmpty(transfer.memo)
                                && !transfer.hasError
                )
        );

        // The payment info field's counter must also be enabled; failing either check disables
        // continue.
        boolean isPaymentInfoReady = pagePopulatedCorrectly && paymentInfoEdit.isCounterEnabled();
        if (!isPaymentInfoReady)
            enabled = false;
        continueButton.setEnabled(enabled);
    }

    /**
     * Refreshes the source account and bank code selectors from the transfer, then the exchange
     * rate link and continue button, which both depend on the account.
     */
    public final void updateSourceAccount() {
        Account sourceAccount = this.transferViewModel.transfer.sourceAccount;
        String accountAmount = "";
        // The accessibility text is the from prompt and ". ", then the account description when
        // there is an account, then the double tap hint. With no account, the selector's visible
        // info is left as it was.
        StringBuilder contentDescription = new StringBuilder().append(getResources().getString(R.string.move_money_from)).append(". ");

        if (sourceAccount != null) {
            AccountDisplay display =
                    AccountTextFormatter.describe(sourceAccount, Utils2.getSession(), getContext());
            accountAmount = display.amount;
            contentDescription.append(display.contentDescription);
            this.sourceAccountSpinner.setAccountInfo(
                    AccountFormatter.displayAccount(sourceAccount),
                    accountAmount,
                    sourceAccount.accountNumber,
                    display.currency
            );
        }

        contentDescription = contentDescription.append(getResources().getString(R.string.access_double_tap_select));
        this.sourceAccountSpinner.setContentDescription(contentDescription);

        // The bank code label is refreshed only when a code is set, so the default label from
        // populateForm stays until then.
        Frequency bankCode = this.transferViewModel.transfer.bankCode;
        if (bankCode != null) {
            this.bankCodeSpinner.setAccountInfo(bankCode.description, null, null, null);
        }
        this.updateExchangeRateLink();
        this.updateContinueButton();
    }

    /**
     * Shows the link only when the amount currency code differs, ignoring case, from the source
     * account label. For example, EUR against USD shows it, while usd against USD hides it. A
     * missing amount, currency, code or account hides it.
     */
    public final void updateExchangeRateLink() {
        Money txtMoney = this.transferViewModel.transfer.amount;
        boolean wasAbleToEnableExchangeRate = false;

        boolean hasValidMoney = (
                (
                        txtMoney != null
                                && txtMoney.currency != null
                                && !NullableStrings.isNullOrEmpty(txtMoney.currency.code))
        );

        if (hasValidMoney) {
            Account sourceAccount = this.transferViewModel.transfer.sourceAccount;
            if (sourceAccount != null && !this.transferViewModel.transfer.amount.currency.code.equalsIgnoreCase(sourceAccount.label)) {
                wasAbleToEnableExchangeRate = true;
            }
        }
        // INVISIBLE keeps the link's space in the layout, so the form does not shift as it
        // toggles.
        if (wasAbleToEnableExchangeRate)
            this.exchangeRateLink.setVisibility(View.VISIBLE);
        else
            this.exchangeRateLink.setVisibility(View.INVISIBLE);

    }

    /**
     * Fills the form from the loaded state and attaches the pickers and field listeners. The
     * state's bank list must be non-null, since it is iterated without a check; currencies may be
     * null.
     */
    public final void populateForm() {

        this.sourceAccounts = this.transferViewModel.sourceAccounts;
        this.bankCodes = this.transferViewModel.banks;
        this.currencies = this.transferViewModel.currencies;

        if (hideCurrencySpinner) {
            currencySpinner.setVisibility(View.GONE);
            currencySpinnerLayout.setVisibility(View.GONE);
        } else {
            currencySpinner.setVisibility(View.VISIBLE);
            currencySpinnerLayout.setVisibility(View.VISIBLE);
        }

        clientMemoLayout.setVisibility(View.VISIBLE);
        clientMemo.setHint(R.string.message_optional_string);
        // The client memo limit takes no channel tag, unlike the payment info field set up in
        // onViewCreated.
        clientMemo.applyMaxCharLimit(clientMemoMaxLength, 0);

        this.sourceAccountDialog = new AccountPickerDialog<>();
        this.sourceAccountDialog.titleResId = R.string.send_money_from_which_account;
        this.sourceAccountDialog.hideAddButton = true;
        this.sourceAccountDialog.items = this.sourceAccounts;

        this.sourceAccountDialog.dismissListener =
                new DominionConfirmClickListener(this);

        // Preselect the configured default bank code, if it is among the loaded codes.
        String bankCodeDefault = defaultBankCode;
        // The first code equal to defaultBankCode only sets the selector label. transfer.bankCode
        // is not set here, so the continue check still needs a code on the transfer.
        TransferCategory bank = null;
        Iterator<TransferCategory> bankIterator = this.bankCodes.iterator();

        while (bankIterator.hasNext()) {
            TransferCategory candidate = bankIterator.next();
            if (candidate.code.equals(bankCodeDefault)) {
                bank = candidate;
                break;
            }
        }

        if (bank != null) {
            this.bankCodeSpinner.setAccountInfo(bank.description, null, null, null);
        }

        this.bankCodeDialog = new SimpleCodePickerDialog<>();
        this.bankCodeDialog.titleResId = R.string.move_money_bank_code_dialog_title;
        this.bankCodeDialog.items = this.bankCodes;
        // The picker opens with the transfer's current bank code, if any, selected.
        this.bankCodeDialog.selectedItem = this.transferViewModel.transfer.bankCode;
        this.bankCodeDialog.dismissListener =
                new DominionBankCodeClickListener(this);

        // The first entry is the default currency label from resources, followed by one Currency
        // per loaded currency text. With no currencies, only the default remains.
        ArrayList items = new ArrayList();
        items.add(new Currency(this.getResources().getString(R.string.c2c_wire_default_currency_label)));
        List<StringHolder> currencyList = this.currencies;
        if (currencyList != null) {
            Iterator<StringHolder> currencyIterator = currencyList.iterator();

            while (currencyIterator.hasNext()) {
                StringHolder currency = currencyIterator.next();
                items.add(new Currency(currency.text));
            }
        }

        this.currencyItems = items;
        this.currencyAdapter = new ArrayAdapter(this.getContext(), R.layout.spinner_item, this.currencyItems);
        this.currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.currencySpinner.setAdapter(this.currencyAdapter);
        this.currencySpinner.setEnabled(true);
        // Spinner selections are reported to a DominionItemSelectedListener holding this fragment.
        this.currencySpinner.setOnItemSelectedListener(
                new DominionItemSelectedListener(this)
        );

        this.baseActivity.fadeOutSpinner();
        // Refreshes the selectors, the exchange link and the continue button from the transfer as
        // loaded.
        this.updateSourceAccount();

        // The text and focus listeners each get this fragment. The memo listeners are kept in
        // fields, while the amount watcher is only added to editAmount.
        DominionAmountTextWatcher amountFieldListener = new DominionAmountTextWatcher(this);
        this.paymentInfoTextListener = new DominionMemoCountListener(this);
        this.clientMemoTextListener = new DominionClientMemoCountListener(this);
        this.editAmount.addTextChangedListener(amountFieldListener);

        this.editAmount.setOnFocusChangeListener(
                new DominionAmountFocusListener(this)
        );

        this.paymentInfoEdit.setTextChangeListener(paymentInfoTextListener);
        this.clientMemo.setTextChangeListener(clientMemoTextListener);

    }

    /**
     * Goes to confirmation directly unless an exchange rate is needed. A rate is needed when the
     * amount currency code differs, ignoring case, from the source account label and config
     * requires a rate.
     */
    @OnClick(R.id.continue_btn)
    public void continueClicked() {
        boolean txtBtnCondition = false;
        Money txtMoney = this.transferViewModel.transfer.amount;
        if (txtMoney != null && txtMoney.currency != null && !NullableStrings.isNullOrEmpty(txtMoney.currency.code)) {
            Account sourceAccount = this.transferViewModel.transfer.sourceAccount;
            txtBtnCondition = (sourceAccount != null && !this.transferViewModel.transfer.amount.currency.code.equalsIgnoreCase(sourceAccount.label));
        }
        if (txtBtnCondition && this.exchangeRateRequired) {
            // The continue button shows loading while the rate is fetched, and a
            // DominionTransferDialogListener holding this fragment is passed to the rate callback.
            setLoading(Boolean.valueOf(true), continueButton);
            WireTransferState transferViewModel = this.transferViewModel;
            // The rate request uses the spinner's current text, which may be the default currency
            // label in the first position.
            String selectedCurrency = this.currencySpinner.getSelectedItem().toString();
            DominionTransferDialogListener dialogListener = new DominionTransferDialogListener(this);
            TransferState transfer = transferViewModel.transfer;
            ExchangeRateCallback rateCallback = new ExchangeRateCallback(transferViewModel, selectedCurrency, dialogListener);
            transferViewModel.rateLoader.fetchExchangeRate(
                    transfer.sourceAccount.accountId,
                    "",
                    transfer.amount,
                    TransferType.WIRE_TRANSFER,
                    rateCallback
            );
        } else {
            TransferState transfer = this.transferViewModel.transfer;
            // Without a rate step, rate fields left from an earlier attempt are cleared before
            // confirmation.
            transfer.exchangeRate = "";
            transfer.exchangeRateId = "";
            transfer.exchangeRateAccepted = false;
            this.proceedToConfirmation();
        }
    }

    /**
     * Marks the transfer ready for confirmation before passing the whole state to the confirmation
     * screen.
     */
    public final void proceedToConfirmation() {
        WireTransferState transferViewModel = this.transferViewModel;
        transferViewModel.transfer.readyForConfirmation = true;
        this.navigateTo(WireTransferConfirmationFragment.createForTransfer(transferViewModel), true);
    }

    @OnClick(R.id.selectBankCode)
    public void bankCodeTapped() {
        // Clearing focus from the amount field first lets any focus listener on it react before a
        // dialog opens.
        editAmount.clearFocus();
        // An empty or unloaded code list shows an OK dialog saying there are no bank codes,
        // instead of the picker.
        if (this.bankCodes != null && this.bankCodes.size() > 0) {
            this.bankCodeDialog.show(this.getParentFragmentManager(), this.getResources().getString(R.string.move_money_bank_code_dialog_title));
        } else {
            DialogFactory.showActionDialog(
                    this.getActivity(),
                    null,
                    this.getResources().getString(R.string.send_money_error_no_bank_codes),
                    null,
                    this.getResources().getString(R.string.ok)
            ).show();
        }
    }

    @OnClick(R.id.selectFromAccount)
    public void sourceAccountFieldTapped() {
        editAmount.clearFocus();
        List<Account> accounts = this.transferViewModel.sourceAccounts;
        // Checks the state's account list directly, not the copy in sourceAccounts. With none
        // loaded, an OK dialog says there are no from accounts.
        if (accounts != null && accounts.size() > 0) {
            this.sourceAccountDialog.show(this.getParentFragmentManager(), this.getResources().getString(R.string.send_money_from_which_account));
        } else {
            DialogFactory.showActionDialog(
                    this.getActivity(),
                    null,
                    this.getResources().getString(R.string.send_money_error_no_from_accounts),
                    null,
                    this.getResources().getString(R.string.ok)
            ).show();
        }
    }


    /**
     * Shows a failed load of the wire codes through an error dialog, and lets the Dominion
     * security listener find this fragment.
     */
    public static final class ErrorCallback implements WireTransferState.CodesListener {
        public final DominionTransferFragment fragment;

        public ErrorCallback(DominionTransferFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onError(ServiceError serviceError) {
            // Each error installs a fresh ErrorDialogHandler for this fragment on its progress
            // helper, then hands the error to that helper.
            ProgressHelper progressHelper = fragment.progressHelper;
            progressHelper.errorHandler = new ErrorDialogHandler(fragment.getContext(), fragment);
            progressHelper.handleError(serviceError);
        }
    }
}
