/*
 * Drives a wire transfer or wire template entry form that is shared by two concrete subclasses,
 * keeping the views and a TransferState obtained from getTransfer() in step in both directions.
 * onCreate reads field limits and visibility flags from the session configuration under a key
 * prefix chosen by the subclass type. onViewCreated applies those flags to the bound views. Text
 * watchers and picker dialogs write user input back into the transfer and call the subclass hook
 * onFieldsChanged. refreshFields copies the transfer into the views. The watcher and list fields
 * must be filled before createTextWatchers, initListeners and setupSpinners read them, and those
 * must run before the tap handlers that show the dialogs.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.bud.common.DateUtils;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;
import com.obtelio.mobile.bud.common.EditTextCount;
import com.obtelio.mobile.bud.common.EditTextCountView;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.caltaro.WireTransferTemplateFragment;

import account.Account;
import app.annotation.LayoutRes;
import app.config.PropertyTree;
import app.ui.dialog.DatePickerFragment;
import app.ui.dialog.DurationListDialog;
import app.dialogs.DialogFactory;
import display.AccountDisplay;
import display.AccountTextFormatter;
import account.format.AccountFormatter;
import app.endpoint.MoneyFormatter;
import app.payments.pending.Currency;
import app.payments.pending.Money;
import app.ui.picker.AccountPickerDialog;
import app.ui.picker.FooterCodePickerDialog;
import app.ui.picker.SimpleCodePickerDialog;
import app.session.SessionManager;
import app.transfer.model.BankOption;
import app.transfer.model.FeePayer;
import app.transfer.model.RecurrenceType;
import app.transfer.model.StringHolder;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferFrequency;
import app.transfer.model.TransferState;
import app.util.NullableStrings;
import app.root.StringUtils;
import app.transfer.wire.WireTransferState;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Code shared between wire transfers (WireTransferFragment) and wire templates(WireTransferTemplateFragment)
 */
@LayoutRes(R.layout.wire_transfer_base_fragment)
public abstract class WireTransferBaseFragment extends BaseFragment {

    /**
     * Scrolled back to its top in onResume whenever the hosting activity reports an error result.
     */
    @BindView(R.id.main_scroll_view_layout)
    protected ScrollView mainList;

    @BindView(R.id.intermediary_layout)
    protected LinearLayout intermediaryLayout;
    @BindView(R.id.intermediary_bank_name)
    protected TextView intermediaryBankName;
    @BindView(R.id.intermediary_bank_address)
    protected TextView intermediaryBankAddress;

    @BindView(R.id.intermediary_divider)
    protected View intermediaryDivider;

    /**
     * When true, refreshFields disables and greys the frequency, country and duration selectors,
     * and the effective date selector unless transferType is "nonRecurringTransfer". It also
     * replaces the editable number-of-payments field with a plain text row. Nothing in this class
     * assigns it.
     */
    public boolean readOnly;

    @BindView(R.id.selectWhen)
    protected CompoundSpinnerSelector effectiveDateSpinner;

    @BindView(R.id.selectBankCode)
    protected CompoundSpinnerSelector bankCodeSpinner;

    /**
     * Built in setupSpinners from bankCodes and preselected with the transfer's bank code;
     * bankCodeTapped shows it only when bankCodes has at least one entry.
     */
    public SimpleCodePickerDialog<TransferCategory> bankCodeDialog;

    public SimpleCodePickerDialog<TransferFrequency> frequencyDialog;

    @BindView(R.id.currencySpinner)
    protected Spinner currencySpinner;

    @BindView(R.id.selectFrequency)
    protected CompoundSpinnerSelector frequencySpinner;

    public DurationListDialog durationDialog;

    @BindView(R.id.selectDuration)
    protected CompoundSpinnerSelector durationSpinner;

    @BindView(R.id.selectCountry)
    protected CompoundSpinnerSelector countrySpinner;

    /**
     * Shown and hidden together with currencySpinner by showCurrencySpinner and
     * hideCurrencySpinner, so the label row and the spinner never disagree.
     */
    @BindView(R.id.currencySpinnerLayout)
    View currencySpinnerLayout;

    @BindView(R.id.client_memo_layout)
    protected LinearLayout clientMemoLayout;

    /**
     * Neither count listener is created here; initListeners hands whatever these hold at that
     * moment to the memo controls, so they must be assigned before it runs.
     */
    public WireTransferMemoCountListener memoChangeListener;
    public WireTransferClientMemoCountListener clientMemoChangeListener;

    public FooterCodePickerDialog<BankOption> countryDialog;

    @BindView(R.id.from_company)
    protected TextView fromCompany;

    /**
     * Only isCrossCurrency reads through this controller; every other method reaches the transfer
     * through getTransfer().
     */
    public WireTransferState transferController;

    /**
     * Compared with "recurringTransfer" and "singleInstance" in attachTextWatchers and with
     * "nonRecurringTransfer" in refreshFields; any other value, including null, takes the default
     * path in both.
     */
    public String transferType;

    @BindView(R.id.enter_amount_dialog)
    protected C2CWireEditAmount editAmount;

    /**
     * Set to true by refreshFields once the transfer's country code is found in the transfer's
     * country list; it is never reset to false here.
     */
    public boolean countryAutoSelected;

    public AccountPickerDialog<Account> sourceAccountDialog;

    @BindView(R.id.msg_error_textView)
    protected TextView memoError;

    @BindView(R.id.memo_text_layout)
    protected LinearLayout memoLayout;

    @BindView(R.id.client_msg_error_textView)
    protected TextView clientMemoError;

    @BindView(R.id.account_name_error)
    protected TextView beneficiaryAccountNameError;

    @BindView(R.id.account_number_err)
    public TextView accountNumberError;

    @BindView(R.id.beneficiary_address1_error)
    protected TextView beneficiaryAddress1Error;

    @BindView(R.id.beneficiary_address3_error)
    protected TextView beneficiaryCityCountryError;

    @BindView(R.id.selectFromAccount)
    CompoundSpinnerSelector sourceAccountSpinner;

    @BindView(R.id.editTextCountMessage)
    protected EditTextCount memo;

    @BindView(R.id.editClientMemo)
    protected EditTextCountView clientMemo;

    @BindView(R.id.beneficiary_account_number)
    protected EditText beneficiaryAccountNumber;

    @BindView(R.id.beneficiary_account_name)
    protected EditText beneficiaryAccountName;

    @BindView(R.id.beneficiary_address1)
    protected EditText beneficiaryAddress1;

    @BindView(R.id.beneficiary_bank_name)
    protected TextView beneficiaryBankName;

    @BindView(R.id.beneficiary_bank_address)
    protected TextView beneficiaryBankAddress;

    @BindView(R.id.beneficiary_address3)
    protected EditText beneficiaryCityCountry;

    @BindView(R.id.beneficiary_layout)
    protected LinearLayout beneficiaryLayout;

    @BindView(R.id.beneficiary_address2)
    protected EditText beneficiaryAddress2;

    @BindView(R.id.address2_layout)
    protected LinearLayout address2Layout;

    @BindView(R.id.beneficiary_address2_error)
    protected TextView beneficiaryAddress2Error;

    @BindView(R.id.bene_and_bank_info_layout)
    protected LinearLayout beneBankInfoLayout;

    @BindView(R.id.ben_city_country_layout)
    protected LinearLayout benCityCountryLayout;

    @BindView(R.id.number_of_payments)
    protected LinearLayout numberOfPaymentsLayout;

    @BindView(R.id.textInputNumOfPayments)
    protected TextInputLayout numberOfPayments;

    @BindView(R.id.selectSwiftCharges)
    protected CompoundSpinnerSelector swiftChargesSpinner;

    @BindView(R.id.exchangeRateLink)
    protected TextView exchangeRateLink;

    @BindView(R.id.beneficiary_address1_textinput)
    protected TextInputLayout benAddress1Holder;

    @BindView(R.id.beneficiary_address2_textinput)
    protected TextInputLayout benAddress2Holder;

    @BindView(R.id.beneficiary_city_textinput)
    protected TextInputLayout benCityHolder;

    @BindView(R.id.beneficiary_account_num_textinput)
    protected TextInputLayout benAccNumHolder;

    @BindView(R.id.beneficiary_name_textinput)
    protected TextInputLayout benAccNameHolder;

    @BindView(R.id.altNumTimesValue)
    protected TextView altNumTimesValue;

    @BindView(R.id.altNoOfTimesLayout)
    protected LinearLayout altNumberOfPaymentsLayout;

    /**
     * Read from resources in onViewCreated and used by refreshFields as both header and body
     * colour of selectors disabled in read-only mode.
     */
    public int disabledTextColor;

    /**
     * Passed to memo.applyMaxCharLimit together with channelTagLength, so the memo limit takes the
     * channel tag length into account as well.
     */
    public int transferMemoMaxLength;

    public int clientMemoMaxLength;
    public int amountMaxLength;

    public int templateNameMaxLength;
    /**
     * Kept as a string and parsed with Double.parseDouble in refreshFields; an edit amount above
     * it resets the transfer amount to zero.
     */
    public String amountMax;
    public String transferMemoAllowedChars;
    public String clientMemoAllowedChars;
    public String beneficiaryNameAllowedChars;

    public boolean clientMemoDisabled;
    public boolean address3Disabled;
    public boolean address3Required;
    public boolean address2Disabled;

    /**
     * setupSpinners iterates this list without a null check, so it must be assigned before that
     * call; bankCodeTapped checks it for null and empty before showing the dialog.
     */
    public List<TransferCategory> bankCodes;
    public TransferCategory selectedBankCode;
    public List<Account> sourceAccounts;
    public List<TransferFrequency> frequencies;
    public List<StringHolder> currencies;
    /**
     * Read from a key shared by both form variants, unlike most limits, which come from the form
     * or template prefix.
     */
    public int channelTagLength;
    public FooterCodePickerDialog<FeePayer> swiftChargesDialog;
    public boolean effectiveDateDisabled;
    public boolean frequencyDisabled;
    public boolean intermediaryBankDisabled;
    public boolean exchangeRateRequired;

    public boolean intermediaryBankRequired;
    public boolean effectiveDateRequired;
    public int address1MaxLength;
    public String defaultBankCode;
    public TextWatcher beneficiaryNameWatcher;
    public TextWatcher accountNumberWatcher;
    public TextWatcher address1Watcher;
    public TextWatcher cityCountryWatcher;
    public TextWatcher amountWatcher;
    public TextWatcher numberOfPaymentsWatcher;
    /**
     * Adapter order of the currency spinner: index 0 holds a Currency built from the default label
     * resource, followed by one Currency per entry of currencies. Replaced in setupSpinners and
     * searched by indexOfCurrency.
     */
    public ArrayList currencyItems;
    public ArrayAdapter<String>  currencyAdapter;


    public boolean currencyEnabled = true ;
    /**
     * Android delivers an onItemSelected callback for the spinner's initial position once the
     * adapter is set; this flag makes the listener swallow that first callback so it does not
     * overwrite the transfer's currency.
     */
    public boolean currencyInitialSelection = true;
    /**
     * The result depends only on the current transfer's isValid(); the up argument does not change
     * it.
     */
    @Override
    public boolean allowsSomething(boolean up) {
        return (getTransfer()).isValid();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Which key set is read depends on the runtime subclass. Values left unread keep their
        // Java defaults, zero for numbers and null for strings, so in the fallback branch the
        // length limits and allowed-character sets stay unset.
        PropertyTree config = SessionManager.getInstance().config;

        channelTagLength = config.getInt("transfer.channelTagLength");
        transferMemoMaxLength = config.getInt("wire_transfer.form.TRANSFER_MEMO.maxLength");
        exchangeRateRequired = config.getBoolean("wire_transfer.form.EXCHANGE_RATE.required");
        defaultBankCode = config.getString("wire_transfer.defaults.bank_code");

        // Live transfers read the "wire_transfer.form" keys. Amount, address and memo limits as
        // well as allowed-character sets are taken only in this branch and the template branch.
        if (this instanceof WireTransferFragment){
            intermediaryBankDisabled =  config.getBoolean("wire_transfer.form.INTERMEDIARY_BANK.disabled");
            intermediaryBankRequired = config.getBoolean("wire_transfer.form.INTERMEDIARY_BANK.required");
            frequencyDisabled = config.getBoolean("wire_transfer.form.FREQUENCY.disabled");
            config.getBoolean("wire_transfer.form.FREQUENCY.required");
            config.getBoolean("wire_transfer.form.CITY_COUNTRY.disabled");
            effectiveDateDisabled = config.getBoolean("wire_transfer.form.EFFECTIVE_DATE.disabled");
            effectiveDateRequired = config.getBoolean("wire_transfer.form.EFFECTIVE_DATE.required");
            address2Disabled = config.getBoolean("wire_transfer.form.ADDRESS2.disabled");
            config.getBoolean("wire_transfer.form.ADDRESS2.required");
            address3Disabled = config.getBoolean("wire_transfer.form.ADDRESS3.disabled");
            address3Required =config.getBoolean("wire_transfer.form.ADDRESS3.required");
            clientMemoDisabled =config.getBoolean("wire_transfer.form.CLIENT_MEMO.disabled");
            clientMemoMaxLength =config.getInt("wire_transfer.form.CLIENT_MEMO.maxLength");
            amountMaxLength = config.getInt("wire_transfer.form.AMOUNT.maxLength");
            amountMax = config.getString("wire_transfer.form.AMOUNT.max");
            address1MaxLength =config.getInt("wire_transfer.form.ADDRESS1.maxLength");
            config.getInt("wire_transfer.form.ADDRESS2.maxLength");
            transferMemoAllowedChars = config.getString("wire_transfer.form.TRANSFER_MEMO.allowedCharacters");
            clientMemoAllowedChars = config.getString("wire_transfer.form.CLIENT_MEMO.allowedCharacters");
            beneficiaryNameAllowedChars =  config.getString("wire_transfer.form.BENEFICIARY_NAME.allowedCharacters");

        }
        else if (this instanceof WireTransferTemplateFragment){
            // Templates read the parallel "wire_transfer.template" keys, plus
            // templateNameMaxLength, which only this branch sets. The beneficiary name's allowed
            // characters come from the BANK_NAME key here rather than a BENEFICIARY_NAME key.
            intermediaryBankDisabled =  config.getBoolean("wire_transfer.template.INTERMEDIARY_BANK.disabled");
            intermediaryBankRequired = config.getBoolean("wire_transfer.template.INTERMEDIARY_BANK.required");
            frequencyDisabled = config.getBoolean("wire_transfer.template.FREQUENCY.disabled");
            config.getBoolean("wire_transfer.template.FREQUENCY.required");
            config.getBoolean("wire_transfer.template.CITY_COUNTRY.disabled");
            effectiveDateDisabled = config.getBoolean("wire_transfer.template.EFFECTIVE_DATE.disabled");
            effectiveDateRequired = config.getBoolean("wire_transfer.template.EFFECTIVE_DATE.required");
            address2Disabled = config.getBoolean("wire_transfer.template.ADDRESS2.disabled");
            config.getBoolean("wire_transfer.template.ADDRESS2.required");
            address3Disabled = config.getBoolean("wire_transfer.template.ADDRESS3.disabled");
            address3Required =config.getBoolean("wire_transfer.template.ADDRESS3.required");
            clientMemoDisabled =config.getBoolean("wire_transfer.template.CLIENT_MEMO.disabled");
            clientMemoMaxLength =config.getInt("wire_transfer.template.CLIENT_MEMO.maxLength");
            templateNameMaxLength = config.getInt("wire_transfer.template.TEMPLATE_NAME.maxLength");
            amountMaxLength = config.getInt("wire_transfer.template.AMOUNT.maxLength");
            amountMax = config.getString("wire_transfer.template.AMOUNT.max");
            address1MaxLength =config.getInt("wire_transfer.template.ADDRESS1.maxLength");
            config.getInt("wire_transfer.template.ADDRESS2.maxLength");
            transferMemoAllowedChars = config.getString("wire_transfer.template.TRANSFER_MEMO.allowedCharacters");
            clientMemoAllowedChars = config.getString("wire_transfer.template.CLIENT_MEMO.allowedCharacters");
            beneficiaryNameAllowedChars =  config.getString("wire_transfer.template.BANK_NAME.allowedCharacters");
        }
        else {
            // Any other subclass gets every optional section shown: all disable and require flags
            // are false.
            intermediaryBankDisabled=false;
            intermediaryBankRequired =false;

            frequencyDisabled = false;



            effectiveDateDisabled =false;

            effectiveDateRequired = false;

            address2Disabled = false;

            address3Disabled = false;


            address3Required =false;

            clientMemoDisabled =false;



        }

    }

    /**
     * Notifies the hosting activity through onCancel on every pause, before the superclass handles
     * the pause; skipped when no activity reference is held.
     */
    @Override
    public void onPause() {
        if (baseActivity != null) {
            baseActivity.onCancel();
        }

        super.onPause();
    }


    /**
     * Only when the activity holds an error result does the fragment re-register itself with
     * onAttached and jump the form back to its first field.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (baseActivity != null && baseActivity.getErrorResult() != null) {
            baseActivity.onAttached(this);
            mainList.smoothScrollTo(0, 0); // Scroll to top of form page.
        }

    }

    /**
     * The watcher and count-listener fields are read at the moment of this call, so
     * createTextWatchers and the assignment of both count listeners must come first; later
     * reassignment of those fields does not reach the views.
     */
    public final void initListeners() {


        attachTextWatchers();

        // Set character count control listeners
        memo.setTextChangeListener(memoChangeListener);
        clientMemo.setTextChangeListener(clientMemoChangeListener);

    }

    /**
     * Each call appends another copy of every watcher to its view, because addTextChangedListener
     * adds rather than replaces; calling this twice would make each edit write the transfer and
     * call onFieldsChanged twice.
     */
    public void attachTextWatchers() {
        beneficiaryAccountName.addTextChangedListener(
                beneficiaryNameWatcher
        );

        beneficiaryAccountNumber.addTextChangedListener(
                accountNumberWatcher
        );

        // setFilters replaces every filter already on the view, including any from the layout,
        // leaving only the configured address1 length limit.
        beneficiaryAddress1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(address1MaxLength)});
        beneficiaryAddress1.addTextChangedListener(
                address1Watcher
        );


        beneficiaryCityCountry.addTextChangedListener(
                cityCountryWatcher
        );

        editAmount.addTextChangedListener(
                amountWatcher
        );

        // Runs on both gaining and losing focus. A field with no parseable amount gets a zero
        // amount in the transfer's current currency, so getTransfer().amount must already be
        // non-null. The currency row is revealed at the same time.
        editAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (editAmount.getAmount() == null) {
                    editAmount.setAmount(new Money(Long.valueOf(0), getTransfer().amount.currency), amountMaxLength);
                }
                showCurrencySpinner();
                AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(editAmount);

            }
        });


        // For "recurringTransfer" and "singleInstance" the number-of-payments field gets no
        // watcher, so edits there never reach the transfer; every other transferType attaches it
        // when the input layout is bound.
        boolean isRecurring= false;

        if ("recurringTransfer".equals(transferType)
                || "singleInstance".equals(transferType)) {
            isRecurring = true;
        }


        if(!isRecurring){
            if(this.numberOfPayments!=null) {
                this.numberOfPayments.getEditText().addTextChangedListener(
                        numberOfPaymentsWatcher
                );
            }

        }



    }

    /**
     * Linear search in adapter order using Currency.equals, returning -1 when nothing matches.
     * Example: with currencies EUR and GBP the items are [default label, EUR, GBP], so GBP gives
     * 2. refreshFields passes the result straight to setSelection.
     */
    public final int indexOfCurrency(Currency currency) {
        for (int i = 0; i < currencyItems.size(); i++) {
            if (currency.equals(currencyItems.get(i))) {
                return i;
            }
        }

        return -1;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Hints are set in code rather than in the layout so both subclasses show the same labels
        // on the beneficiary fields.
        disabledTextColor = getResources().getColor(R.color.button_disabled_text);
        benAccNameHolder.setHint(getResources().getString(R.string.wire_transfer_account_name));
        benAccNumHolder.setHint(getResources().getString(R.string.wire_transfer_account_number));
        benAddress1Holder.setHint(getResources().getString(R.string.wire_transfer_ben_address1));
        // Plain text input, so account numbers containing letters can be typed.
        beneficiaryAccountNumber.setInputType(InputType.TYPE_CLASS_TEXT);

        //hide Frequency and When fields if specified
        if (frequencyDisabled) {
            frequencySpinner.setVisibility(View.GONE);
        }

        if (effectiveDateDisabled) {
            effectiveDateSpinner.setVisibility(View.GONE);
        }

        benCityHolder.setHint(getResources().getString(R.string.wire_transfer_city));

        //Don't show address3 (cityCountry) if address3Disabled flag is true
        if (!address3Disabled) {
            benCityCountryLayout.setVisibility(View.VISIBLE);
        }

        // The country selector is shown unconditionally, with no configuration flag.
        countrySpinner.setVisibility(View.VISIBLE);



        // The divider is hidden along with the intermediary section so no stray separator is left
        // behind.
        if (intermediaryBankDisabled) {
            intermediaryLayout.setVisibility(View.GONE);
            intermediaryDivider.setVisibility(View.GONE);
        }

        //hide address 2 field if configured
        if (address2Disabled) {
            address2Layout.setVisibility(View.GONE);
        }

        // The hint and the limit are applied again in setupSpinners; both places use the same
        // configured length and a zero second argument.
        if (!clientMemoDisabled) {
            clientMemoLayout.setVisibility(View.VISIBLE);
            clientMemo.setHint(R.string.message_optional_string);
            clientMemo.applyMaxCharLimit(clientMemoMaxLength, 0);
        }
        else {
            clientMemoLayout.setVisibility(View.GONE);
        }

        // The household name is shown only when the session has more than one household to choose
        // from.
        if (BaseFragment.hasMultipleHouseholds()) {
            fromCompany.setText(SessionManager.getInstance().currentHousehold.getHouseHoldName());
            fromCompany.setVisibility(View.VISIBLE);
        } else {
            fromCompany.setVisibility(View.GONE);
        }

    }

    /**
     * Every watcher, dialog listener and refresh step reads and writes through this method, and
     * most of them dereference the result and its amount without a null check, so it must return a
     * live TransferState from onViewCreated on.
     */
    public abstract TransferState getTransfer();


    /** Lets the user pick the transfer currency. */
    public final void enableCurrencySpinner() {
        currencySpinner.setEnabled(true);
    }

    /** Keeps the currency shown but stops the user from changing it. */
    public final void lockCurrencySpinner() {
        currencySpinner.setEnabled(false);
    }

    /**
     * Uses GONE so the row takes no space; showCurrencySpinner reverses both views.
     */
    public final void hideCurrencySpinner() {
        currencySpinner.setVisibility(View.GONE);
        currencySpinnerLayout.setVisibility(View.GONE);
    }

    /**
     * Casts this to WireTransferFragment and checks its controller's transfer. Returns true only
     * when the amount, a currency with a non-empty code and a source account are all present and
     * the code differs from the account label ignoring case. Example: currency "EUR" with label
     * "usd" gives true; "USD" with label "usd" gives false.
     */
    public final boolean isCrossCurrency() {

        WireTransferFragment wireTransferFragment = (WireTransferFragment)this;

        Money amount = wireTransferFragment.transferController.transfer.amount;
        if (amount != null) {
            Currency currency = amount.currency;
            if (currency != null && !NullableStrings.isNullOrEmpty(currency.code)) {
                Account sourceAccount = wireTransferFragment.transferController.transfer.sourceAccount;
                if (sourceAccount != null) {
                    if (!(wireTransferFragment.transferController.transfer.amount.currency.code.equalsIgnoreCase(sourceAccount.label))) {
                        return true;
                    }
                }
            }
        }

        return false;

    }

    /**
     * Every watcher follows the same path after a change: read the text, validate it against its
     * paired error TextView, store either the text or an empty string on the transfer, then call
     * onFieldsChanged. When validation fails, the view keeps the typed text while the transfer
     * holds an empty value.
     */
    public void createTextWatchers() {
        beneficiaryNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A null or empty editable is treated as an empty name before the check runs.
                String beneficiaryName = "";
                if (!NullableStrings.isNullOrEmpty(editable.toString())) {
                    beneficiaryName = editable.toString();
                }

                // Checked against the configured allowed-character set for this form variant; any
                // disallowed character blanks the stored name entirely rather than stripping it.
                if (!StringUtils.hasDisallowedCharacters(beneficiaryName, beneficiaryNameAllowedChars, beneficiaryAccountNameError, getContext())) {
                    getTransfer().setBeneficiaryName(!NullableStrings.isNullOrEmpty(editable.toString()) ? editable.toString() : "");
                } else {
                    getTransfer().setBeneficiaryName("");
                }

                onFieldsChanged();
            }
        };

        accountNumberWatcher = (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Null or empty text is normalised to an empty string before validation.
                String accountNumber = "";

                if (!NullableStrings.isNullOrEmpty(editable.toString())) {
                    accountNumber = editable.toString();
                }

                // Failing validation stores an empty account number, so the transfer never holds a
                // value rejected here.
                if (!StringUtils.hasValidationError(accountNumber, accountNumberError, getContext(), false, false)) {
                    getTransfer().setAccountNumber(!NullableStrings.isNullOrEmpty(editable.toString()) ? editable.toString() : "");
                } else {
                    getTransfer().setAccountNumber("");
                }

                onFieldsChanged();
            }
        });

        // An empty field stores a zero amount in the transfer's existing currency, which keeps the
        // currency when the user clears the text; otherwise the value is whatever editAmount
        // parses.
        amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Money money;
                if (NullableStrings.isNullOrEmpty(editable.toString())) {
                    money = new Money(Long.valueOf(0), getTransfer().amount.currency);
                } else {
                    money = editAmount.getAmount();
                }
                getTransfer().setAmount(money);
                onFieldsChanged();
            }
        };


        // Empty text counts as zero payments; otherwise the text is parsed as a decimal integer.
        numberOfPaymentsWatcher = (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                TransferState transferState = getTransfer();

                int value = (NullableStrings.isNullOrEmpty(editable.toString())) ? 0 : Integer.parseInt(editable.toString());

                // The transfer is marked dirty only when the count actually changes. refreshFields
                // writes the stored count back into this field, and that echo therefore does not
                // dirty the transfer.
                if (value != transferState.numberOfPayments) {
                    transferState.numberOfPayments = value;
                    transferState.dirty = true;
                }

                onFieldsChanged();
            }
        });

        address1Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same pattern as the other watchers: text that fails validation leaves address1
                // empty on the transfer.
                String address1 = "";

                if (!NullableStrings.isNullOrEmpty(editable.toString())) {
                    address1 = editable.toString();
                }

                if (!StringUtils.hasValidationError(address1, beneficiaryAddress1Error, getContext(), false, false)) {
                    getTransfer().setAddress1(!NullableStrings.isNullOrEmpty(editable.toString()) ? editable.toString() : "");
                } else {
                    getTransfer().setAddress1("");
                }

                onFieldsChanged();
            }
        };

        cityCountryWatcher = (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Like address1, a validation error stores an empty city/country rather than the
                // partial text.
                String cityCountry = "";

                if (!NullableStrings.isNullOrEmpty(editable.toString())) {
                    cityCountry = editable.toString();
                }

                if (!StringUtils.hasValidationError(cityCountry, beneficiaryCityCountryError, getContext(), false, false)) {
                    getTransfer().setCityCountry(!NullableStrings.isNullOrEmpty(editable.toString()) ? editable.toString() : "");
                } else {
                    getTransfer().setCityCountry("");
                }
                onFieldsChanged();
            }
        });
    }

    /**
     * Builds every picker dialog and the currency adapter from the list fields, so sourceAccounts,
     * frequencies, bankCodes and currencies, plus getTransfer(), must be ready first. Each
     * dialog's dismiss listener writes its selection into the transfer, announces the selector for
     * accessibility and calls refreshFields. The activity's loading indicator is faded out at the
     * end.
     */
    public void setupSpinners() {
        // Set up account dialog
        sourceAccountDialog = new AccountPickerDialog<>();
        sourceAccountDialog.titleResId = R.string.send_money_from_which_account;
        sourceAccountDialog.hideAddButton = true;
        sourceAccountDialog.items = sourceAccounts;
        sourceAccountDialog.dismissListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        // Unlike the frequency, country, bank code and swift charges dialogs, this
                        // one leaves the transfer unchanged when nothing was picked.
                        if (sourceAccountDialog.selectedItem != null) {
                            getTransfer().setSourceAccount(sourceAccountDialog.selectedItem);
                        }
                        AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(sourceAccountSpinner);
                        refreshFields();
                    }
                };


        //set up currency spinner
        ArrayList currencyItems = new ArrayList<>();
        // The first adapter entry is always the default label, so a list of N configured
        // currencies yields N+1 spinner items; a null currencies list yields only the label.
        Currency defaultCurrency = new Currency(getResources().getString(R.string.c2c_wire_default_currency_label));
        currencyItems.add(defaultCurrency);
        if (currencies != null) {
            for (StringHolder s : currencies) {
                Currency c = new Currency(s.text);
                currencyItems.add(c);
            }
        }


        // The listener below reads the field rather than the local, so the field must hold the new
        // list before any selection event arrives.
        this.currencyItems = currencyItems;

        currencyAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, currencyItems);
        currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencySpinner.setAdapter(currencyAdapter);
        currencySpinner.setEnabled(true);

        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {


                if (currencyInitialSelection) {
                    // Ignore the first selection event.
                    currencyInitialSelection = false;
                    return;
                }

                // Position 0, the default-label entry, is mapped to a currency with an empty code
                // rather than to that entry itself; updateExchangeRateLink and refreshFields treat
                // an empty code as no currency.
                Currency selectedCurrency = new Currency("");

                if (pos != 0) {
                    selectedCurrency = (Currency) WireTransferBaseFragment.this.currencyItems.get(pos);
                }

                // Cents support is read before the currency changes, so the two flags compare the
                // old currency with the new one.
                boolean currentCurrencyAllowsCents = getTransfer().amount.currency.supportsCents();
                boolean newCurrencyAllowsCents = selectedCurrency.supportsCents();

                final TransferState transferState = getTransfer();
                // Setting the same currency again, as happens when refreshFields re-selects the
                // current one, neither changes the amount nor marks the transfer dirty.
                if (!selectedCurrency.equals(transferState.amount.currency)) {
                    transferState.amount.setCurrency(selectedCurrency);
                    transferState.dirty = true;
                }

                // When a valid transfer switches between currencies that differ in cents support,
                // the amount text is cleared; amountWatcher then stores a zero amount in the new
                // currency.
                if (getTransfer().isValid() && currentCurrencyAllowsCents != newCurrencyAllowsCents) {
                    editAmount.setText("");
                }

                // Dropping focus from a positive amount also runs its focus listener, which fills
                // any missing amount and reveals the currency row.
                if (editAmount.getAmount() != null && editAmount.getAmount().cents > 0) {
                    editAmount.clearFocus();
                }
                // Input filters are rebuilt after the currency change so they match the new
                // currency.
                editAmount.updateFilters(amountMaxLength);

                onFieldsChanged();

                updateExchangeRateLink();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Set up frequency dialog
        frequencyDialog = new SimpleCodePickerDialog<>();
        frequencyDialog.titleResId = R.string.move_money_frequency_dialog_title;
        frequencyDialog.items = frequencies;
        // The dialog starts on the transfer's current frequency, captured when this method runs.
        frequencyDialog.selectedItem = getTransfer().frequency;
        frequencyDialog.dismissListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        getTransfer().setFrequency(frequencyDialog.selectedItem);

                        AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(frequencySpinner);
                        refreshFields();
                    }
                };

        countryDialog = new FooterCodePickerDialog<>();
        countryDialog.titleResId = R.string.country_title;
        // The dialog is given the transfer's country list as it stands now; refreshFields looks
        // countries up in the same transfer list.
        countryDialog.items = getTransfer().countries;
        countryDialog.dismissListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        getTransfer().setCountry(countryDialog.selectedItem);

                        AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(countrySpinner);
                        refreshFields();
                    }
                };

        // The role tells the shared bank screen which bank it is editing; that screen receives the
        // same TransferState instance, not a copy, so what it writes lands on this form's
        // transfer.
        beneficiaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTransfer().role = TransferState.BankRole.BENEFICIARY;
                BankIdAndNameFragment bankIdAndNameFragment = new BankIdAndNameFragment();
                bankIdAndNameFragment.transfer = getTransfer();
                navigateTo(bankIdAndNameFragment, true);
            }
        });

        // Same flow as the beneficiary bank, with the intermediary role set before navigating.
        intermediaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTransfer().role = TransferState.BankRole.INTERMEDIARY;
                BankIdAndNameFragment bankIdAndNameFragment = new BankIdAndNameFragment();
                bankIdAndNameFragment.transfer = getTransfer();
                navigateTo(bankIdAndNameFragment, true);
            }
        });


        //duration dialog
        durationDialog = DurationListDialog.newInstance();
        // Uses an OnDismissListener instead of a click listener, so any dismissal, including
        // cancelling, writes the dialog's selectedDuration back to the transfer.
        durationDialog.selectedDuration = getTransfer().recurrenceType;
        durationDialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getTransfer().setRecurrenceType(durationDialog.selectedDuration);
                refreshFields();
            }
        };


        //set up bank code dropdown
        TransferCategory preselectedBankCode = null;
        // Takes the first bank code whose code equals the configured default. If none matches,
        // selectedBankCode becomes null and the selector keeps its layout text. Only the selector
        // text and selectedBankCode receive the default; the transfer's bankCode is not set here.
        for (TransferCategory bankCode : bankCodes) {
            if (bankCode.code.equals(defaultBankCode)) {
                preselectedBankCode = bankCode;
                break;
            }
        }

        selectedBankCode = preselectedBankCode;

        if (preselectedBankCode != null) {
            bankCodeSpinner.setAccountInfo(preselectedBankCode.description, null, null, null);
        }

        bankCodeDialog = new SimpleCodePickerDialog<>();
        bankCodeDialog.titleResId = R.string.move_money_bank_code_dialog_title;
        bankCodeDialog.items = bankCodes;
        bankCodeDialog.selectedItem = getTransfer().bankCode;
        bankCodeDialog.dismissListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        getTransfer().setBankCode(bankCodeDialog.selectedItem);

                        AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(bankCodeSpinner);
                        refreshFields();
                    }
                };


        swiftChargesDialog = new FooterCodePickerDialog<>();
        swiftChargesDialog.titleResId = R.string.share_swift_charges_beneificiary;
        // Exactly two fee options, shared fees first, regardless of configuration.
        swiftChargesDialog.items = CommonHelper.newArrayList(new FeePayer[]{FeePayer.SHARED_FEES, FeePayer.SENDER_PAYS_FEES});
        swiftChargesDialog.selectedItem = getTransfer().swiftCharges;
        swiftChargesDialog.dismissListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        getTransfer().setSwiftCharges(swiftChargesDialog.selectedItem);
                        AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(swiftChargesSpinner);
                        refreshFields();

                    }
                };


        memo.setHint(R.string.originator_to_beneficiary_info);
        // The channel tag length goes in as the second argument, while the client memo below
        // passes zero.
        memo.applyMaxCharLimit(transferMemoMaxLength, channelTagLength);

        // Repeats the client memo setup done in onViewCreated, so the layout stays consistent
        // whichever of the two runs last.
        if (!clientMemoDisabled) {

            clientMemo.setHint(R.string.message_optional_string);
            clientMemo.applyMaxCharLimit(clientMemoMaxLength, 0);
        } else {
            clientMemoLayout.setVisibility(View.GONE);
        }

        baseActivity.fadeOutSpinner();

    }

    /**
     * Focus is cleared from the amount and the payment count first, so the amount's focus listener
     * runs before the dialog opens. With no bank codes, an error dialog is shown instead.
     */
    @OnClick(R.id.selectBankCode)
    public void bankCodeTapped() {
        editAmount.clearFocus();

        if (numberOfPayments != null) {
            numberOfPayments.clearFocus();
        }

        if (bankCodes != null && bankCodes.size() > 0) {
            bankCodeDialog.show(getFragmentManager(), getResources().getString(R.string.move_money_bank_code_dialog_title));
        } else {
            DialogFactory.showActionDialog(
                    getActivity(),
                    null,
                    getResources().getString(R.string.send_money_error_no_bank_codes),
                    null,
                    getResources().getString(R.string.ok)).show();
        }
    }


    /**
     * Called from the amount field's focus listener, so the currency row appears as soon as the
     * user touches the amount.
     */
    public final void showCurrencySpinner() {
        currencySpinner.setVisibility(View.VISIBLE);
        currencySpinnerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * No emptiness check here, unlike the bank code and source account handlers; the country
     * dialog opens even with no countries.
     */
    @OnClick(R.id.selectCountry)
    public void countrySpinnerTapped() {
        editAmount.clearFocus();
        // Show country dialog
        countryDialog.show(getFragmentManager(), getResources().getString(R.string.country_title));
    }

    @OnClick(R.id.currencySpinner)
    public void currencySpinnerTapped() {
        // Shows an error when no currencies follow the placeholder or the first entry's code is
        // blank. Otherwise the spinner opens as usual.
        if (currencyItems == null || currencyItems.size() <= 1 || ((Currency)currencyItems.get(0)).code.equals("")) {
            DialogFactory.showActionDialog(
                    getActivity(),
                    null,
                    getResources().getString(R.string.send_money_error_no_currencies),
                    null,
                    getResources().getString(R.string.ok)).show();
        }
    }


    /**
     * Same rule as isCrossCurrency but read through getTransfer(), so it also works for templates.
     * INVISIBLE keeps the link's space in the layout. Example: an EUR amount from an account
     * labelled "USD" shows the link; a missing account hides it.
     */
    public void updateExchangeRateLink() {

        if (getTransfer().amount == null || getTransfer().amount.currency == null ||
                NullableStrings.isNullOrEmpty(getTransfer().amount.currency.code) ||
                getTransfer().sourceAccount == null) {
            exchangeRateLink.setVisibility(View.INVISIBLE);
        } else if (!(getTransfer().amount.currency.code.equalsIgnoreCase(getTransfer().sourceAccount.label))) {
            exchangeRateLink.setVisibility(View.VISIBLE);
        } else {
            exchangeRateLink.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clearing the amount's focus first lets its focus listener commit the amount before the
     * dialog opens.
     */
    @OnClick(R.id.selectDuration)
    public void durationTapped() {
        editAmount.clearFocus();
        // Show duration dialog
        durationDialog.show(getFragmentManager(), getResources().getString(R.string.duration_transfers));
    }

    /**
     * Copies the transfer into every view in a fixed order and finishes with onFieldsChanged.
     * Empty transfer values leave the matching view untouched rather than clearing it. Setting
     * EditText content here fires the attached watchers, which validate, write the same value back
     * to the transfer and call onFieldsChanged again.
     */
    public final void refreshFields() {
        TransferFrequency oneOff = TransferFrequency.ONE_OFF;

        updateSourceAccount();

        if (!effectiveDateDisabled) {
            String date = DateUtils.formatDate(getTransfer().effectiveDate);
            // In read-only mode the date stays editable only for "nonRecurringTransfer"; both the
            // selector and its inner spinner are disabled so neither the row nor the control
            // reacts.
            if (readOnly && !"nonRecurringTransfer".equals(transferType)) {
                effectiveDateSpinner.setEnabled(false);
                effectiveDateSpinner.getSpinner().setEnabled(false);
                effectiveDateSpinner.setHeaderColor(disabledTextColor);
                effectiveDateSpinner.setBodyColor(disabledTextColor);
            }
            effectiveDateSpinner.setAccountInfo(date, null, null, null);

            // The spoken description joins the label, the formatted date and the tap hint with ".
            // " between them.
            effectiveDateSpinner.setContentDescription(getResources().getString(R.string.move_money_when)
                    + ". " + date + ". " + getResources().getString(R.string.access_double_tap_select));
        }


        if (frequencySpinner != null && !frequencyDisabled) {


            // A null frequency leaves the selector's text and state untouched.
            if (getTransfer().frequency != null) {

                if (readOnly) {
                    frequencySpinner.setEnabled(false);
                    frequencySpinner.getSpinner().setEnabled(false);
                    frequencySpinner.setHeaderColor(disabledTextColor);
                    frequencySpinner.setBodyColor(disabledTextColor);
                }


                frequencySpinner.setAccountInfo(getTransfer().frequency.description, null, null, null);
            }

        }

        if (countrySpinner != null && getTransfer().country != null) {


            if (readOnly) {
                countrySpinner.setEnabled(false);
                countrySpinner.getSpinner().setEnabled(false);
                countrySpinner.setHeaderColor(disabledTextColor);
                countrySpinner.setBodyColor(disabledTextColor);
            }


            // The code is shown only if it appears, ignoring case, in the transfer's country list;
            // otherwise the selector keeps its previous text and countryAutoSelected is not
            // touched.
            if (getTransfer().country != null && !StringUtils.isBlank(getTransfer().country.code)) {
                String countryCode = getTransfer().country.code;

                boolean countryCodeFound = false;
                if(getTransfer().countries != null) {
                    for (BankOption o : getTransfer().countries) {

                        if (o.code.equalsIgnoreCase(countryCode)) {
                            countryCodeFound = true;
                            break;
                        }
                    }
                }
                if (countryCodeFound) {
                    countrySpinner.setAccountInfo(getTransfer().country.code, null, null, null);
                    countryAutoSelected = true;
                }
            }


        }


        if (durationSpinner != null && !frequencyDisabled) {


            // When this section runs, the transfer's frequency must be non-null. Any frequency
            // other than ONE_OFF shows the duration selector; the duration text is refreshed even
            // while the selector is hidden.
            if (!getTransfer().frequency.equals(oneOff)) {
                //show duration spinner when frequency is not one off
                durationSpinner.setVisibility(View.VISIBLE);

                if (readOnly) {
                    durationSpinner.setEnabled(false);
                    durationSpinner.getSpinner().setEnabled(false);
                    durationSpinner.setHeaderColor(disabledTextColor);
                    durationSpinner.setBodyColor(disabledTextColor);
                }
            } else {
                durationSpinner.setVisibility(View.GONE);
            }
            durationSpinner.setAccountInfo(getTransfer().recurrenceType.toString(getResources()), null, null, null);
        }


        if (getTransfer().bankCode != null) {
            bankCodeSpinner.setAccountInfo(getTransfer().bankCode.description, null, null, null);
        }

        // Selecting the matching index triggers the spinner listener; because the currency is
        // unchanged, that pass does not dirty the transfer.
        if (getTransfer().amount != null && getTransfer().amount.currency != null && !NullableStrings.isNullOrEmpty(getTransfer().amount.currency.code)) {

            currencySpinner.setSelection(indexOfCurrency(getTransfer().amount.currency));
        }

        if (getTransfer() != null) {

            if (getTransfer().intermediaryBank != null) {
                if (!StringUtils.isBlank(getTransfer().intermediaryBank.name)) {
                    intermediaryBankName.setText(getTransfer().intermediaryBank.name);
                    intermediaryBankName.setVisibility(View.VISIBLE);
                }

                if (!StringUtils.isBlank(getTransfer().intermediaryBank.address)) {
                    intermediaryBankAddress.setText(getTransfer().intermediaryBank.address);
                    intermediaryBankAddress.setVisibility(View.VISIBLE);
                }
            }


            // Beneficiary bank details are shown only once the bank has a non-blank BIC, and each
            // line appears only when it has content.
            if (getTransfer().beneficiaryBank != null && !StringUtils.isBlank(getTransfer().beneficiaryBank.bic)) {
                if (!StringUtils.isBlank(getTransfer().beneficiaryBank.name)) {
                    beneficiaryBankName.setText(getTransfer().beneficiaryBank.name);
                    beneficiaryBankName.setVisibility(View.VISIBLE);
                }

                if (!StringUtils.isBlank(getTransfer().beneficiaryBank.address)) {
                    beneficiaryBankAddress.setText(getTransfer().beneficiaryBank.address);
                    beneficiaryBankAddress.setVisibility(View.VISIBLE);
                }
            }


        }


        if (getTransfer().swiftCharges != null) {
            swiftChargesSpinner.setAccountInfo(getTransfer().swiftCharges.toString(), null, null, null);
        }


        if (!NullableStrings.isNullOrEmpty(getTransfer().beneficiaryName)) {
            beneficiaryAccountName.setText(getTransfer().beneficiaryName);
        }

        if (!NullableStrings.isNullOrEmpty(getTransfer().accountNumber)) {
            beneficiaryAccountNumber.setText(getTransfer().accountNumber);
        }


        if (!NullableStrings.isNullOrEmpty(getTransfer().address1)) {
            beneficiaryAddress1.setText(getTransfer().address1);
        }





        // Sets the same bank texts again, using a null-or-empty test instead of the blank test
        // used above.
        if(getTransfer().beneficiaryBank != null  && !StringUtils.isBlank(getTransfer().beneficiaryBank.bic)) {
            if (!NullableStrings.isNullOrEmpty(getTransfer().beneficiaryBank.name)) {
                beneficiaryBankName.setText(getTransfer().beneficiaryBank.name);
            }

            if (!NullableStrings.isNullOrEmpty(getTransfer().beneficiaryBank.address)) {
                beneficiaryBankAddress.setText(getTransfer().beneficiaryBank.address);
            }
        }



        if(getTransfer().intermediaryBank != null) {
            if (!NullableStrings.isNullOrEmpty(getTransfer().intermediaryBank.name)) {
                intermediaryBankName.setText(getTransfer().intermediaryBank.name);
            }

            if (!NullableStrings.isNullOrEmpty(getTransfer().intermediaryBank.address)) {
                intermediaryBankAddress.setText(getTransfer().intermediaryBank.address);
            }
        }




        if (!NullableStrings.isNullOrEmpty(getTransfer().cityCountry)) {
            beneficiaryCityCountry.setText(getTransfer().cityCountry);
        }

        // Re-applies the amount's own currency only when that currency is one of the spinner
        // entries.
        if (getTransfer().amount != null && getTransfer().amount.currency != null && !NullableStrings.isNullOrEmpty(getTransfer().amount.currency.code)) {

            int index = indexOfCurrency(getTransfer().amount.currency);
            if (index >= 0) {
                getTransfer().amount.setCurrency(getTransfer().amount.currency);
            }
        }

        // Parses the edit amount with the display-locale NumberFormat and compares it with
        // amountMax. Example: with amountMax "1000000", an edit amount of "1,500,000.00" in a
        // locale using comma grouping parses to 1500000 and resets the amount to zero in the same
        // currency. Text that cannot be parsed is also reset to zero. Any other exception is
        // printed and the amount is kept.
        if (getTransfer().amount != null && !NullableStrings.isNullOrEmpty(getTransfer().amount.getEditAmount())) {

            try {
                NumberFormat format = NumberFormat.getInstance(MoneyFormatter.getDisplayLocale());
                Number number = format.parse(getTransfer().amount.getEditAmount());
                if (number.doubleValue() > Double.parseDouble(amountMax)) {
                    getTransfer().setAmount(new Money(Long.valueOf(0), getTransfer().amount.currency));
                }

            } catch (ParseException ex) {
                getTransfer().setAmount(new Money(Long.valueOf(0), getTransfer().amount.currency));
            }catch (Exception ex) {
                ex.printStackTrace();
            }
            // The possibly reset amount is pushed back into the field with the configured length
            // limit.
            editAmount.setAmount(getTransfer().amount, amountMaxLength);
        }

        if (!NullableStrings.isNullOrEmpty(getTransfer().memo)) {
            memo.setText(getTransfer().memo);
        }

        if (!NullableStrings.isNullOrEmpty(getTransfer().clientMemo)) {
            clientMemo.setText(getTransfer().clientMemo);
        }

        if (numberOfPayments != null) {

            if (!frequencyDisabled) {


                // The count is shown only for a recurring frequency whose recurrence type is
                // NUMBER_OF_PAYMENTS. Example: monthly with NUMBER_OF_PAYMENTS and 6 payments
                // shows "6"; a ONE_OFF frequency hides both rows.
                final boolean showNumberOfPayments =
                        !getTransfer().frequency.equals(oneOff)
                                && getTransfer().recurrenceType.equals(RecurrenceType.NUMBER_OF_PAYMENTS);


                if (showNumberOfPayments) {
                    String numberStr = Integer.toString(getTransfer().numberOfPayments);

                    // Read-only mode swaps the editable field for a plain text row that has its
                    // own spoken label.
                    if (readOnly) {

                        numberOfPaymentsLayout.setVisibility(View.GONE);
                        altNumberOfPaymentsLayout.setVisibility(View.VISIBLE);
                        altNumTimesValue.setText(numberStr);
                        altNumTimesValue.setContentDescription(getResources().getString(R.string.move_money_number_of_payments) + ". " + numberStr);
                    } else {

                        altNumberOfPaymentsLayout.setVisibility(View.GONE);

                        numberOfPaymentsLayout.setVisibility(View.VISIBLE);
                        // Writing the text fires numberOfPaymentsWatcher when it is attached;
                        // because the value is unchanged, that echo does not mark the transfer
                        // dirty.
                        numberOfPayments.getEditText().setText(numberStr);
                        numberOfPayments.setContentDescription(getResources().getString(R.string.move_money_number_of_payments)
                                + ". " + numberStr + getResources().getString(R.string.access_edit_box));
                    }

                } else {

                    altNumberOfPaymentsLayout.setVisibility(View.GONE);
                    numberOfPaymentsLayout.setVisibility(View.GONE);

                }
            } else {

                altNumberOfPaymentsLayout.setVisibility(View.GONE);
                numberOfPaymentsLayout.setVisibility(View.GONE);
            }
        }


        updateExchangeRateLink();


        // Runs last so the subclass sees the fully refreshed views and transfer.
        onFieldsChanged();
    }

    @OnClick(R.id.selectWhen)
    public void effectiveDateTapped() {

        // The amount loses focus and the keyboard is hidden before the date dialog opens, so the
        // keyboard does not sit over the picker.
        editAmount.clearFocus();
        // Hide keyboard
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editAmount.getWindowToken(), 0);

        DateSetListener dateSetListener = new DateSetListener();

        Date minDate, maxDate;
        Date selectedDate = getTransfer().effectiveDate;

        // The earliest selectable date is the current moment and the latest comes from
        // ScheduleLimits.maxDate applied to the same moment; the picker opens on the transfer's
        // current effective date.
        minDate = new Date();
        maxDate = app.transfer.model.ScheduleLimits.maxDate(new Date());

        DatePickerFragment datePickerFragment = new DatePickerFragment();

        Bundle args = new Bundle();
        args.putSerializable("DatePickerDialog.INIT_DATE", selectedDate);
        args.putSerializable("DatePickerDialog.MIN_DATE", minDate);
        args.putSerializable("DatePickerDialog.MAX_DATE", maxDate);
        // The listener travels inside the argument Bundle as a Serializable, which is why
        // DateSetListener implements Serializable.
        args.putSerializable("DatePickerDialog.DATEPICKER_SETDATE_LISTENER", dateSetListener);

        datePickerFragment.setArguments(args);
        datePickerFragment.show(getFragmentManager(), getResources().getString(R.string.send_money_select_your_recipient));
    }


    /**
     * Always rebuilds the spoken description as "From. " plus the account description plus the tap
     * hint. With no source account, only the label and hint are spoken and the selector's visible
     * text is left as it was.
     */
    public final void updateSourceAccount() {
        Account sourceAccount = getTransfer().sourceAccount;

        StringBuilder contentDescription = new StringBuilder();
        contentDescription.append(getResources().getString(R.string.move_money_from) + ". ");

        if (sourceAccount != null) {
            // The amount, the spoken description and the currency all come from a single
            // AccountDisplay, so the visible and spoken texts describe the same account.
            AccountDisplay accountDisplay = AccountTextFormatter.describe(sourceAccount, SessionManager.getEntitlementChecker(), getContext());
            String accountAmount = accountDisplay.amount;

            //content description for accessibility
            contentDescription.append(accountDisplay.contentDescription);

            //move money account spinner
            sourceAccountSpinner.setAccountInfo(AccountFormatter.displayAccount(sourceAccount), accountAmount,
                    sourceAccount.accountNumber, accountDisplay.currency);

        }
        contentDescription.append(getResources().getString(R.string.access_double_tap_select));
        sourceAccountSpinner.setContentDescription(contentDescription);
    }


    @OnClick(R.id.selectFrequency)
    public void frequencyTapped() {
        editAmount.clearFocus();

        // Show frequency dialog
        frequencyDialog.show(getFragmentManager(), getResources().getString(R.string.move_money_frequency_dialog_title));
    }


    @OnClick(R.id.exchangeRateLink)
    public void showExchangeRates() {
        // The destination URL comes from getFxRatesLink, and the page opens inside the app on the
        // navigation back stack.
        String exchangeRateUrl = getFxRatesLink();
        DefaultWebViewFragment df = DefaultWebViewFragment.newInstance(exchangeRateUrl,
                getActivity().getResources().getString(R.string.move_money_exchange_web_title));

        navigateTo(df, true);
    }

    /**
     * An empty or null account list shows an error dialog instead of an empty picker.
     */
    @OnClick(R.id.selectFromAccount)
    public void sourceAccountFieldTapped() {
        editAmount.clearFocus();
        // Show account dialog
        if (sourceAccounts != null && sourceAccounts.size() > 0) {
            sourceAccountDialog.show(getFragmentManager(), getResources().getString(R.string.send_money_from_which_account));
        } else {
            DialogFactory.showActionDialog(
                    getActivity(),
                    null,
                    getResources().getString(R.string.send_money_error_no_from_accounts),
                    null,
                    getResources().getString(R.string.ok)).show();
        }
    }

    @OnClick(R.id.selectSwiftCharges)
    public void swiftChargesTapped() {
        // Clears the amount's focus before the swift charges dialog opens, as the other selector
        // handlers do.
        editAmount.clearFocus();
        // Show swift charges dialog
        swiftChargesDialog.show(getFragmentManager(), getResources().getString(R.string.share_swift_charges_beneificiary));
    }


    /**
     * Subclass hook called after every watcher edit, every dialog dismissal through refreshFields,
     * every currency change and at the end of refreshFields, so it may run many times for a single
     * user action.
     */
    public abstract void onFieldsChanged();

    /**
     * Handles a date change on a DatePicker dialog.
     */
    public final class DateSetListener implements DatePickerDialog.OnDateSetListener, Serializable {
        /**
         * Only year, month and day are set on a Calendar taken from the current moment, so the
         * stored effective date keeps the current time of day. Example: picking year 2000, month
         * 2, day 15 stores 15 March of that year. The accessibility announcement is sent after
         * refreshFields has updated the selector text.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            //the month parameter begins in 0 when creating a Calendar object
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);

            getTransfer().setEffectiveDate(calendar.getTime());
            refreshFields();
            AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(effectiveDateSpinner);
        }
    }

}
