/*
 * Abstract fragment that runs an ACH transfer form. It reads per-form limits and visibility flags
 * from the session config, hides disabled fields, and keeps a TransferBase supplied by the
 * subclass in step with the widgets. Data moves in two directions. Text watchers, picker dialogs
 * and the currency spinner write user input into the state and then call notifyFormChanged, while
 * refreshViews reads the state back into the spinners and fields. createTextWatchers must run
 * before attachListeners, and setupDialogsAndSpinners must run before the picker tap handlers,
 * which show the dialogs it builds.
 */
package com.obtelio.mobile.bud.transfers.ui;

import account.Account;
import app.dialogs.DialogFactory;
import android.app.DatePickerDialog;
import android.content.Context;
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
import android.widget.Spinner;
import android.widget.TextView;

import app.annotation.LayoutRes;
import app.transfer.model.BankDetails;
import app.config.PropertyTree;
import app.ui.dialog.DatePickerFragment;
import app.ui.dialog.DurationListDialog;
import display.AccountDisplay;
import display.AccountTextFormatter;
import account.format.AccountFormatter;
import app.endpoint.MoneyFormatter;
import app.payments.pending.Currency;
import app.payments.pending.Money;
import app.ui.picker.AccountPickerDialog;
import app.ui.picker.FooterCodePickerDialog;
import app.ui.picker.SimpleCodePickerDialog;
import app.transfer.wire.AchTransferPresenter;
import app.session.SessionManager;
import app.util.NullableStrings;
import app.transfer.model.RecurrenceType;
import app.transfer.model.StringHolder;
import app.transfer.model.TransferBase;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferFrequency;
import app.root.StringUtils;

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
import com.obtelio.mobile.bud.common.EditTextCountView;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.caltaro.ACHTransferTemplateFragment;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@LayoutRes(R.layout.ach_transfer_base_fragment)
public abstract class ACHTransferBaseFragment extends BaseFragment {

    /**
     * Shows the current household name only when hasMultipleHouseholds is true; onViewCreated
     * hides it otherwise.
     */
    @BindView(R.id.from_company)
    protected TextView fromCompany;

    /**
     * Container that showCurrencySpinner and hideCurrencySpinner toggle together with
     * currencySpinner.
     */
    @BindView(R.id.currencySpinnerLayout)
    protected View currencySpinnerLayout;

    public boolean sourceAccountsEnabled = true;

    /**
     * Amount input. amountWatcher turns its text into the state's Money, and its focus listener
     * fills in a zero amount when none is set.
     */
    @BindView(R.id.enter_amount_dialog)
    protected C2CWireEditAmount editAmount;

    /**
     * Optional client memo, hidden when clientMemoDisabled is set. attachListeners routes its
     * changes to achMemoChangeListener.
     */
    @BindView(R.id.editClientMemo)
    protected EditTextCountView clientMemo;

    /**
     * Shows the description of the state's category; tapping it opens bankCodeDialog.
     */
    @BindView(R.id.selectBankCode)
    protected CompoundSpinnerSelector bankCodeSpinner;

    /**
     * Shows the name of the BankDetails held in the state's fee field; tapping it opens
     * bankNameDialog.
     */
    @BindView(R.id.selectBankName)
    protected CompoundSpinnerSelector bankNameSpinner;

    @BindView(R.id.client_msg_error_textView)
    protected TextView clientMemoError;

    /**
     * Currency codes for the spinner. setupDialogsAndSpinners reads them once, after the default
     * label, so later changes to this list are not shown until setup runs again.
     */
    public List<StringHolder> currencies;

    /**
     * Beneficiary name. Its watcher stores the text in the state's reference field, and
     * refreshViews reads it back from there.
     */
    @BindView(R.id.beneficiary_account_name)
    protected EditText beneficiaryAccountName;

    @BindView(R.id.account_name_error)
    protected TextView beneficiaryAccountNameError;

    /**
     * Beneficiary account number, stored in the state's comment field; onViewCreated forces a
     * plain text input type.
     */
    @BindView(R.id.beneficiary_account_number)
    protected EditText beneficiaryAccountNumber;

    @BindView(R.id.account_number_err)
    protected TextView beneficiaryAccountNumberError;

    /**
     * First address line, stored in the state's destinationName field while address1 is enabled.
     */
    @BindView(R.id.beneficiary_address1)
    protected EditText beneficiaryAddress1;

    @BindView(R.id.beneficiary_address1_error)
    protected TextView beneficiaryAddress1Error;

    /**
     * Second address line, stored in the state's destinationBank field.
     */
    @BindView(R.id.beneficiary_address2)
    protected EditText beneficiaryAddress2;

    @BindView(R.id.beneficiary_address2_error)
    protected TextView beneficiaryAddress2Error;

    /**
     * City and country line, stored in the state's destinationAccount field.
     */
    @BindView(R.id.beneficiary_address3)
    protected EditText beneficiaryCityCountry;

    @BindView(R.id.beneficiary_address3_error)
    protected TextView beneficiaryCityCountryError;

    /**
     * Beneficiary reference, stored in the state's destinationCountry field and checked against
     * beneficiaryReferenceAllowedChars.
     */
    @BindView(R.id.beneficiary_reference)
    protected EditText beneficiaryReference;

    @BindView(R.id.beneficiary_reference_error)
    protected TextView beneficiaryReferenceError;

    /**
     * onCreate sets these disabled flags from config. They decide which views onViewCreated hides,
     * which watchers attachTextWatchers adds, and which fields refreshViews fills back in.
     */
    public boolean clientMemoDisabled;

    public boolean frequencyDisabled;

    public boolean effectiveDateDisabled;

    public boolean address1Disabled;

    public boolean address2Disabled;

    public boolean address3Disabled;

    public boolean beneficiaryReferenceDisabled;

    /**
     * Transfer memo. setupDialogsAndSpinners gives it its hint and limits, and attachListeners
     * routes its changes to memoChangeListener.
     */
    @BindView(R.id.editTextCountMessage)
    protected EditTextCount memo;

    @BindView(R.id.msg_error_textView)
    protected TextView memoError;

    /**
     * Editable payment count, shown by refreshViews only for unlocked recurring transfers whose
     * duration is NUMBER_OF_PAYMENTS. Every use checks it for null first.
     */
    @BindView(R.id.textInputNumOfPayments)
    protected TextInputLayout numberOfPayments;

    /**
     * Read-only copy of the repeat count, shown in place of numberOfPayments while locked is set.
     */
    @BindView(R.id.altNumTimesValue)
    protected TextView altNumTimesValue;

    @BindView(R.id.altNoOfTimesLayout)
    protected LinearLayout altNumberOfPaymentsLayout;

    /**
     * Length limits from config. onViewCreated turns them into InputFilter.LengthFilter values,
     * and they stay 0 when onCreate takes its fallback branch.
     */
    public int address1MaxLength;

    public int address2MaxLength;

    public int address3MaxLength;

    /**
     * Read for every subclass, unlike the form-specific values, and passed together with
     * memoMaxLength to memo.applyMaxCharLimit.
     */
    public int channelTagLength;

    public int memoMaxLength;

    public int clientMemoMaxLength;

    public int beneficiaryReferenceMaxLength;

    /**
     * Passed to editAmount each time its amount or its filters are reset.
     */
    public int amountMaxLength;

    /**
     * Resolved in onViewCreated and used to grey out the spinners that refreshViews disables while
     * locked.
     */
    public int disabledTextColor;

    /**
     * When true, refreshViews disables the frequency and duration spinners and, unless
     * scheduleType is nonRecurringTransfer, the effective date. It also swaps the editable payment
     * count for read-only text.
     */
    public boolean locked;

    /**
     * Shows the formatted effective date; tapping it opens a DatePickerFragment.
     */
    @BindView(R.id.selectWhen)
    protected CompoundSpinnerSelector effectiveDateSpinner;

    public AchTransferPresenter transferModel;

    @BindView(R.id.currencySpinner)
    protected Spinner currencySpinner;

    /**
     * setupDialogsAndSpinners builds these dialogs and the tap handlers call show on them, so
     * setup has to run before any tap.
     */
    public AccountPickerDialog<Account> sourceAccountDialog;

    public SimpleCodePickerDialog<TransferFrequency> frequencyDialog;

    public DurationListDialog durationDialog;

    @BindView(R.id.selectFrequency)
    protected CompoundSpinnerSelector frequencySpinner;

    /**
     * Compared against recurringTransfer, singleInstance and nonRecurringTransfer. A null value
     * matches none of them, so the payment count watcher is attached and a locked date spinner is
     * disabled.
     */
    public String scheduleType;

    @BindView(R.id.selectDuration)
    protected CompoundSpinnerSelector durationSpinner;

    /**
     * Raw list of Currency objects. Index 0 is the default label, followed by one entry for each
     * currencies item in the same order.
     */
    public ArrayList currencyLabels;

    public SimpleCodePickerDialog<TransferCategory> bankCodeDialog;

    /**
     * Its selection is stored as the state's fee.
     */
    public FooterCodePickerDialog<BankDetails> bankNameDialog;

    @BindView(R.id.selectFromAccount)
    protected CompoundSpinnerSelector sourceAccountSpinner;

    /**
     * Starts true so the currency listener ignores its first call; the listener sets it to false
     * at the end of every call.
     */
    public boolean currencyInitialized = true;

    @BindView(R.id.beneficiary_address1_textinput)
    protected TextInputLayout benAddress1Holder;

    @BindView(R.id.beneficiary_address2_textinput)
    protected TextInputLayout benAddress2Holder;

    @BindView(R.id.ben_city_country_layout)
    protected LinearLayout benCityCountryLayout;

    @BindView(R.id.beneficiary_city_textinput)
    protected TextInputLayout benCityHolder;

    @BindView(R.id.address1_layout)
    protected LinearLayout address1Layout;

    @BindView(R.id.address2_layout)
    protected LinearLayout address2Layout;

    @BindView(R.id.number_of_payments)
    protected LinearLayout numberOfPaymentsLayout;

    @BindView(R.id.client_memo_layout)
    protected LinearLayout clientMemoLayout;

    @BindView(R.id.ben_reference_layout)
    protected LinearLayout beneficiaryReferenceLayout;

    /**
     * Allowed character sets from config. When beneficiaryAccountNameAllowedChars is blank, the
     * name watcher falls back to the generic validation check.
     */
    public String beneficiaryAccountNameAllowedChars;

    public String transferMemoAllowedChars;

    public String beneficiaryReferenceAllowedChars;

    public String clientMemoAllowedChars;

    /**
     * Maximum amount as text, parsed with Double.parseDouble in refreshViews. It stays null when
     * onCreate takes its fallback branch.
     */
    public String amountMax;

    /**
     * Item lists for the picker dialogs, handed over by reference when setupDialogsAndSpinners
     * runs.
     */
    public List<TransferFrequency> frequencies;

    public List<TransferCategory> bankCodes;

    public List<BankDetails> banks;

    /**
     * createTextWatchers creates these watchers and attachTextWatchers registers them; they are
     * null until createTextWatchers has run.
     */
    public TextWatcher beneficiaryAccountNameWatcher;

    public TextWatcher accountNumberWatcher;

    public TextWatcher address1Watcher;

    public TextWatcher address2Watcher;

    public TextWatcher cityCountryWatcher;

    public TextWatcher referenceWatcher;

    public TextWatcher amountWatcher;

    public TextWatcher numberOfPaymentsWatcher;

    public MemoChangeListener memoChangeListener;

    public ACHMemoChangeListener achMemoChangeListener;

    /**
     * Accounts offered by sourceAccountDialog. A null or empty list makes the From tap show an
     * error dialog instead.
     */
    public List<Account> sourceAccounts;

    /**
     * Visible only while the transfer currency differs from the source account label; see
     * updateExchangeRateVisibility.
     */
    @BindView(R.id.exchangeRateLink)
    protected TextView exchangeRateLink;

    @Override
    public boolean allowsSomething(boolean ignored) {
        return getTransferState().isReady();
    }

    /**
     * Every handler fetches the state through this method on each call rather than caching it, so
     * it always acts on the object the subclass returns at that moment.
     */
    public abstract TransferBase getTransferState();

    @Override
    public void onPause() {
        if (baseActivity != null) {
            baseActivity.onCancel();
        }
        super.onPause();
    }

    /**
     * Update property values with their config-based counterparts.
     * @param bundle The savedInstance bundle.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The config comes from the session singleton. Keys are chosen by form type, so the same
        // fields serve both the transfer screen and the template screen.
        final PropertyTree config = SessionManager.getInstance().config;
        channelTagLength = config.getInt("transfer.channelTagLength");
        memoMaxLength = config.getInt("ach_transfer.form.TRANSFER_MEMO.maxLength");
        // The form branch reads ach_transfer.form keys, and the template branch makes the same
        // reads with ach_transfer.template keys. A change to one branch has to be mirrored in the
        // other to keep the two screens aligned.
        if (this instanceof ACHTransferFragment) {
            effectiveDateDisabled = config.getBoolean("ach_transfer.form.EFFECTIVE_DATE.disabled");
            config.getBoolean("ach_transfer.form.EFFECTIVE_DATE.required");
            frequencyDisabled = config.getBoolean("ach_transfer.form.FREQUENCY.disabled");
            config.getBoolean("ach_transfer.form.FREQUENCY.required");
            clientMemoDisabled = config.getBoolean("ach_transfer.form.CLIENT_MEMO.disabled");
            clientMemoMaxLength = config.getInt("ach_transfer.form.CLIENT_MEMO.maxLength");
            amountMaxLength = config.getInt("ach_transfer.form.AMOUNT.maxLength");
            amountMax = config.getString("ach_transfer.form.AMOUNT.max");
            address3Disabled = config.getBoolean("ach_transfer.form.ADDRESS3.disabled");
            address1Disabled = config.getBoolean("ach_transfer.form.ADDRESS1.disabled");
            config.getBoolean("ach_transfer.form.ADDRESS1.required");
            address2Disabled = config.getBoolean("ach_transfer.form.ADDRESS2.disabled");
            config.getBoolean("ach_transfer.form.ADDRESS2.required");
            address1MaxLength = config.getInt("ach_transfer.form.ADDRESS1.maxLength");
            address2MaxLength = config.getInt("ach_transfer.form.ADDRESS2.maxLength");
            address3MaxLength = config.getInt("ach_transfer.form.ADDRESS3.maxLength");
            config.getString("ach_transfer.form.BENEFICIARY_NAME.restrictedCharacters");
            beneficiaryAccountNameAllowedChars = config.getString("ach_transfer.form.BENEFICIARY_NAME.allowedCharacters");
            config.getString("ach_transfer.form.TRANSFER_MEMO.restrictedCharacters");
            transferMemoAllowedChars = config.getString("ach_transfer.form.TRANSFER_MEMO.allowedCharacters");
            clientMemoAllowedChars = config.getString("ach_transfer.form.CLIENT_MEMO.allowedCharacters");
            // Only the reference flag is read with getBooleanOrTrue. Its max length is read only
            // while the reference is enabled and stays 0 otherwise; onViewCreated then hides the
            // field.
            beneficiaryReferenceDisabled = config.getBooleanOrTrue("ach_transfer.form.BENEFICIARY_REFERENCE.disabled");
            config.getBoolean("ach_transfer.form.BENEFICIARY_REFERENCE.required");
            if (!beneficiaryReferenceDisabled) {
                beneficiaryReferenceMaxLength = config.getInt("ach_transfer.form.BENEFICIARY_REFERENCE.maxLength");
            }
            beneficiaryReferenceAllowedChars = config.getString("ach_transfer.form.BENEFICIARY_REFERENCE.allowedCharacters");
        } else if (this instanceof ACHTransferTemplateFragment) {
            effectiveDateDisabled = config.getBoolean("ach_transfer.template.EFFECTIVE_DATE.disabled");
            config.getBoolean("ach_transfer.template.EFFECTIVE_DATE.required");
            frequencyDisabled = config.getBoolean("ach_transfer.template.FREQUENCY.disabled");
            config.getBoolean("ach_transfer.template.FREQUENCY.required");
            clientMemoDisabled = config.getBoolean("ach_transfer.template.CLIENT_MEMO.disabled");
            clientMemoMaxLength = config.getInt("ach_transfer.template.CLIENT_MEMO.maxLength");
            amountMaxLength = config.getInt("ach_transfer.template.AMOUNT.maxLength");
            amountMax = config.getString("ach_transfer.template.AMOUNT.max");
            address3Disabled = config.getBoolean("ach_transfer.template.ADDRESS3.disabled");
            address1Disabled = config.getBoolean("ach_transfer.template.ADDRESS1.disabled");
            config.getBoolean("ach_transfer.template.ADDRESS1.required");
            address2Disabled = config.getBoolean("ach_transfer.template.ADDRESS2.disabled");
            config.getBoolean("ach_transfer.template.ADDRESS2.required");
            address1MaxLength = config.getInt("ach_transfer.template.ADDRESS1.maxLength");
            address2MaxLength = config.getInt("ach_transfer.template.ADDRESS2.maxLength");
            address3MaxLength = config.getInt("ach_transfer.template.ADDRESS3.maxLength");
            config.getString("ach_transfer.template.BENEFICIARY_NAME.restrictedCharacters");
            beneficiaryAccountNameAllowedChars = config.getString("ach_transfer.template.BENEFICIARY_NAME.allowedCharacters");
            config.getString("ach_transfer.template.TRANSFER_MEMO.restrictedCharacters");
            transferMemoAllowedChars = config.getString("ach_transfer.template.TRANSFER_MEMO.allowedCharacters");
            clientMemoAllowedChars = config.getString("ach_transfer.template.CLIENT_MEMO.allowedCharacters");
            beneficiaryReferenceDisabled = config.getBooleanOrTrue("ach_transfer.template.BENEFICIARY_REFERENCE.disabled");
            config.getBoolean("ach_transfer.template.BENEFICIARY_REFERENCE.required");
            if (!beneficiaryReferenceDisabled) {
                beneficiaryReferenceMaxLength = config.getInt("ach_transfer.template.BENEFICIARY_REFERENCE.maxLength");
            }
            beneficiaryReferenceAllowedChars = config.getString("ach_transfer.template.BENEFICIARY_REFERENCE.allowedCharacters");
        } else {
            frequencyDisabled = false;
            effectiveDateDisabled = false;
            clientMemoDisabled = false;
            address3Disabled = false;
            address1Disabled = false;
            address2Disabled = false;
            beneficiaryReferenceDisabled = false;
        }
    }

    /**
     * Final entry point for wiring input: the text watchers first, then the two memo listeners.
     * createTextWatchers must have run so the watcher fields are set.
     */
    public final void attachListeners() {
        attachTextWatchers();
        memo.setTextChangeListener(memoChangeListener);
        clientMemo.setTextChangeListener(achMemoChangeListener);
    }

    public void attachTextWatchers() {
        beneficiaryAccountName.addTextChangedListener(beneficiaryAccountNameWatcher);
        beneficiaryAccountNumber.addTextChangedListener(accountNumberWatcher);
        // Disabled address and reference fields get no watcher, so typing in them (they are hidden
        // anyway) never reaches the state.
        if (!address1Disabled) {
            beneficiaryAddress1.addTextChangedListener(address1Watcher);
        }
        if (!address2Disabled) {
            beneficiaryAddress2.addTextChangedListener(address2Watcher);
        }
        if (!address3Disabled) {
            beneficiaryCityCountry.addTextChangedListener(cityCountryWatcher);
        }
        if (!beneficiaryReferenceDisabled) {
            beneficiaryReference.addTextChangedListener(referenceWatcher);
        }
        editAmount.addTextChangedListener(amountWatcher);
        // Runs when the field gains focus and when it loses it. A null amount is replaced with
        // zero in the state's current currency, then the currency spinner is shown and an
        // accessibility event is sent after a delay.
        editAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (editAmount.getAmount() == null) {
                    editAmount.setAmount(new Money(0L, getTransferState().amount.currency), amountMaxLength);
                }
                showCurrencySpinner();
                AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(editAmount);
            }

        });
        // Schedules of type recurringTransfer or singleInstance skip the payment count watcher.
        // Any other value, null included, attaches it when the layout exists.
        boolean blockNumberOfPaymentsField = ("recurringTransfer".equals(scheduleType) || "singleInstance".equals(scheduleType));
        if (!blockNumberOfPaymentsField) {
            if (numberOfPayments != null) {
                numberOfPayments.getEditText().addTextChangedListener(numberOfPaymentsWatcher);
            }
        }
    }

    /**
     * Shows the spinner and its container together; hideCurrencySpinner below hides both.
     */
    public final void showCurrencySpinner() {
        currencySpinner.setVisibility(View.VISIBLE);
        currencySpinnerLayout.setVisibility(View.VISIBLE);
    }

    public final void hideCurrencySpinner() {
        currencySpinner.setVisibility(View.GONE);
        currencySpinnerLayout.setVisibility(View.GONE);
    }

    /**
     * Called after each state change by the watchers, the currency listener and refreshViews, so
     * subclasses can react to the updated state.
     */
    public abstract void notifyFormChanged();

    @Override
    public void onResume() {
        super.onResume();
        // When the activity holds an error result, the fragment attaches itself to the activity
        // again and scrolls the main list back to the top.
        if (baseActivity != null && baseActivity.getErrorResult() != null) {
            baseActivity.onAttached(this);
            mainList.smoothScrollTo(0, 0);
        }
    }

    /**
     * Linear search that compares the given currency with each label through Currency.equals,
     * returning -1 when nothing matches. Example: with labels [default, USD, EUR], EUR gives 2.
     */
    public final int indexOfCurrency(Currency currency) {
        int index;
        for (index = 0; index < currencyLabels.size(); ++index) {
            if (currency.equals(currencyLabels.get(index))) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Applies the config values read in onCreate to the views, so it depends on onCreate
        // having run first. setFilters replaces any filters these fields already had with a single
        // length filter.
        Context context = getContext();
        disabledTextColor = context.getColor(R.color.button_disabled_text);
        beneficiaryAccountNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        benAddress1Holder.setHint(getResources().getString(R.string.wire_transfer_ben_address1));
        benAddress2Holder.setHint(getResources().getString(R.string.wire_transfer_ben_address2));
        benCityHolder.setHint(getResources().getString(R.string.wire_transfer_city_country));
        beneficiaryAddress1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(address1MaxLength)});
        beneficiaryAddress2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(address2MaxLength)});
        beneficiaryCityCountry.setFilters(new InputFilter[]{new InputFilter.LengthFilter(address3MaxLength)});
        beneficiaryReference.setFilters(new InputFilter[]{new InputFilter.LengthFilter(beneficiaryReferenceMaxLength)});
        // A disabled frequency hides the frequency spinner and both payment count layouts;
        // refreshViews then leaves them alone.
        if (frequencyDisabled) {
            frequencySpinner.setVisibility(View.GONE);
            altNumberOfPaymentsLayout.setVisibility(View.GONE);
            numberOfPaymentsLayout.setVisibility(View.GONE);
        }
        if (effectiveDateDisabled) {
            effectiveDateSpinner.setVisibility(View.GONE);
        }
        if (address1Disabled) {
            address1Layout.setVisibility(View.GONE);
        }
        if (address2Disabled) {
            address2Layout.setVisibility(View.GONE);
        }
        if (address3Disabled) {
            benCityCountryLayout.setVisibility(View.GONE);
        }
        if (beneficiaryReferenceDisabled) {
            beneficiaryReferenceLayout.setVisibility(View.GONE);
        }
        // The client memo's hint and limit are set here and again in setupDialogsAndSpinners.
        if (clientMemoDisabled) {
            clientMemoLayout.setVisibility(View.GONE);
        } else {
            clientMemoLayout.setVisibility(View.VISIBLE);
            clientMemo.setHint(R.string.message_optional_string);
            clientMemo.applyMaxCharLimit(clientMemoMaxLength, 0);
        }
        if (hasMultipleHouseholds()) {
            fromCompany.setText(SessionManager.getInstance().currentHousehold.getHouseHoldName());
            fromCompany.setVisibility(View.VISIBLE);
        } else {
            fromCompany.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one watcher per input. Each watcher turns null or empty text into an empty string,
     * stores the result in its TransferBase field unless validation fails, and then calls
     * notifyFormChanged. The address2 watcher instead stores the text first and uses the
     * validation result only to set scheduled.
     */
    public void createTextWatchers() {
        beneficiaryAccountNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without configured allowed characters only the generic field check applies
                if (!StringUtils.isBlank(beneficiaryAccountNameAllowedChars)) {
                    // A true result from hasDisallowedCharacters marks an error. The state then
                    // holds "", so an invalid name is never kept.
                    if (StringUtils.hasDisallowedCharacters(NullableStrings.isNullOrEmpty(s.toString()) ? "" : s.toString(), beneficiaryAccountNameAllowedChars, beneficiaryAccountNameError, getContext())) {
                        getTransferState().setReference("");
                    } else {
                        getTransferState().setReference(NullableStrings.isNullOrEmpty(s.toString()) ? "" : s.toString());
                    }
                } else {
                    if (StringUtils.hasValidationError(NullableStrings.isNullOrEmpty(s.toString()) ? "" : s.toString(), beneficiaryAccountNameError, getContext(), false, false)) {
                        getTransferState().setReference("");
                    } else {
                        getTransferState().setReference(NullableStrings.isNullOrEmpty(s.toString()) ? "" : s.toString());
                    }
                }
                notifyFormChanged();
            }
        };
        accountNumberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // On a validation error the state's comment becomes an empty string; otherwise it
                // holds the number exactly as typed.
                if (StringUtils.hasValidationError(NullableStrings.isNullOrEmpty(s.toString()) ? "" : s.toString(),
                        beneficiaryAccountNumberError, getContext(), false, false)) {
                    getTransferState().setComment("");
                } else {
                    getTransferState().setComment(NullableStrings.isNullOrEmpty(s.toString()) ? "" : s.toString());
                }
                notifyFormChanged();
            }
        };
        address1Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first address line goes to destinationName and is emptied on a validation
                // error.
                if (StringUtils.hasValidationError(NullableStrings.isNullOrEmpty(s.toString()) ? "" : s.toString(),
                        beneficiaryAddress1Error, getContext(), false, false)) {
                    getTransferState().setDestinationName("");
                } else {
                    getTransferState().setDestinationName(NullableStrings.isNullOrEmpty(s.toString()) ? "" : s.toString());
                }
                notifyFormChanged();
            }
        };
        address2Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is stored before validation, so even an invalid second address line
                // stays in destinationBank. scheduled then becomes true when validation reports an
                // error and false otherwise.
                getTransferState().setDestinationBank(NullableStrings.isNullOrEmpty(s.toString()) ? "" : s.toString());
                if (!StringUtils.hasValidationError(NullableStrings.isNullOrEmpty(s.toString()) ? "" : s.toString(),
                        beneficiaryAddress2Error, getContext(), false, false)) {
                    getTransferState().scheduled = (false);
                } else {
                    getTransferState().scheduled = (true);
                }
                notifyFormChanged();
            }
        };
        cityCountryWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The city and country line goes to destinationAccount and is emptied on a
                // validation error.
                if (StringUtils.hasValidationError(NullableStrings.isNullOrEmpty(s.toString()) ? "" : s.toString(),
                        beneficiaryCityCountryError, getContext(), false, false)) {
                    getTransferState().setDestinationAccount("");
                } else {
                    getTransferState().setDestinationAccount(NullableStrings.isNullOrEmpty(s.toString()) ? "" : s.toString());
                }
                notifyFormChanged();
            }
        };
        referenceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s and uses only the allowed-character check.
                // Unlike the name watcher, it has no fallback for a blank config value.
                if (!StringUtils.hasDisallowedCharacters(beneficiaryReference.getText().toString(), beneficiaryReferenceAllowedChars, beneficiaryReferenceError, getContext())) {
                    getTransferState().setDestinationCountry(beneficiaryReference.getText().toString());
                } else {
                    getTransferState().setDestinationCountry("");
                }
                notifyFormChanged();
            }
        };
        amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text becomes zero in the state's current currency; otherwise the widget's
                // own parsed amount is used. Example: clearing the field while the currency is EUR
                // stores Money(0, EUR).
                final Money amount = NullableStrings.isNullOrEmpty(s.toString())
                        ? new Money(0L, getTransferState().amount.currency)
                        : editAmount.getAmount();
                getTransferState().setAmount(amount);
                notifyFormChanged();
            }
        };
        numberOfPaymentsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final TransferBase transfer = getTransferState();
                // Empty text counts as 0. The state is marked dirty only when the count changes:
                // typing 12 over an existing 12 leaves dirty untouched, while typing 12 over 6
                // sets repeatCount to 12 and dirty to true.
                final int numberOfPayments = NullableStrings.isNullOrEmpty(s.toString()) ? 0 : Integer.parseInt(s.toString());
                if (numberOfPayments != transfer.repeatCount) {
                    transfer.repeatCount = numberOfPayments;
                    transfer.dirty = true;
                }
                notifyFormChanged();
            }
        };
    }

    /**
     * Creates every picker dialog, the currency adapter and the memo limits, seeding each dialog
     * with the state's current choice. Each dismiss listener writes the choice into the state and
     * calls refreshViews to redraw the spinners. The method ends by fading out the activity's
     * progress spinner.
     */
    public void setupDialogsAndSpinners() {
        sourceAccountDialog = new AccountPickerDialog<>();
        sourceAccountDialog.titleResId = R.string.send_money_from_which_account;
        sourceAccountDialog.hideAddButton = false;
        // The dialog shares the list object that sourceAccounts holds at this moment; assigning a
        // new list to the field later does not reach the dialog.
        sourceAccountDialog.items = sourceAccounts;
        sourceAccountDialog.dismissListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A dismissal with no selection leaves the source account unchanged, but the views
                // are still refreshed.
                if (sourceAccountDialog.selectedItem != null) {
                    getTransferState().setSourceAccount(sourceAccountDialog.selectedItem);
                }
                AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(sourceAccountSpinner);
                refreshViews();
            }

        };
        // Rebuilt on every call. Example: currencies holding USD and EUR gives [default label,
        // USD, EUR].
        currencyLabels = new ArrayList<>();
        currencyLabels.add(new Currency(getResources().getString(R.string.c2c_wire_default_currency_label)));
        if (currencies != null) {
            for (StringHolder currency : currencies) {
                currencyLabels.add(new Currency(currency.text));
            }
        }
        final ArrayAdapter<Object> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, currencyLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencySpinner.setAdapter(adapter);
        currencySpinner.setEnabled(true);
        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                // The first selection event comes from the initial adapter setup and is skipped
                if (!currencyInitialized) {
                    // Position 0, the default label, maps to a Currency with an empty code rather
                    // than to the label itself. supportsCents is read for both the old and the new
                    // currency before the state changes.
                    final Currency currency = position == 0 ? new Currency("") : (Currency) currencyLabels.get(position);
                    final boolean oldAllowsCents = getTransferState().amount.currency.supportsCents();
                    final boolean newAllowsCents = currency.supportsCents();
                    final TransferBase transfer = getTransferState();
                    // The currency is replaced and the state marked dirty only on a real change;
                    // picking the same currency again leaves dirty as it was.
                    if (!currency.equals(transfer.amount.currency)) {
                        transfer.amount.setCurrency(currency);
                        transfer.dirty = true;
                    }
                    // When the form is ready and supportsCents differs between the two currencies,
                    // the amount text is cleared. If amountWatcher is attached, it then stores
                    // zero in the new currency.
                    if (getTransferState().isReady() && (oldAllowsCents != newAllowsCents)) {
                        editAmount.setText("");
                    }
                    // A positive amount drops focus from the field, which also runs its focus
                    // listener.
                    if (editAmount.getAmount() != null && editAmount.getAmount().cents > 0) {
                        editAmount.clearFocus();
                    }
                    // After every user selection the amount filters are reapplied with
                    // amountMaxLength, and the form and exchange rate link are refreshed.
                    editAmount.updateFilters(amountMaxLength);
                    notifyFormChanged();
                    updateExchangeRateVisibility();
                }
                currencyInitialized = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        frequencyDialog = new SimpleCodePickerDialog<>();
        frequencyDialog.titleResId = R.string.move_money_frequency_dialog_title;
        frequencyDialog.items = frequencies;
        // Seeded with the state's current type so the dialog opens on that choice.
        frequencyDialog.selectedItem = getTransferState().type;
        frequencyDialog.dismissListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Whatever is selected, null included, is cast and written to the state's type.
                getTransferState().setType((TransferFrequency) frequencyDialog.selectedItem);
                AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(frequencySpinner);
                refreshViews();
            }

        };
        durationDialog = DurationListDialog.newInstance();
        // Duration maps to the state's status. Because this is an OnDismissListener, every
        // dismissal writes the selection back.
        durationDialog.selectedDuration = getTransferState().status;
        durationDialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getTransferState().setStatus(durationDialog.selectedDuration);
                refreshViews();
            }

        };
        bankCodeDialog = new SimpleCodePickerDialog<>();
        bankCodeDialog.titleResId = R.string.move_money_bank_code_dialog_title;
        bankCodeDialog.items = bankCodes;
        bankCodeDialog.selectedItem = getTransferState().category;
        bankCodeDialog.dismissListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getTransferState().setCategory((TransferCategory) bankCodeDialog.selectedItem);
                AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(bankCodeSpinner);
                refreshViews();
            }
        };
        bankNameDialog = new FooterCodePickerDialog<>();
        bankNameDialog.titleResId = R.string.ach_beneficiary_bank_select;
        bankNameDialog.items = banks;
        // Preselected only when a fee is already set in the state.
        if (getTransferState().fee != null) {
            bankNameDialog.selectedItem = getTransferState().fee;
        }
        bankNameDialog.dismissListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The selection, which may be null, replaces the state's fee.
                getTransferState().setFee(bankNameDialog.selectedItem);
                AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(bankNameSpinner);
                refreshViews();
            }
        };
        memo.setHint(R.string.originator_to_beneficiary_info);
        // The memo passes channelTagLength as its second limit argument, while the client memo
        // passes 0.
        memo.applyMaxCharLimit(memoMaxLength, channelTagLength);
        if (!clientMemoDisabled) {
            clientMemo.setHint(R.string.message_optional_string);
            clientMemo.applyMaxCharLimit(clientMemoMaxLength, 0);
        } else {
            clientMemoLayout.setVisibility(View.GONE);
        }
        // baseActivity is used here without a null check, so setup requires an attached activity,
        // unlike onPause and onResume.
        baseActivity.fadeOutSpinner();
    }

    @OnClick(R.id.currencySpinner)
    public void currencySpinnerTapped() {
        // Shows the no-currencies message when the list is missing or holds no entry beyond the
        // default label.
        if (currencyLabels == null || currencyLabels.size() <= 1) {
            DialogFactory.showActionDialog(getActivity(), null, getResources().getString(R.string.send_money_error_no_currencies), null, getResources().getString(R.string.ok)).show();
        }
    }

    @OnClick(R.id.selectFrequency)
    public void frequencyTapped() {
        // Clearing focus first runs the amount field's focus listener before the dialog appears;
        // every tap handler below does the same.
        editAmount.clearFocus();
        frequencyDialog.show(getFragmentManager(), getResources().getString(R.string.move_money_frequency_dialog_title));
    }

    @OnClick(R.id.selectDuration)
    public void durationTapped() {
        editAmount.clearFocus();
        durationDialog.show(getFragmentManager(), getResources().getString(R.string.duration_transfers));
    }

    @OnClick(R.id.selectBankCode)
    public void bankCodeTapped() {
        // Also clears focus from the payment count field. A null or empty bankCodes list shows an
        // error dialog instead of the picker.
        editAmount.clearFocus();
        if (numberOfPayments != null) {
            numberOfPayments.clearFocus();
        }
        if (bankCodes == null || bankCodes.size() <= 0) {
            DialogFactory.showActionDialog(getActivity(), null, getResources().getString(R.string.send_money_error_no_bank_codes), null, getResources().getString(R.string.ok)).show();
        } else {
            bankCodeDialog.show(getFragmentManager(), getResources().getString(R.string.move_money_bank_code_dialog_title));
        }
    }

    @OnClick(R.id.selectBankName)
    public void bankIdTypeTapped() {
        editAmount.clearFocus();
        // A null or empty banks list shows an error dialog instead of the picker.
        if (banks == null || banks.size() <= 0) {
            DialogFactory.showActionDialog(getActivity(), null, getResources().getString(R.string.send_money_error_no_banks), null, getResources().getString(R.string.ok)).show();
        } else {
            bankNameDialog.show(getFragmentManager(), getResources().getString(R.string.ach_beneficiary_bank_select));
        }
    }

    @OnClick(R.id.selectWhen)
    public void effectiveDateTapped() {
        // Hides the keyboard, then hands the picker its initial, minimum and maximum dates and a
        // listener through the arguments bundle. The minimum is the current moment, and the
        // maximum is ScheduleLimits.maxDate applied to now.
        editAmount.clearFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editAmount.getWindowToken(), 0);
        final EffectiveDatePickerListener dateListener = new EffectiveDatePickerListener();
        final Date date = getTransferState().date;
        final Date minDate = new Date();
        final Date maxDate = app.transfer.model.ScheduleLimits.maxDate(new Date());
        final DatePickerFragment fragment = new DatePickerFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("DatePickerDialog.INIT_DATE", date);
        bundle.putSerializable("DatePickerDialog.MIN_DATE", minDate);
        bundle.putSerializable("DatePickerDialog.MAX_DATE", maxDate);
        // The listener travels inside the bundle, which is why EffectiveDatePickerListener
        // implements Serializable.
        bundle.putSerializable("DatePickerDialog.DATEPICKER_SETDATE_LISTENER", dateListener);
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), getResources().getString(R.string.send_money_select_your_recipient));
    }

    @OnClick(R.id.selectFromAccount)
    public void sourceAccountFieldTapped() {
        editAmount.clearFocus();
        // A null or empty account list shows an error dialog instead of the account picker.
        if (sourceAccounts == null || sourceAccounts.size() <= 0) {
            DialogFactory.showActionDialog(getActivity(), null, getResources().getString(R.string.send_money_error_no_from_accounts), null, getResources().getString(R.string.ok)).show();
        } else {
            sourceAccountDialog.show(getFragmentManager(), getResources().getString(R.string.send_money_from_which_account));
        }
    }

    /**
     * Pushes the state into every view in a fixed order and ends with updateExchangeRateVisibility
     * and notifyFormChanged. Text is set only for non-empty state values, so an empty state value
     * leaves the user's text alone. Setting text on a watched field fires its watcher, which
     * writes the value back into the state.
     */
    public final void refreshViews() {
        updateSourceAccountSpinner();
        if (!effectiveDateDisabled) {
            final String effectiveDate = DateUtils.formatDate(getTransferState().date);
            // While locked, the date spinner is greyed out unless the schedule is
            // nonRecurringTransfer. This code disables controls but never enables them again.
            if (locked && !"nonRecurringTransfer".equals(scheduleType)) {
                effectiveDateSpinner.setEnabled(false);
                effectiveDateSpinner.getSpinner().setEnabled(false);
                effectiveDateSpinner.setHeaderColor(disabledTextColor);
                effectiveDateSpinner.setBodyColor(disabledTextColor);
            }
            effectiveDateSpinner.setAccountInfo(effectiveDate, null, null, null);
            // The announcement joins the When label, the formatted date and the double tap hint,
            // each separated by a full stop and a space.
            effectiveDateSpinner.setContentDescription(getResources().getString(R.string.move_money_when) + ". " + effectiveDate + ". " + getResources().getString(R.string.access_double_tap_select));
        }
        if (frequencySpinner != null && !frequencyDisabled) {
            if (getTransferState().type != null) {
                if (locked) {
                    frequencySpinner.setEnabled(false);
                    frequencySpinner.getSpinner().setEnabled(false);
                    frequencySpinner.setHeaderColor(disabledTextColor);
                    frequencySpinner.setBodyColor(disabledTextColor);
                }
                frequencySpinner.setAccountInfo(getTransferState().type.description, null, null, null);
            }
        }
        // The duration spinner is hidden for ONE_OFF and shown for any other type; its text is
        // updated in both cases.
        if (durationSpinner != null && !frequencyDisabled) {
            if (!getTransferState().type.equals(TransferFrequency.ONE_OFF)) {
                durationSpinner.setVisibility(View.VISIBLE);
                if (locked) {
                    durationSpinner.setEnabled(false);
                    durationSpinner.getSpinner().setEnabled(false);
                    durationSpinner.setHeaderColor(disabledTextColor);
                    durationSpinner.setBodyColor(disabledTextColor);
                }
            } else {
                durationSpinner.setVisibility(View.GONE);
            }
            durationSpinner.setAccountInfo(getTransferState().status.toString(getResources()), null, null, null);
        }
        if (getTransferState().category != null) {
            bankCodeSpinner.setAccountInfo(getTransferState().category.description, null, null, null);
        }
        if (getTransferState().amount != null && getTransferState().amount.currency != null
                && !NullableStrings.isNullOrEmpty(getTransferState().amount.currency.code)) {
            // Moves the spinner to the state's currency. indexOfCurrency returns -1 when that code
            // is not among the labels.
            currencySpinner.setSelection(indexOfCurrency(getTransferState().amount.currency));
        }
        if (getTransferState().fee != null) {
            bankNameSpinner.setAccountInfo(getTransferState().fee.name, null, null, null);
        }
        if (!NullableStrings.isNullOrEmpty(getTransferState().reference)) {
            beneficiaryAccountName.setText(getTransferState().reference);
        }
        if (!NullableStrings.isNullOrEmpty(getTransferState().comment)) {
            beneficiaryAccountNumber.setText(getTransferState().comment);
        }
        if (getTransferState().amount != null && getTransferState().amount.currency != null
                && !NullableStrings.isNullOrEmpty(getTransferState().amount.currency.code)) {
            int indexOfCurrency = indexOfCurrency(getTransferState().amount.currency);
            if (indexOfCurrency >= 0) {
                getTransferState().amount.setCurrency(getTransferState().amount.currency);
            }
        }
        // Checks the amount against amountMax using the display locale's number format. Example:
        // amountMax 5000 and an edit amount that parses to 7500 resets the state to zero in the
        // same currency, and unparsable text is reset the same way. Any other exception, such as a
        // null amountMax, is printed and the amount is kept.
        if (getTransferState().amount != null && !NullableStrings.isNullOrEmpty(getTransferState().amount.getEditAmount())) {
            try {
                NumberFormat format = NumberFormat.getInstance(MoneyFormatter.getDisplayLocale());
                Number n = format.parse(getTransferState().amount.getEditAmount());
                // Amounts above the configured maximum are reset
                if (n.doubleValue() > Double.parseDouble(amountMax)) {
                    getTransferState().setAmount(new Money(0L, getTransferState().amount.currency));
                }
            } catch (ParseException nfe) {
                getTransferState().setAmount(new Money(0L, getTransferState().amount.currency));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Refills the widget from the state amount, which may have just been reset.
            editAmount.setAmount(getTransferState().amount, amountMaxLength);
        }
        // Disabled address and reference fields are never filled back, matching
        // attachTextWatchers.
        if (!address1Disabled) {
            if (!NullableStrings.isNullOrEmpty(getTransferState().getDestinationName())) {
                beneficiaryAddress1.setText(getTransferState().getDestinationName());
            }
        }
        if (!address2Disabled) {
            if (!NullableStrings.isNullOrEmpty(getTransferState().getDestinationBank())) {
                beneficiaryAddress2.setText(getTransferState().getDestinationBank());
            }
        }
        if (!address3Disabled) {
            if (!NullableStrings.isNullOrEmpty(getTransferState().getDestinationAccount())) {
                beneficiaryCityCountry.setText(getTransferState().getDestinationAccount());
            }
        }
        if (!beneficiaryReferenceDisabled) {
            if (!NullableStrings.isNullOrEmpty(getTransferState().destinationCountry)) {
                beneficiaryReference.setText(getTransferState().destinationCountry);
            }
        }
        if (!NullableStrings.isNullOrEmpty(getTransferState().memo)) {
            memo.setText(getTransferState().memo);
        }
        if (!NullableStrings.isNullOrEmpty(getTransferState().purpose)) {
            clientMemo.setText(getTransferState().purpose);
        }
        // The payment count shows only when frequency is enabled, the type is not ONE_OFF and the
        // duration is NUMBER_OF_PAYMENTS. Example: with repeatCount 6 and locked set,
        // altNumTimesValue shows 6; when unlocked, the editable field shows 6 instead.
        if (numberOfPayments != null) {
            if (!frequencyDisabled) {
                if (!getTransferState().type.equals(TransferFrequency.ONE_OFF)
                    && getTransferState().status.equals(RecurrenceType.NUMBER_OF_PAYMENTS)) {
                    final String timesValue = Integer.toString(getTransferState().repeatCount);
                    if (locked) {
                        numberOfPaymentsLayout.setVisibility(View.GONE);
                        altNumberOfPaymentsLayout.setVisibility(View.VISIBLE);
                        altNumTimesValue.setText(timesValue);
                        altNumTimesValue.setContentDescription(getResources().getString(R.string.move_money_number_of_payments) + ". " + timesValue);
                    } else {
                        altNumberOfPaymentsLayout.setVisibility(View.GONE);
                        numberOfPaymentsLayout.setVisibility(View.VISIBLE);
                        numberOfPayments.getEditText().setText(timesValue);
                        numberOfPayments.setContentDescription(getResources().getString(R.string.move_money_number_of_payments) + ". " + timesValue + getResources().getString(R.string.access_edit_box));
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
        updateExchangeRateVisibility();
        notifyFormChanged();
    }

    /**
     * Builds the accessibility text from the From label, a full stop and space, the account
     * summary, and the double tap hint. With no source account, the spinner's visible text is left
     * as it was and the description holds only the label and the hint.
     */
    public final void updateSourceAccountSpinner() {
        final Account account = getTransferState().sourceAccount;
        final StringBuilder accountDescriptor = new StringBuilder();
        accountDescriptor.append(getResources().getString(R.string.move_money_from)).append(". ");
        if (account != null) {
            AccountDisplay display = AccountTextFormatter.describe(account, SessionManager.getEntitlementChecker(), getContext());
            String accountAmount = display.amount;
            String summary = display.contentDescription;
            accountDescriptor.append(summary);
            sourceAccountSpinner.setAccountInfo(AccountFormatter.displayAccount(account),
                    accountAmount, account.accountNumber, display.currency);
        }
        accountDescriptor.append(getResources().getString(R.string.access_double_tap_select));
        sourceAccountSpinner.setContentDescription(accountDescriptor);
    }

    /**
     * Keeps the current time of day, because only the year, month and day are set on a Calendar
     * taken from now. monthOfYear is zero-based, as both DatePicker and Calendar.MONTH use it.
     * After storing the date, the listener refreshes the views and announces the date spinner.
     */
    public final class EffectiveDatePickerListener implements DatePickerDialog.OnDateSetListener, Serializable {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            final Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            getTransferState().setDate(cal.getTime());
            refreshViews();
            AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(effectiveDateSpinner);
        }
    }

    /**
     * Shows the link when the transfer currency code differs, ignoring case, from the source
     * account's label. A missing amount, currency, code or source account hides it, and INVISIBLE
     * keeps its space in the layout. Example: EUR against USD shows it, while usd against USD
     * hides it.
     */
    public void updateExchangeRateVisibility() {
        if ((getTransferState().amount != null) && (getTransferState().amount.currency != null) && !NullableStrings.isNullOrEmpty(getTransferState().amount.currency.code)
                && (getTransferState().sourceAccount != null) && !getTransferState().amount.currency.code.equalsIgnoreCase(getTransferState().sourceAccount.label)) {
            exchangeRateLink.setVisibility(View.VISIBLE);
        } else {
            exchangeRateLink.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.exchangeRateLink)
    public void showExchangeRates() {
        // Opens the page from getFxRatesLink in a web view fragment titled with the exchange rate
        // string.
        navigateTo(DefaultWebViewFragment.newInstance(getFxRatesLink(), getActivity().getResources().getString(R.string.move_money_exchange_web_title)), true);
    }
}
