/*
 * Drives the C2C transfer form: it reads field limits and on/off switches from the session config,
 * keeps every entered value in the TransferDraft held by a C2cTransferPresenter, and binds that
 * draft to the views. onCreate fills the presenter from the fragment arguments, either an existing
 * transfer to edit or a template. onViewCreated starts the frequency and currency fetches, or,
 * when the presenter already reports loading, builds the dialogs and watchers at once. Picker
 * dialogs and text watchers write into the draft and then call refreshForm, which pushes the draft
 * back to the views and recomputes the currency list, exchange-rate link and Continue state.
 * Continue either fetches an exchange rate first or goes straight to the confirmation screen with
 * the whole presenter.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.AccessibilityEventHelper;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.C2CWireEditAmount;
import com.obtelio.mobile.bud.common.DateUtils;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;
import com.obtelio.mobile.bud.common.EditTextCount;
import com.obtelio.mobile.bud.common.EditTextCountCreditMemo;
import com.obtelio.mobile.bud.common.EditTextCountView;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import display.AccountDisplay;
import display.AccountTextFormatter;
import account.format.AccountFormatter;
import account.Account;
import app.dialogs.DialogFactory;
import app.errors2.ServiceError;
import app.annotation.LayoutRes;
import account.details.Utils2;
import app.config.PropertyTree;
import app.ui.dialog.DatePickerFragment;
import app.ui.dialog.DurationListDialog;
import app.endpoint.MoneyFormatter;
import app.payments.pending.Currency;
import app.payments.pending.Frequency;
import app.payments.pending.Money;
import app.payments.pending.WireTransfer;
import app.ui.picker.AccountPickerDialog;
import app.ui.picker.SimpleCodePickerDialog;
import app.transfer.wire.C2cRateCallback;
import app.transfer.wire.C2cTransferPresenter;
import app.transfer.wire.C2cTransferDataCallback;
import app.transfer.wire.C2cTransferFeeCallback;
import app.session.SessionManager;
import app.util.NullableStrings;
import app.transfer.model.RecurrenceType;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferDraft;
import app.transfer.model.TransferFrequency;
import app.transfer.model.TransferSummary;
import app.transfer.model.TransferType;
import app.transfers.forms.AccountNameWatcher;
import app.transfers.forms.AccountNumberWatcher;
import app.transfers.forms.RoutedAmountWatcher;
import watchers.PaymentCountWatcher;
import app.transfers.forms.TransferFragmentHolder;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * C2C transfer form.
 */
@LayoutRes(R.layout.c2c_transfer_fragment)
public class C2CTransferFragment extends BaseFragment {
    public static final int defaultCode = 0;

    /**
     * Holds the transfer passed under the "transfer" argument. A non-null value switches the
     * toolbar title to the edit text, and setupDialogs shows the currency spinner on the first
     * visit.
     */
    public WireTransfer transferRecord;
    /**
     * Compared against "recurringTransfer", "singleInstance" and "nonRecurringTransfer". The first
     * two make isRecurringTransfer true, and all three lock the frequency selector in refreshForm.
     */
    public String recurringStatus;
    /**
     * Read once in onViewCreated and used by refreshForm to grey out selectors locked for
     * recurring transfers.
     */
    public int disabledTextColor;
    /**
     * The flags from here to exchangeRateRequired are read from the session config in every
     * onCreate. onViewCreated uses them to hide fields, and the listeners use them to skip work
     * for hidden fields.
     */
    public boolean beneficiaryNameDisabled;
    public boolean accountNumberReadonly;
    public boolean currencyDisabled;
    public boolean effectiveDateDisabled;
    public boolean frequencyDisabled;
    public boolean bankCodeDisabled;
    public boolean transferMemoDisabled;
    public boolean clientMemoDisabled;
    public boolean creditMemoDisabled;
    public boolean exchangeRateRequired;
    public String pendingText;
    public String creditMemoRestrictedChars;
    /** Set by the credit memo listener while the credit memo has restricted characters. */
    public boolean memoTextInvalid;
    /** Set by the client memo listener while the client memo has invalid text. */
    public boolean clientMemoInvalid;
    @BindView(R.id.account_name_error)
    public TextView account_name_error_text;
    @BindView(R.id.account_number_err)
    public TextView account_number_error_text;
    @BindView(R.id.altNumTimesValue)
    TextView altNumTimesValue;
    @BindView(R.id.altNoOfTimesLayout)
    LinearLayout altNumberOfPaymentsLayout;
    @BindView(R.id.selectBankCode)
    CompoundSpinnerSelector bankCodeSpinner;
    @BindView(R.id.beneficiary_account_name)
    EditText beneficiaryAccountName;
    @BindView(R.id.beneficiary_account_number)
    EditText beneficiaryAccountNumber;
    @BindView(R.id.editClientMemo)
    protected EditTextCountView clientMemo;
    @BindView(R.id.client_msg_error_textView)
    protected TextView clientMemoError;
    @BindView(R.id.client_memo_layout)
    protected LinearLayout clientMemoLayout;
    @BindView(R.id.continue_btn)
    protected SpinnerButton continueButton;
    @BindView(R.id.editCreditMemo)
    protected EditTextCountCreditMemo creditMemo;
    @BindView(R.id.credit_memo_msg_error_textView)
    protected TextView creditMemoError;
    @BindView(R.id.credit_memo_layout)
    protected LinearLayout creditMemoLayout;
    @BindView(R.id.currencySpinner)
    Spinner currencySpinner;
    @BindView(R.id.currencySpinnerLayout)
    View currencySpinnerLayout;
    @BindView(R.id.selectDuration)
    CompoundSpinnerSelector durationSpinner;
    /**
     * Created in onCreate only while still null. If onCreate runs again on the same fragment
     * instance, the draft, loaded lists and confirming flag carry over.
     */
    public C2cTransferPresenter formState;
    @BindView(R.id.enter_amount_dialog)
    C2CWireEditAmount editAmount;
    @BindView(R.id.selectWhen)
    CompoundSpinnerSelector effectiveDateSpinner;
    @BindView(R.id.exchangeRateLink)
    protected TextView exchangeRateLink;
    public AccountPickerDialog<Account> accountDialog;
    @BindView(R.id.selectFrequency)
    CompoundSpinnerSelector frequencySpinner;
    @BindView(R.id.from_company)
    protected TextView fromCompany;
    /**
     * Entry 0 is always the default "select" label, so real currencies start at index 1. Both
     * populateCurrencies and setupDialogs rebuild it, and CurrencyListener and findCurrencyIndex
     * index into it.
     */
    public String[] currencyOptions;
    public SimpleCodePickerDialog<TransferFrequency> frequencyDialog;
    public DurationListDialog durationDialog;
    public SimpleCodePickerDialog<TransferCategory> bankCodeDialog;
    public PaymentCountWatcher paymentCountWatcher;
    public AccountNameWatcher toAccountNameWatcher;
    public AccountNumberWatcher toAccountNumberWatcher;
    @BindView(R.id.main_scroll_view_layout)
    protected ScrollView mainList;
    @BindView(R.id.editTextCountMessage)
    EditTextCount memo;
    @BindView(R.id.msg_error_textView)
    TextView memoError;
    @BindView(R.id.memo_text_layout)
    View memoLayout;
    /**
     * Built by createWatchers with a reference to the draft that exists at that moment. A later
     * reassignment of formState.transfer is not seen by this watcher.
     */
    public RoutedAmountWatcher amountWatcher;
    @BindView(R.id.textInputNumOfPayments)
    TextInputLayout numberOfPayments;
    @BindView(R.id.number_of_payments)
    LinearLayout numberOfPaymentsLayout;
    public C2CMemoCountListener messageWatcher;
    public C2CClientMemoCountListener clientMemoWatcher;
    public C2CCreditMemoCountListener creditMemoWatcher;
    /**
     * Bounds used by validateAccountNumber and passed to the draft's isValid check. Both values
     * come from config and are used inclusively.
     */
    public int minAccountLength;
    public int maxAccountLength;
    @BindView(R.id.selectFromAccount)
    CompoundSpinnerSelector sourceAccountSpinner;
    public int transferMemoMaxLength;
    public int clientMemoMaxLength;
    public int creditMemoMaxLength;
    /**
     * Passed as the second argument to the transfer memo's applyMaxCharLimit. The client and
     * credit memos get 0 there.
     */
    public int channelTagLength;
    public int amountMaxLength;
    /**
     * Kept as a string and parsed with Double.parseDouble in refreshForm, where an entered amount
     * above it resets the amount to zero.
     */
    public String amountMax;
    public boolean transferMemoRequired;
    /**
     * Lets setupDialogs hide the currency spinner the first time it runs for a new transfer and
     * show it on every later call.
     */
    public boolean currencyFirstVisit = true;
    /**
     * Fixed at false and passed both to RoutedAmountWatcher and to isValid in
     * updateContinueButton, so both checks use the same value.
     */
    public boolean toBankNetwork = false;

    /**
     * Opens the help screen. The help text is chosen by exchangeRateRequired: the template help
     * when no rate is needed, the rate-aware help otherwise.
     */
    public final View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!exchangeRateRequired) {
                navigateTo(HelpFragment.newInstance(getString(R.string.transfer_title),
                        getString(R.string.c2c_transfer_template_help)), true);
            } else {
                navigateTo(HelpFragment.newInstance(getString(R.string.transfer_title),
                        getString(R.string.transfer_money_help_RIBS_C2C)), true);
            }
        }
    };

    /**
     * Runs when the bank code picker is dismissed. It stores the picked category, sends a delayed
     * accessibility event on the bank code selector and redraws the form.
     */
    public class BankCodeListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // selectedItem is stored as it is, null included, because no null check happens before
            // setCategory.
            TransferCategory tc = (TransferCategory) bankCodeDialog.selectedItem;
            formState.transfer.setCategory(tc);
            AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(bankCodeSpinner);
            refreshForm();
        }
    }

    /**
     * Runs when the source account picker is dismissed. The draft is marked dirty only when a
     * different account was picked, so reopening and keeping the same account does not count as an
     * edit.
     */
    public class FromAccountListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            Account itm = accountDialog.selectedItem;
            if (itm != null) {
                TransferDraft xfer = formState.transfer;
                if (!itm.equals(xfer.sourceAccount)) {
                    xfer.sourceAccount = itm;
                    xfer.dirty = true;
                }
                // With the currency field disabled, the amount currency follows the chosen
                // account's label. Otherwise the currency list is rebuilt, because
                // populateCurrencies derives its entries from the source account.
                if (currencyDisabled) {
                    formState.transfer.amount.setCurrency(new Currency(itm.label));
                } else {
                    populateCurrencies();
                }
            }
            AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(sourceAccountSpinner);
            // refreshForm runs even when nothing was picked, which redraws the form from the
            // unchanged draft.
            refreshForm();
        }
    }

    /**
     * Runs when the frequency picker is dismissed. It sets the frequency and the dirty flag only
     * on a real change, then redraws so the duration and payment-count views follow the new
     * frequency.
     */
    public class FrequencyListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            TransferDraft xfer = formState.transfer;
            TransferFrequency freq = (TransferFrequency) frequencyDialog.selectedItem;
            if (freq != null) {
                if (!freq.equals(xfer.frequency)) {
                    xfer.frequency = freq;
                    xfer.dirty = true;
                }
            }
            AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(frequencySpinner);
            refreshForm();
        }
    }

    /**
     * Maps the spinner position to a currency code. Position 0 is the default label and becomes
     * the empty code, which means no currency is chosen. With options ["label","EUR","USD"],
     * picking position 2 sets "USD".
     */
    public class CurrencyListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> adapterView, final View view, final int position, final long id) {
            String currencyCode = (position == 0) ? "" : currencyOptions[position];
            formState.transfer.amount.setCurrency(new Currency(currencyCode));
            // Only the rate link and the Continue button are updated here. A full refreshForm is
            // not needed, because that method sets the spinner selection itself.
            updateExchangeRateLink();
            updateContinueButton();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }

    }

    /**
     * Returns the spinner's displayed text. This can be the default label rather than a currency
     * code when position 0 is selected.
     */
    public static String getSelectedCurrency(C2CTransferFragment state) {
        return state.currencySpinner.getSelectedItem().toString();
    }

    /**
     * Reports whether anything was edited: true when the draft is dirty or its amount is non-null
     * and dirty.
     */
    @Override
    public final boolean allowsSomething(boolean check) {
        return formState.transfer.dirty
                || formState.transfer.amount != null && formState.transfer.amount.dirty;
    }

    /**
     * Reads all limits and switches from config, then builds the presenter once from the
     * arguments. The arguments come in two layouts: "transfer" means an existing transfer in
     * confirming mode, and otherwise an optional "C2CTransferTemplate" plus lists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PropertyTree config = SessionManager.getInstance().config;
        minAccountLength = config.getInt("c2c_transfer.form.TO_ACCOUNT_NUMBER.minLength");
        maxAccountLength = config.getInt("c2c_transfer.form.TO_ACCOUNT_NUMBER.maxLength");
        transferMemoMaxLength = config.getInt("c2c_transfer.form.TRANSFER_MEMO.maxLength");
        clientMemoMaxLength = config.getInt("c2c_transfer.form.CLIENT_MEMO.maxLength");
        creditMemoMaxLength = config.getInt("c2c_transfer.form.CREDIT_MEMO.maxLength");
        channelTagLength = config.getInt("transfer.channelTagLength");
        transferMemoRequired = config.getBoolean("c2c_transfer.form.TRANSFER_MEMO.required");
        beneficiaryNameDisabled = config.getBoolean("c2c_transfer.form.BENEFICIARY_NAME.disabled");
        accountNumberReadonly = config.getBoolean("c2c_transfer.form.TO_ACCOUNT_NUMBER.readonly");
        currencyDisabled = config.getBoolean("c2c_transfer.form.CURRENCY.disabled");
        bankCodeDisabled = config.getBoolean("c2c_transfer.form.BANK_CODE.disabled");
        effectiveDateDisabled = config.getBoolean("c2c_transfer.form.EFFECTIVE_DATE.disabled");
        frequencyDisabled = config.getBoolean("c2c_transfer.form.FREQUENCY.disabled");
        transferMemoDisabled = config.getBoolean("c2c_transfer.form.TRANSFER_MEMO.disabled");
        clientMemoDisabled = config.getBoolean("c2c_transfer.form.CLIENT_MEMO.disabled");
        creditMemoDisabled = config.getBoolean("c2c_transfer.form.CREDIT_MEMO.disabled");
        exchangeRateRequired = config.getBoolean("c2c_transfer.form.EXCHANGE_RATE.required");
        amountMaxLength = config.getInt("c2c_transfer.form.AMOUNT.maxLength");
        amountMax = config.getString("c2c_transfer.form.AMOUNT.max");
        creditMemoRestrictedChars = config.getString("c2c_transfer.form.CREDIT_MEMO.restrictedCharacters");

        if (formState == null) {
            formState = new C2cTransferPresenter();
            final Bundle args = getArguments();
            if (args != null) {
                if (args.containsKey("transfer")) {
                    // The fragment keeps the result of copy() on the argument, not the argument
                    // object itself.
                    transferRecord = ((WireTransfer) args.getSerializable("transfer")).copy();
                    recurringStatus = args.getString("recurringStatus");
                    // Confirming mode makes updateContinueButton require a change, makes
                    // isCrossCurrencyTransfer return false and makes back pop two fragments.
                    formState.confirming = true;
                    // Bank codes are kept only when the bank code field is enabled. Otherwise
                    // formState.bankCodes stays as the presenter created it.
                    if (!bankCodeDisabled)
                        formState.bankCodes = ((List<TransferCategory>) args.getSerializable("BankCode"));
                    formState.accounts = ((List<Account>) args.getSerializable("Account"));
                } else {
                    if (args.containsKey("C2CTransferTemplate")) {
                        TransferSummary tmpl = (TransferSummary) args.getSerializable("C2CTransferTemplate");
                        // A copy is kept in formState.template because onViewCreated rebuilds
                        // the draft from it.
                        formState.template = tmpl.copy();
                        formState.transfer = tmpl.toDraft();
                    }
                    if (args.containsKey("BankCode") && !bankCodeDisabled)
                        formState.bankCodes = ((List<TransferCategory>) args.getSerializable("BankCode"));

                    if (args.containsKey("Account"))
                        formState.accounts = ((List<Account>) args.getSerializable("Account"));
                }
            }
        }
    }

    @Override
    public final void onPause() {

        // Calls onCancel on the host activity before the base class pauses, when the fragment is
        // still attached to one.
        if (baseActivity != null) {
            baseActivity.onCancel();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // check for caught API errors
        if (baseActivity != null && baseActivity.getErrorResult() != null) {
            // When the activity holds an error result from an API call, the fragment re-registers
            // with it and scrolls the form back to the top.
            baseActivity.onAttached(this);
            mainList.smoothScrollTo(0, 0);
        }
    }

    /**
     * Rebuilds currencyOptions and gives the spinner a new adapter. Without a required exchange
     * rate the presenter builds the names. With one, the list is the default label, then the
     * draft's carrier, then the source account's label.
     */
    public final void populateCurrencies() {

        if (!exchangeRateRequired) {
            String pleaseSelect = getResources().getString(R.string.c2c_wire_default_currency_label);
            currencyOptions = formState.buildCurrencyNames(pleaseSelect);
        } else {
            ArrayList<String> currencyCodes = new ArrayList<String>();
            currencyCodes.add(getResources().getString(R.string.c2c_wire_default_currency_label));
            // Example with a rate required, carrier "EUR" and a source account labelled "USD" of
            // an ordinary kind: the list becomes ["label","EUR","USD"].
            if (!NullableStrings.isNullOrEmpty(formState.transfer.carrier)) {
                currencyCodes.add(formState.transfer.carrier);
            }

            Account itm = formState.transfer.sourceAccount;
            // The label is skipped when it is already in the list. It is also skipped when
            // accountKind is null, because the switch only runs for a known kind.
            if (itm != null && !currencyCodes.contains(itm.label)) {
                if (itm.accountKind != null)
                    switch (itm.accountKind) {
                        case VisaAccount:
                        case MasterCardAccount:
                        case CC:
                            // Card accounts drop the carrier. With the same example, a card
                            // account gives ["label","USD"].
                            currencyCodes.clear();
                            currencyCodes.add(getResources().getString(R.string.c2c_wire_default_currency_label));
                            currencyCodes.add(itm.label);
                            break;
                        default:
                            currencyCodes.add(itm.label);
                    }
            }
            // toArray returns Object[], and copying into String[].class produces the typed array
            // the ArrayAdapter needs.
            currencyOptions = Arrays.copyOf(currencyCodes.toArray(), currencyCodes.toArray().length, String[].class);
        }

        // buildCurrencyNames may leave currencyOptions null or empty. In that case the spinner
        // keeps its previous adapter and enabled state.
        if (currencyOptions != null && currencyOptions.length > 0) {
            ArrayAdapter<String> currencyCodeAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, currencyOptions);
            currencyCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            currencySpinner.setAdapter(currencyCodeAdapter);
            currencySpinner.setEnabled(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Loaders are cancelled after the base class is destroyed, so no fetch started in
        // onViewCreated delivers results into a dead fragment.
        formState.cancelLoaders();
    }

    public final void showConfirmation() {
        // Puts the Continue button into its loading state and hands the whole presenter, draft
        // included, to the confirmation screen. The back stack is kept, so back returns to this
        // form.
        setLoading(Boolean.TRUE, continueButton);
        navigateTo(C2CTransferConfirmationFragment.newInstance(formState), true);
    }

    /**
     * Runs the steps in order: title, loading spinner, help wiring, then either data loading or
     * direct form setup, and finally hiding fields that config disables. The spinner shown here is
     * faded out in setupDialogs.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {

        if (transferRecord != null) {
            setToolbarTitleText(getString(R.string.edit_transfer));
        }

        baseActivity.showLoadingSpinner();
        // requireContext throws when the fragment is detached. Here the view exists, so a context
        // is present.
        disabledTextColor = requireContext().getColor(R.color.button_disabled_text);

        /** wire the help click listener */
        ImageButton helpBtn = view.findViewById(R.id.help_image);
        helpBtn.setOnClickListener(helpClickListener);

        // With loading false, the two lists are fetched and the form is built once both are
        // counted in pendingLoads. With loading true, the presenter's lists are used directly.
        if (!formState.loading) {
            LoadHandler holder = new LoadHandler(this);
            // the form is loaded once both the frequency codes and the currencies are in
            formState.pendingLoads = new AtomicInteger(0);
            // Rebuilds the draft from the stored template each time this path runs. Any draft
            // edits made on an earlier view of a template-based transfer are therefore replaced.
            if (formState.template != null) {
                formState.transfer = formState.template.toDraft();
            }
            // A skipped fetch counts as one finished load right away. When both fetches are
            // skipped, the second increment reaches 2 and submitTransfer runs at once.
            if (frequencyDisabled) {
                formState.currencies = new ArrayList<>();
                if (formState.pendingLoads.incrementAndGet() == 2) {
                    formState.submitTransfer(holder);
                }
            } else {
                // The callback receives the presenter and the handler that leads back to this
                // fragment.
                formState.frequencyLoader.fetchSystemCodes(Frequency.CodeTable.C2C_TRANSFER_FREQUENCY_CODES,
                        new C2cTransferDataCallback(formState, holder));
            }
            if (currencyDisabled) {
                formState.frequencies = new ArrayList<>();
                if (formState.pendingLoads.incrementAndGet() == 2) {
                    formState.submitTransfer(holder);
                }
            } else {
                formState.currencyLoader.fetchCurrencies(TransferType.C2C_TRANSFER,
                        new C2cTransferFeeCallback(formState, holder));
            }
        } else {
            // Dialogs must be built first, because refreshForm reads currencyOptions and the
            // dialogs. Watchers must be created before registration, which would otherwise attach
            // null listeners.
            setupDialogs();
            refreshForm();
            createWatchers();
            registerTextWatchers();
        }

        // These settings run on both paths after loading starts, so disabled fields are hidden
        // even before the loaded data arrives.
        if (currencyDisabled) {
            currencySpinner.setEnabled(false);
        }

        if (bankCodeDisabled) {
            bankCodeSpinner.setVisibility(View.GONE);
        }

        if (effectiveDateDisabled) {
            effectiveDateSpinner.setVisibility(View.GONE);
        }

        if (frequencyDisabled) {
            frequencySpinner.setVisibility(View.GONE);
            durationSpinner.setVisibility(View.GONE);
            numberOfPaymentsLayout.setVisibility(View.GONE);
        }

        if (transferMemoDisabled) {
            memoLayout.setVisibility(View.GONE);
        } else {
            memo.setHint(R.string.message_optional);
            // Only the transfer memo passes channelTagLength as the second limit argument. The
            // client and credit memos below pass 0.
            memo.applyMaxCharLimit(transferMemoMaxLength, channelTagLength);
        }

        if (clientMemoDisabled) {
            clientMemoLayout.setVisibility(View.GONE);
        } else {
            clientMemo.setHint(R.string.message_debit_optional_string);
            clientMemo.applyMaxCharLimit(clientMemoMaxLength, 0);
        }

        if (creditMemoDisabled) {
            creditMemoLayout.setVisibility(View.GONE);
        } else {
            creditMemo.setHint(R.string.message_credit_originator_to_beneficiary);
            creditMemo.applyMaxCharLimit(creditMemoMaxLength, 0);
        }

        // A read-only account number field stays visible but cannot be edited. The name field is
        // hidden entirely when disabled.
        if (accountNumberReadonly) {
            beneficiaryAccountNumber.setEnabled(false);
        }

        if (beneficiaryNameDisabled) {
            beneficiaryAccountName.setVisibility(View.GONE);
        }
    }

    /**
     * Validates account number to minimum and maximum account lengths
     *
     * @param s account number
     */
    @SuppressLint("StringFormatMatches")
    public final void validateAccountNumber(CharSequence s) {
        // A null value counts as too short. With min 6 and max 12, "12345" shows the minimum
        // message, 13 characters show the maximum message, and 6 to 12 characters hide the error.
        if (s == null || s.length() < minAccountLength) {
            account_number_error_text.setText(String.format(getContext().getString(R.string.c2c_template_account_number_min_validation),
                    minAccountLength));
            account_number_error_text.setVisibility(View.VISIBLE);
        } else if (s.length() > maxAccountLength) {
            account_number_error_text.setText(String.format(getContext().getString(R.string.c2c_template_account_number_max_validation),
                    maxAccountLength));
            account_number_error_text.setVisibility(View.VISIBLE);
        } else {
            account_number_error_text.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the watchers built by createWatchers to their fields, so it must run after that
     * method. The amount field also gets a focus listener, which fires whenever its focus is
     * cleared.
     */
    public final void registerTextWatchers() {
        beneficiaryAccountName.addTextChangedListener(toAccountNameWatcher);
        beneficiaryAccountNumber.addTextChangedListener(toAccountNumberWatcher);
        editAmount.addTextChangedListener(amountWatcher);
        editAmount.setOnFocusChangeListener(new C2CAmountFocusListener(this));
        // For recurring transfers the count is shown in the read-only alternate layout, so the
        // editable count field gets no watcher.
        if (!isRecurringTransfer()) {
            numberOfPayments.getEditText().addTextChangedListener(paymentCountWatcher);
        }
        memo.setTextChangeListener(messageWatcher);
        clientMemo.setTextChangeListener(clientMemoWatcher);
        creditMemo.setTextChangeListener(creditMemoWatcher);
    }

    /**
     * Linear search for the first exact, case-sensitive match in currencyOptions. It returns -1
     * when there is none: with ["label","EUR"], "EUR" gives 1 but "eur" gives -1.
     */
    public final int findCurrencyIndex(String currencyCode) {

        int idx = -1;
        for (int i = 0; i < currencyOptions.length; i++) {
            if (currencyCode.equals(currencyOptions[i])) {
                idx = i;
                break;
            }
        }

        return idx;
    }

    /**
     * Whether an exchange rate has to be fetched before confirming: a rate is required,
     * the target currency differs from the source account's and the form is not in confirmation.
     */
    public final boolean isCrossCurrencyTransfer() {
        // The target currency here is the draft's carrier, not the amount's currency code, and the
        // comparison ignores case, unlike findCurrencyIndex.
        String toCurrency = formState.transfer.carrier;
        return ((exchangeRateRequired && !NullableStrings.isNullOrEmpty(toCurrency) && formState.transfer.sourceAccount != null
                && !NullableStrings.isNullOrEmpty(formState.transfer.sourceAccount.label)) && (!toCurrency.equalsIgnoreCase(formState.transfer.sourceAccount.label)) && !formState.confirming);
    }

    /**
     * "nonRecurringTransfer" is deliberately absent here. It locks only the frequency selector in
     * refreshForm.
     */
    public final boolean isRecurringTransfer() {
        return "recurringTransfer".equals(recurringStatus) || "singleInstance".equals(recurringStatus);
    }

    /**
     * Clears focus on the amount and payment-count fields so their pending input is handled before
     * the dialog opens. It shows the bank code picker, or an information dialog when no bank codes
     * were loaded.
     */
    @OnClick(2131297328)
    public void bankCodeTapped() {
        editAmount.clearFocus();
        numberOfPayments.clearFocus();
        if (formState.bankCodes != null && formState.bankCodes.size() > 0) {
            bankCodeDialog.show(getFragmentManager(), getResources().getString(R.string.move_money_bank_code_dialog_title));
        } else {
            DialogFactory.showActionDialog(requireContext(), null,
                    getResources().getString(R.string.send_money_error_no_bank_codes),
                    null, getResources().getString(R.string.ok)).show();
        }

    }

    /**
     * Builds all text and memo watchers for the current draft. It is called from the direct setup
     * path in onViewCreated and must precede registerTextWatchers.
     */
    public final void createWatchers() {
        toAccountNameWatcher = new AccountNameWatcher(this);
        toAccountNumberWatcher = new AccountNumberWatcher(this);
        // RoutedAmountWatcher gets the same validation flags that updateContinueButton passes to
        // isValid. Both lists have to stay the same, or typing and refreshing will enable Continue
        // differently.
        amountWatcher = new RoutedAmountWatcher(editAmount, formState.transfer, continueButton,
                minAccountLength, maxAccountLength, transferMemoRequired, effectiveDateDisabled, bankCodeDisabled,
                frequencyDisabled, beneficiaryNameDisabled, toBankNetwork);
        paymentCountWatcher = new PaymentCountWatcher(this);
        messageWatcher = new C2CMemoCountListener(this);
        clientMemoWatcher = new C2CClientMemoCountListener(this);
        creditMemoWatcher = new C2CCreditMemoCountListener(this);
    }

    @OnClick(2131296617)
    public void continueClicked() {
        // A cross-currency transfer needs a rate first. The Continue button shows loading while
        // C2cRateCallback waits for the rate, with the fragment wrapped in a
        // TransferFragmentHolder.
        if (isCrossCurrencyTransfer()) {
            setLoading(Boolean.TRUE, continueButton);
            TransferDraft xfer = formState.transfer;
            formState.feeLoader.fetchExchangeRate(xfer.sourceAccount.accountId, xfer.recipientAccount, xfer.amount,
                    TransferType.C2C_TRANSFER, new C2cRateCallback(new TransferFragmentHolder(this)));
        } else {
            // A same-currency transfer clears every rate field, so a rate from an earlier
            // cross-currency attempt is not carried to the confirmation screen.
            TransferDraft xfer = formState.transfer;
            xfer.exchangeRate = "";
            xfer.exchangeRateId = "";
            xfer.exchangeRateApplied = false;
            showConfirmation();
        }
    }

    /**
     * Does nothing when real currencies exist, because the spinner opens by itself. It only
     * explains an empty list.
     */
    @OnClick(2131296636)
    public void currencySpinnerTapped() {
        // Index 0 is always the default label, so the list holds no currency when that is all it has.
        if (currencyOptions == null || currencyOptions.length <= 1) {
            DialogFactory.showActionDialog(requireContext(), null,
                    getResources().getString(R.string.send_money_error_no_currencies),
                    null, getResources().getString(R.string.ok)).show();
        }
    }

    /**
     * Builds the pickers from the presenter's lists and the draft's current choices. It also sets
     * up the currency spinner and the company line, and must run before refreshForm, which depends
     * on currencyOptions.
     */
    public final void setupDialogs() {
        accountDialog = new AccountPickerDialog<Account>();

        accountDialog.titleResId = R.string.send_money_from_which_account;
        accountDialog.hideAddButton = true;
        accountDialog.items = formState.accounts;
        accountDialog.dismissListener = new FromAccountListener();

        // In the rate-required case this list differs from populateCurrencies: it holds only the
        // label plus the amount's current currency code. refreshForm then calls populateCurrencies
        // and replaces it.
        if (!currencyDisabled) {
            if (!exchangeRateRequired) {
                String pleaseSelect = getResources().getString(R.string.c2c_wire_default_currency_label);
                currencyOptions = formState.buildCurrencyNames(pleaseSelect);
            } else {
                ArrayList<String> currencyCodes = new ArrayList<String>();
                currencyCodes.add(getResources().getString(R.string.c2c_wire_default_currency_label));
                if (!NullableStrings.isNullOrEmpty(formState.transfer.amount.currency.code)) {
                    currencyCodes.add(formState.transfer.amount.currency.code);
                }
                currencyOptions = Arrays.copyOf(currencyCodes.toArray(), currencyCodes.toArray().length, String[].class);
            }
            if (currencyOptions != null && currencyOptions.length > 0) {
                ArrayAdapter<String> currencyCodeAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, currencyOptions);
                currencyCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                currencySpinner.setAdapter(currencyCodeAdapter);
                currencySpinner.setEnabled(true);
            }
            // Editing a template or an existing transfer always shows the currency spinner. A new
            // transfer hides it on the first call and shows it on later ones, tracked by
            // currencyFirstVisit.
            if (formState.template != null || transferRecord != null) {
                currencySpinner.setVisibility(View.VISIBLE);
                currencySpinnerLayout.setVisibility(View.VISIBLE);
            } else {
                if (currencyFirstVisit) {
                    currencyFirstVisit = false;
                    currencySpinner.setVisibility(View.GONE);
                    currencySpinnerLayout.setVisibility(View.GONE);
                } else {
                    currencySpinner.setVisibility(View.VISIBLE);
                    currencySpinnerLayout.setVisibility(View.VISIBLE);
                }
            }
            // The listener is attached after the adapter is set. Its onItemSelected then writes
            // the spinner position back into the amount currency.
            currencySpinner.setOnItemSelectedListener(new CurrencyListener());
        }

        if (!frequencyDisabled) {
            frequencyDialog = new SimpleCodePickerDialog<TransferFrequency>();
            frequencyDialog.titleResId = R.string.move_money_frequency_dialog_title;
            frequencyDialog.items = formState.frequencies;
            // Preselects the draft's current values so the pickers open on them. The frequency
            // dialog and the duration dialog exist only when frequency is enabled.
            frequencyDialog.selectedItem = formState.transfer.frequency;
            frequencyDialog.dismissListener = new FrequencyListener();

            durationDialog = DurationListDialog.newInstance();
            durationDialog.selectedDuration = formState.transfer.status;
            // Applies the picked duration only when it differs from the current one, then always
            // redraws the form.
            durationDialog.dismissListener = new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    TransferDraft xfer = formState.transfer;
                    RecurrenceType st = durationDialog.selectedDuration;

                    if (st != null) {
                        if (!st.equals(xfer.status)) {

                            // Switching to ONGOING resets the payment count to 0. For example, a
                            // count of 5 becomes 0, and the draft is marked dirty.
                            if (st.equals(RecurrenceType.ONGOING) && xfer.repeatCount != 0) {
                                xfer.repeatCount = 0;
                                xfer.dirty = true;
                            }

                            xfer.status = st;
                            xfer.dirty = true;
                        }
                    }
                    refreshForm();
                }

            };
        }

        // The bank code dialog stays null when the field is disabled. The bank code selector is
        // hidden in that case, so bankCodeTapped is not reached.
        if (!bankCodeDisabled) {
            bankCodeDialog = new SimpleCodePickerDialog<TransferCategory>();
            bankCodeDialog.titleResId = R.string.move_money_bank_code_dialog_title;
            bankCodeDialog.items = formState.bankCodes;
            bankCodeDialog.selectedItem = formState.transfer.category;
            bankCodeDialog.dismissListener = new BankCodeListener();
        }

        // Pairs with showLoadingSpinner in onViewCreated. Both the load callback and the direct path
        // reach this.
        baseActivity.fadeOutSpinner();

        // The company line is shown only for users with more than one household, filled with the
        // current household's name.
        if (BaseFragment.hasMultipleHouseholds()) {
            fromCompany.setText(SessionManager.getInstance().currentHousehold.getHouseHoldName());
            fromCompany.setVisibility(View.VISIBLE);
        } else {
            fromCompany.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the amount focus and opens the duration picker. durationDialog exists only when
     * frequency is enabled, and the duration selector is hidden otherwise.
     */
    @OnClick(2131297331)
    public void durationTapped() {
        editAmount.clearFocus();
        durationDialog.show(getFragmentManager(), getResources().getString(R.string.duration_transfers));
    }

    /**
     * Hides the rate link when the currency is disabled, no currency or source account is set, or
     * the amount currency matches the source label. Otherwise the link shows only while
     * isCrossCurrencyTransfer is false.
     */
    public final void updateExchangeRateLink() {
        if (currencyDisabled || NullableStrings.isNullOrEmpty(formState.transfer.amount.currency.code) || formState.transfer.sourceAccount == null ||
                formState.transfer.amount.currency.code.equalsIgnoreCase(formState.transfer.sourceAccount.label)) {
            exchangeRateLink.setVisibility(View.INVISIBLE);
        } else {
            // Example with no rate required, EUR against a USD account: isCrossCurrencyTransfer is
            // false, so the link is visible.
            if (isCrossCurrencyTransfer()) {
                exchangeRateLink.setVisibility(View.INVISIBLE);
            } else {
                exchangeRateLink.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(2131297342)
    public void effectiveDateTapped() {
        editAmount.clearFocus();

        // The keyboard is closed before the date picker opens, using the amount field's window
        // token.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editAmount.getWindowToken(), 0);
        //this is the listener invoked when the date selection dialog completes
        DatePickerListener listener = new C2CTransferFragment.DatePickerListener();
        Date initDate = formState.transfer.date;
        // Selectable dates run from the current moment up to the limit that ScheduleLimits.maxDate
        // computes from now.
        Date minDate = new Date();
        Date maxDate = app.transfer.model.ScheduleLimits.maxDate(new Date());

        DatePickerFragment dpf = new DatePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DatePickerDialog.INIT_DATE", initDate);
        bundle.putSerializable("DatePickerDialog.MIN_DATE", minDate);
        bundle.putSerializable("DatePickerDialog.MAX_DATE", maxDate);
        // The listener travels inside the argument bundle, which requires DatePickerListener to be
        // Serializable.
        bundle.putSerializable("DatePickerDialog.DATEPICKER_SETDATE_LISTENER", listener);
        dpf.setArguments(bundle);
        dpf.show(getFragmentManager(), getResources().getString(R.string.send_money_select_your_recipient));
    }

    /**
     * Pushes the draft into every view, then normalises the currency, caps the amount, rebuilds
     * the currency list and reapplies the selection. It ends by updating the rate link and the
     * Continue button. Every picker listener and the date listener call it.
     */
    public final void refreshForm() {

        // Only non-empty draft values are written, so an empty value leaves whatever the field
        // already shows.
        if (!NullableStrings.isNullOrEmpty(formState.transfer.recipientName)) {
            beneficiaryAccountName.setText(formState.transfer.recipientName);
        }

        if (!NullableStrings.isNullOrEmpty(formState.transfer.recipientAccount)) {
            String accountNumber = formState.transfer.recipientAccount;
            beneficiaryAccountNumber.setText(accountNumber);
            validateAccountNumber(accountNumber);
        }

        if (!currencyDisabled) {
            // The code is replaced by the matching entry in currencyOptions. When the draft has no
            // carrier yet, the carrier is taken from the amount's currency, and the draft is
            // marked dirty.
            if (!NullableStrings.isNullOrEmpty(formState.transfer.amount.currency.code) && findCurrencyIndex(formState.transfer.amount.currency.code) >= 0) {
                Money amount = formState.transfer.amount;
                String currencyCode = currencyOptions[findCurrencyIndex(amount.currency.code)];
                amount.setCurrency(new Currency(currencyCode));
                if (NullableStrings.isNullOrEmpty(formState.transfer.carrier)) {
                    TransferDraft xfer = formState.transfer;
                    xfer.carrier = xfer.amount.currency.code;
                    xfer.dirty = true;
                }
            }
        }
        // Parses the edit amount in the display locale and resets it to zero in that currency when
        // it is above amountMax or cannot be parsed. With amountMax "1000", an entry that parses
        // to 1500 is reset to zero.
        if (formState.transfer.amount != null && !NullableStrings.isNullOrEmpty(formState.transfer.amount.getEditAmount())) {
            try {
                Number parsedAmount = NumberFormat.getInstance(MoneyFormatter.getDisplayLocale()).parse(formState.transfer.amount.getEditAmount());
                if (parsedAmount.doubleValue() > Double.parseDouble(amountMax)) {
                    formState.transfer.setAmount((new Money(0L, formState.transfer.amount.currency)));
                }
            } catch (ParseException e) {
                formState.transfer.setAmount((new Money(0L, formState.transfer.amount.currency)));
            } catch (Exception e) {
                // Any other failure, such as a missing or non-numeric amountMax, is printed, and
                // the amount is kept as it is.
                e.printStackTrace();
            }
            editAmount.setAmount(formState.transfer.amount, amountMaxLength);
        }

        if (!transferMemoDisabled) {
            if (!NullableStrings.isNullOrEmpty(formState.transfer.memo)) memo.setText(formState.transfer.memo);
        }

        if (!clientMemoDisabled) {
            if (!NullableStrings.isNullOrEmpty(formState.transfer.notes)) clientMemo.setText(formState.transfer.notes);
        }

        if (!creditMemoDisabled) {
            // The credit memo text is stored in the draft's destinationBankName field.
            if (!NullableStrings.isNullOrEmpty(formState.transfer.destinationBankName)) creditMemo.setText(formState.transfer.destinationBankName);
        }

        boolean showNumOfTimesView = false;

        if (!frequencyDisabled) {
            // The count view applies only to repeating transfers with a fixed number of payments.
            // ONE_OFF or any other duration hides both count layouts.
            if (!formState.transfer.frequency.equals(TransferFrequency.ONE_OFF) && formState.transfer.status.equals(RecurrenceType.NUMBER_OF_PAYMENTS)) {
                showNumOfTimesView = true;
            } else {
                showNumOfTimesView = false;
            }
        }

        if (showNumOfTimesView) {
            String value = Integer.toString(formState.transfer.repeatCount);
            // Recurring transfers show the count as read-only text in the alternate layout. Others
            // get the editable field with an accessibility hint that it can be edited.
            if (isRecurringTransfer()) {
                numberOfPaymentsLayout.setVisibility(View.GONE);
                altNumberOfPaymentsLayout.setVisibility(View.VISIBLE);
                altNumTimesValue.setText(value);
                String accessText = getResources().getString(R.string.move_money_number_of_payments)  + ". " + value;
                altNumTimesValue.setContentDescription(accessText);
            } else {
                altNumberOfPaymentsLayout.setVisibility(View.GONE);
                numberOfPaymentsLayout.setVisibility(View.VISIBLE);
                numberOfPayments.getEditText().setText(value);
                String accessText = getResources().getString(R.string.move_money_number_of_payments)  + ". " + value
                        + getResources().getString(R.string.access_edit_box);
                numberOfPayments.setContentDescription(accessText);
            }
        } else {
            altNumberOfPaymentsLayout.setVisibility(View.GONE);
            numberOfPaymentsLayout.setVisibility(View.GONE);
        }


        // The content description always starts with the "from" label and ends with the double-tap
        // hint. The account details go in between only when a source account is set.
        Account itm = formState.transfer.sourceAccount;
        StringBuilder accessibilityText = new StringBuilder();
        accessibilityText.append(getResources().getString(R.string.move_money_from));
        accessibilityText.append(". ");
        if (itm != null) {
            AccountDisplay bci = AccountTextFormatter.describe(itm, Utils2.getSession(), getContext());
            accessibilityText.append(bci.contentDescription);
            sourceAccountSpinner.setAccountInfo(AccountFormatter.displayAccount(itm), bci.amount, itm.accountNumber, bci.currency);
        }
        accessibilityText.append(getResources().getString(R.string.access_double_tap_select));
        sourceAccountSpinner.setContentDescription(accessibilityText);

        // The list is rebuilt on every refresh, because it depends on the source account and the
        // carrier. Setting a new adapter resets the spinner's selection, so the selection is
        // reapplied further down.
        populateCurrencies();
        if (currencyDisabled) {
            currencySpinner.setEnabled(false);
        }

        if (!effectiveDateDisabled) {
            String formattedDate = DateUtils.formatDate(formState.transfer.date);
            // Recurring transfers keep their start date: the selector is disabled and greyed, but
            // it still shows the date.
            if (isRecurringTransfer()) {
                effectiveDateSpinner.setEnabled(false);
                effectiveDateSpinner.getSpinner().setEnabled(false);
                effectiveDateSpinner.setHeaderColor(disabledTextColor);
                effectiveDateSpinner.setBodyColor(disabledTextColor);
            }

            effectiveDateSpinner.setAccountInfo(formattedDate, null, null, null);
            String firstHalf = getResources().getString(R.string.move_money_when);
            effectiveDateSpinner.setContentDescription(firstHalf +
                    ". " + formattedDate + ". " + getResources().getString(R.string.access_double_tap_select));
        }

        if (!frequencyDisabled && formState.transfer.frequency != null) {
            // Frequency is locked for every known recurring status, including
            // "nonRecurringTransfer", unlike the date and duration selectors.
            if (isRecurringTransfer() || "nonRecurringTransfer".equals(recurringStatus)) {
                frequencySpinner.setEnabled(false);
                frequencySpinner.getSpinner().setEnabled(false);
                frequencySpinner.setHeaderColor(disabledTextColor);
                frequencySpinner.setBodyColor(disabledTextColor);
            }

            frequencySpinner.setAccountInfo(formState.transfer.frequency.description, null, null, null);
        }

        // The duration selector is visible only for repeating frequencies. Its text is always set
        // from the draft's status.
        if (!frequencyDisabled) {
            if (!formState.transfer.frequency.equals(TransferFrequency.ONE_OFF)) {
                durationSpinner.setVisibility(View.VISIBLE);
                if (isRecurringTransfer()) {
                    durationSpinner.setEnabled(false);
                    durationSpinner.getSpinner().setEnabled(false);
                    durationSpinner.setHeaderColor(disabledTextColor);
                    durationSpinner.setBodyColor(disabledTextColor);
                }
            } else {
                durationSpinner.setVisibility(View.GONE);
            }

            durationSpinner.setAccountInfo(formState.transfer.status.toString(getResources()), null, null, null);
        }

        if (!bankCodeDisabled) {
            Frequency key = formState.transfer.category;
            if (key != null) {
                bankCodeSpinner.setAccountInfo(key.description, null, null, null);
            }
        }

        // Reapplies the selection after populateCurrencies. A changed selection reaches
        // CurrencyListener, which writes the selected option back into the amount currency.
        if (!currencyDisabled) {
            if (!NullableStrings.isNullOrEmpty(formState.transfer.amount.currency.code)) {
                if (!exchangeRateRequired) {
                    currencySpinner.setSelection(findCurrencyIndex(formState.transfer.amount.currency.code));
                } else {
                    // When a rate is required and the code is not in the list, selection falls
                    // back to index 1, the first real entry, if one exists.
                    if (findCurrencyIndex(formState.transfer.amount.currency.code) == -1) {
                        if (currencyOptions != null && currencyOptions.length > 1) {
                            currencySpinner.setSelection(1);
                        } else {
                            currencySpinner.setSelection(findCurrencyIndex(formState.transfer.amount.currency.code));
                        }
                    } else {
                        currencySpinner.setSelection(findCurrencyIndex(formState.transfer.amount.currency.code));
                    }
                }
            }
        }
        // Both updates run last, so they see the currency and amount as normalised above.
        updateExchangeRateLink();
        updateContinueButton();
    }

    /**
     * Clears the amount focus and opens the frequency picker. frequencyDialog exists only when
     * frequency is enabled, and its selector is hidden otherwise.
     */
    @OnClick(2131297332)
    public void frequencyTapped() {
        editAmount.clearFocus();
        frequencyDialog.show(getFragmentManager(), getResources().getString(R.string.move_money_frequency_dialog_title));
    }

    /**
     * Continue needs a valid draft, an enabled transfer memo counter, and no invalid flag set by
     * the memo listeners. The draft flags passed here match those in createWatchers.
     */
    public final void updateContinueButton() {
        boolean enabled = formState.transfer.isValid(minAccountLength, maxAccountLength, transferMemoRequired,
                effectiveDateDisabled, bankCodeDisabled, frequencyDisabled, beneficiaryNameDisabled, toBankNetwork)
                && memo.isCounterEnabled() && !memoTextInvalid && !clientMemoInvalid;

        // In confirming mode a valid but unchanged transfer keeps Continue disabled. For example,
        // opening an existing transfer and changing nothing leaves the button off.
        if (enabled && formState.confirming) {
            enabled = formState.transfer.dirty || (formState.transfer.amount != null && formState.transfer.amount.dirty);
        }
        continueButton.setEnabled(enabled);

    }

    /**
     * Opens the link from getFxRatesLink in a web view screen and keeps this form on the back
     * stack.
     */
    @OnClick(2131296760)
    public void showExchangeRates() {
        navigateTo(DefaultWebViewFragment.newInstance(getFxRatesLink(), requireContext().getResources().getString(R.string.move_money_exchange_web_title)), true);
    }

    @OnClick(2131297333)
    public void sourceAccountFieldTapped() {
        editAmount.clearFocus();
        // Shows the account picker when accounts were loaded, otherwise an information dialog
        // saying there are no source accounts.
        if (formState.accounts.size() > 0) {
            accountDialog.show(getFragmentManager(), getResources().getString(R.string.send_money_from_which_account));
        } else {
            DialogFactory.showActionDialog(requireContext(), null,
                    getResources().getString(R.string.send_money_error_no_from_accounts),
                    null, getResources().getString(R.string.ok)).show();
        }
    }

    @Override
    public final int getDefaultTitleResId() {
        return R.string.cancel_tx_body;
    }

    @Override
    public final boolean allowsBackPress() {
        // In confirming mode, back is consumed here and the activity goes back two screens. Otherwise
        // default handling applies.
        if (formState.confirming) {
            baseActivity.hideSpinnerImmediately();
            baseActivity.popFragments(2);
            return true;
        }
        return false;
    }

    /**
     * Receives the picked date from DatePickerFragment through the argument bundle. It stores the
     * date in the draft, redraws the form and sends an accessibility event on the date selector.
     */
    public final class DatePickerListener implements DatePickerDialog.OnDateSetListener, Serializable {
        @Override
        public final void onDateSet(DatePicker view, int year, int month, int day) {
            // The calendar starts from the current moment, so only year, month and day change and
            // the current time of day is kept. Month is zero-based as DatePicker delivers it, so
            // March arrives as 2.
            Calendar whenCal = Calendar.getInstance();
            whenCal.set(Calendar.YEAR, year);
            whenCal.set(Calendar.MONTH, month);
            whenCal.set(Calendar.DAY_OF_MONTH, day);

            formState.transfer.setDate(whenCal.getTime());
            refreshForm();
            AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(effectiveDateSpinner);
        }
    }


    /**
     * Lets the presenter's load callbacks reach this fragment to fill the form or show an error.
     */
    public static class LoadHandler implements C2cTransferPresenter.C2cFragmentHolder {
        /**
         * The fragment the load callbacks act on. onViewCreated creates a new handler each time it
         * starts the fetches.
         */
        public final C2CTransferFragment fragment;

        public LoadHandler(C2CTransferFragment fragment) {
            this.fragment = fragment;
        }
    }
}
