/*
 * Drives a money-transfer entry form shared by subclasses, which supply the transfer type, the
 * code-table requests, the form check and the destination field. onCreate reads per-type form
 * settings from the session config and sets the date bounds, and onViewCreated hides disabled
 * fields and wires amount formatting. onResume then either fetches bank codes, frequencies and
 * accounts, or goes straight to initializeForm and onDataReady. The three fetches report into
 * shared atomic counters, and onRequestCompleted builds the form once all three have finished, or
 * shows a retry overlay if any failed. In edit mode an existing transfer from the arguments fills
 * the form, and isDirty tracks changes so the continue button stays off until something differs.
 */
package com.obtelio.mobile.bud.movemoney.common;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.AccessibilityEventHelper;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DateUtils;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;
import com.obtelio.mobile.bud.common.EditAmount;
import com.obtelio.mobile.bud.common.EditTextCount;
import com.obtelio.mobile.bud.common.EditTextCountCreditMemo;
import com.obtelio.mobile.bud.common.EditTextCountView;
import com.obtelio.mobile.bud.common.EmptyTextWatcher;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.movemoney.transferfunds.PersonalTransferFragment;
import com.obtelio.mobile.volleyws.messages.models.accounts.HouseHold;

import app.session.SignInEventHandler;
import account.Account;
import app.dialogs.DialogFactory;
import app.config.PropertyTree;
import app.ui.dialog.DatePickerFragment;
import app.ui.dialog.DurationListDialog;
import display.AccountDisplay;
import display.AccountTextFormatter;
import app.rules.EntitlementChecker;
import app.errors2.ServiceError;
import account.format.AccountFormatter;
import app.endpoint.MoneyFormatter;
import app.ui.picker.AccountPickerDialog;
import app.ui.picker.CodePickerDialog;
import app.network.callbacks.SystemCodeService;
import app.network.callbacks.TransferAccountsService;
import app.network.callbacks.TransferCurrenciesService;
import app.session.SessionManager;
import app.util.NullableStrings;
import app.payments.pending.FrequencyOption;
import app.payments.pending.Money;
import app.payments.pending.Frequency;
import app.payments.pending.WireTransfer;
import app.transfer.model.TransferCategory;
import app.transfer.model.BillPayee;
import app.transfer.model.TransferFrequency;
import app.transfer.model.RecurrenceType;
import app.transfer.model.TransferType;
import app.root.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The type parameter is the destination kind; the shown code treats it as either a BillPayee or an
 * Account, depending on the transfer type.
 */
public abstract class BaseMoveMoneyFragment<T> extends BaseFragment {
   public static final int DEFAULT_STATE;
   public CodePickerDialog<FrequencyOption> bankCodeDialog;
   public CodePickerDialog<FrequencyOption> frequencyDialog;
   public DurationListDialog durationDialog;
   /**
    * Set by edits to the amount, date, memos and number of times, and cleared when a data load
    * finishes. In edit mode updateContinueButton enables the button only while this is true, and
    * allowsSomething reports it.
    */
   public boolean isDirty;
   /**
    * Amount model, taken from the existing transfer in edit mode. While it is set, the amount text
    * watcher parses each edit into it and marks the form dirty only when the model reports itself
    * dirty.
    */
   public Money amount;
   public SystemCodeService systemCodeService;
   public TransferAccountsService accountsService;
   public TransferCurrenciesService currenciesService;
   public WireTransfer existingTransfer;
   /**
    * True only when the arguments carry a transfer. It switches date and frequency locking, the
    * read-only number-of-times row and back-press handling.
    */
   public boolean isEditMode;
   /**
    * Read from the arguments; isScheduledTransfer and onViewCreated compare it against fixed
    * status strings to decide which pickers are locked.
    */
   public String recurringStatus;
   public int disabledColor;
   public int bodyTextColor4;
   public int bodyTextColor7;
   /**
    * True when the view was created without saved state; onResume only considers fetching data on
    * a first load.
    */
   public boolean isFirstLoad;
   /**
    * Per-type settings read in onCreate. Each one hides its field in onViewCreated and
    * initializeForm, and skips the matching request or listener.
    */
   public boolean effectiveDateDisabled;
   public boolean frequencyDisabled;
   public boolean bankCodeDisabled;
   public boolean transferMemoDisabled;
   public boolean clientMemoDisabled;
   public boolean creditMemoDisabled;
   public int clientMemoMaxLength;
   /**
    * Only read for personal transfers; when set, updateExchangeRateLink keeps the link hidden for
    * a PersonalTransferFragment even when the currencies differ.
    */
   public boolean exchangeRateRequired;
   /**
    * Counts finished fetches out of three: bank codes, frequencies and accounts. A disabled fetch
    * counts as finished at once. Both counters are replaced on each loadTransferData call.
    */
   public AtomicInteger completedRequests;
   public AtomicInteger failedRequests;
   @BindView(R.id.altNumTimesValue)
   TextView altNumTimesValue;
   @BindView(R.id.altNoOfTimesLayout)
   LinearLayout altSelectNumberOfTimes;
   @BindView(R.id.invalidAmountError)
   public TextView amt_error_text;
   /**
    * Read from config for bill-pay and personal transfers and left at 0 for other types; it sets
    * the length filter on the amount field.
    */
   public int amountMaxLength;
   @BindView(R.id.btn_goHome)
   protected TextView btn_goHome;
   public int creditMemoMaxLength;
   @BindView(R.id.client_msg_error_textView)
   protected TextView clientMemoError;
   @BindView(R.id.client_memo_layout)
   protected LinearLayout clientMemoLayout;
   @BindView(R.id.continue_btn)
   protected SpinnerButton continueButton;
   @BindView(R.id.currencySpinner)
   protected Spinner currencySpinner;
   @BindView(R.id.currencySpinnerLayout)
   protected View currencySpinnerLayout;
   @BindView(R.id.enter_amount_dialog)
   protected EditAmount editAmount;
   @BindView(R.id.editCreditMemo)
   protected EditTextCountCreditMemo editTextCountViewCreditMemo;
   @BindView(R.id.exchangeRateLink)
   protected TextView exchangeRateLink;
   @BindView(R.id.invalidFormError)
   public TextView form_error_text;
   @BindView(R.id.fragment_money_transfer_ll)
   protected LinearLayout fragment_money_transfer_ll;
   /**
    * Captured once in onCreate; it also becomes minDate and, for new transfers, the starting
    * effective date.
    */
   public Date today;
   /**
    * Filled from the accounts response only while resumed, and null until then; onResume uses a
    * null list to decide whether to fetch.
    */
   public ArrayList toAccounts;
   public ArrayList fromAccounts;
   public ArrayList extraAccounts;
   /**
    * Option lists built from code-table responses. initializeForm and findBankCode iterate them,
    * so they must be set before those run whenever the matching field is enabled.
    */
   public ArrayList<FrequencyOption> frequencyCodes;
   public ArrayList<FrequencyOption> bankCodes;
   @BindView(R.id.credit_memo_layout)
   protected LinearLayout linearLayoutCreditMemo;
   public Account fromAccount;
   @BindView(R.id.main_scroll_view_layout)
   protected ScrollView mainList;
   @BindView(R.id.memo_text_layout)
   protected LinearLayout memoLayout;
   @BindView(R.id.msg_error_textView)
   public TextView memo_error_text;
   @BindView(R.id.move_money_sub_title_textView)
   protected TextView moveMoneySubTitleTextView;
   /**
    * Destination, either a BillPayee or an Account depending on the transfer type; it is set
    * through setToAccount with an unchecked cast.
    */
   public T toAccount;
   @BindView(R.id.invalidNumOfPaymentsError)
   public TextView num_payment_error_text;
   public HouseHold sourceHousehold;
   @BindView(R.id.error_overlay_layout_rl)
   protected View overlay_fragment_container;
   public HouseHold destinationHousehold;
   /**
    * setEffectiveDate clamps every chosen date into the range from minDate to maxDate, and the
    * same three dates seed the date picker.
    */
   public Date effectiveDate;
   public Date minDate;
   public Date maxDate;
   @BindView(R.id.number_of_payments)
   protected LinearLayout selectNumberOfTimes;
   @BindView(R.id.selectWhen)
   protected CompoundSpinnerSelector selectWhen;
   @BindView(R.id.selectBankCode)
   protected CompoundSpinnerSelector spinnerSelectBankCode;
   @BindView(R.id.selectDuration)
   protected CompoundSpinnerSelector spinnerSelectDuration;
   @BindView(R.id.selectFrequency)
   protected CompoundSpinnerSelector spinnerSelectFrequency;
   @BindView(R.id.selectFromAccount)
   protected CompoundSpinnerSelector spinnerSelectFromAccount;
   @BindView(R.id.selectToAccount)
   protected CompoundSpinnerSelector spinnerSelectToAccount;
   @BindView(R.id.sub_title_layout)
   protected RelativeLayout subTitleLayout;
   @BindView(R.id.editClientMemo)
   protected EditTextCountView textClientMemo;
   @BindView(R.id.textInputNumOfPayments)
   protected TextInputLayout textInputNumOfPayments;
   @BindView(R.id.editTextCountMessage)
   protected EditTextCount textMemo;
   @BindView(R.id.credit_memo_msg_error_textView)
   protected TextView textViewCreditMemoErrorMessage;
   @BindView(R.id.textInputAmount)
   protected TextInputLayout txtInputAmount;
   @BindView(R.id.txtNoEligibleAccnts)
   protected TextView txtNoEligibleAccnts;
   @BindView(R.id.enter_no_of_times_dialog)
   protected EditText txtNumberOfPayments;
   public FrequencyOption selectedBankCode;
   @BindView(R.id.invalidWhenError)
   public TextView when_error_text;
   public AccountPickerDialog<Account> fromAccountDialog;
   public AccountPickerDialog<Account> toAccountDialog;
   /**
    * Set in onResume and initializeForm and cleared in onPause. Fetch callbacks drop their results
    * while it is false, and the retry overlay is shown only when it is true.
    */
   public boolean isResumed = false;
   /**
    * Lets initializeForm copy the existing transfer into the form once; later calls only rebuild
    * the dialogs and refresh the views.
    */
   public boolean isFirstSetup = true;
   public RecurrenceType duration = RecurrenceType.ONGOING;
   /**
    * DEFAULT stands for a one-time transfer. Any other option makes isRecurring true and reveals
    * the duration picker.
    */
   public FrequencyOption selectedFrequency = FrequencyOption.DEFAULT;
   /**
    * These two flags guard the account fetch and the account refreshes; showFromAccount is fixed
    * to true by the constructor.
    */
   public boolean showToAccount = true;
   public final boolean showFromAccount;
   /**
    * Starts at 1. setNumberOfPayments sets it from text, giving 0 for blank or zero input, and
    * setDuration puts it back to 1 for ongoing transfers.
    */
   public int numberOfPayments;
   /**
    * Written by all three memo listeners, so it holds the result for whichever memo changed last.
    */
   public boolean memoValid;

   static {
      DEFAULT_STATE = 0;
   }

   public BaseMoveMoneyFragment() {
      this.showFromAccount = true;
      this.numberOfPayments = 1;
      this.memoValid = false;
   }

   /**
    * Shows and enables the currency choice only once a source account is chosen. Without one, the
    * spinner goes back to its first item, is disabled and hidden, and its layout is removed. The
    * spinner is optional in the layout, but currencySpinnerLayout has to be bound.
    */
   public void updateCurrencySpinner() {
      if (this.fromAccount != null) {
         Spinner currencySpinner = this.currencySpinner;
         if (currencySpinner != null) {
            currencySpinner.setEnabled(true);
            this.currencySpinner.setVisibility(View.VISIBLE);
         }
         this.currencySpinnerLayout.setVisibility(View.VISIBLE);
         return;
      }
      Spinner currencySpinner = this.currencySpinner;
      if (currencySpinner != null) {
         currencySpinner.setSelection(0);
         this.currencySpinner.setEnabled(false);
         this.currencySpinner.setVisibility(View.INVISIBLE);
      }
      this.currencySpinnerLayout.setVisibility(View.GONE);
   }

   /**
    * In edit mode the alternate row, which shows the count as plain text in altNumTimesValue,
    * stands in for the editable field. The two rows are never visible at the same time.
    */
   public final void setNumberOfTimesVisible(Boolean visible) {
      if (visible) {
         if (this.isEditMode) {
            this.altSelectNumberOfTimes.setVisibility(View.VISIBLE);
            this.selectNumberOfTimes.setVisibility(View.GONE);
         } else {
            this.selectNumberOfTimes.setVisibility(View.VISIBLE);
            this.altSelectNumberOfTimes.setVisibility(View.GONE);
         }
      } else {
         this.selectNumberOfTimes.setVisibility(View.GONE);
         this.altSelectNumberOfTimes.setVisibility(View.GONE);
      }
   }

   /**
    * Compares the destination currency with the source account's label field, ignoring case; the
    * destination currency is BillPayee.currency or the Account's label. For example, a source
    * label of CAD and a payee currency of USD show the link, unless this is a
    * PersonalTransferFragment with exchangeRateRequired set. Equal currencies hide it. Nothing
    * changes until both accounts are chosen.
    */
   public final void updateExchangeRateLink() {
      if (this.getFromAccount() != null && this.getToAccount() != null) {
         T destination = this.getToAccount();
         String toCurrency = destination instanceof BillPayee ? ((BillPayee) destination).currency
               : destination instanceof Account ? ((Account) destination).label : null;
         if (!toCurrency.equalsIgnoreCase(this.getFromAccount().label)) {
            if (this instanceof PersonalTransferFragment && this.exchangeRateRequired) {
               this.exchangeRateLink.setVisibility(View.INVISIBLE);
            } else {
               this.exchangeRateLink.setVisibility(View.VISIBLE);
            }
         } else {
            this.exchangeRateLink.setVisibility(View.INVISIBLE);
         }
      }
   }

   @Override
   public final boolean allowsSomething(boolean value) {
      return this.isDirty;
   }

   /**
    * True only for non-empty text whose parsed amount is above zero, so a field holding zero
    * returns false.
    */
   public final boolean hasAmount() {
      EditAmount editAmount = this.editAmount;
      return !editAmount.getText().toString().isEmpty() && editAmount.getAmount() > 0L;
   }

   /**
    * Reads cents through getEnteredAmount, so it has the same precondition that the field holds
    * digits. A zero or negative amount fills the error text, prefixes the spoken description with
    * the error word and announces it after a delay.
    */
   public final boolean validateAmount() {
      boolean valid;
      if (this.getEnteredAmount().cents <= 0L) {
         String message = this.getString(R.string.move_money_amount_error);
         this.amt_error_text.setText(message);
         this.amt_error_text.setContentDescription(this.getString(R.string.error) + ". " + message);
         valid = false;
         this.amt_error_text.setVisibility(View.VISIBLE);
         AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(this.amt_error_text);
      } else {
         valid = true;
      }
      return valid;
   }

   public final void updateContinueButton() {
      boolean formValid = this.isFormValid();
      // Groups as (formValid && isEditMode) ? isDirty : formValid. A new transfer enables the
      // button whenever isFormValid holds. An edited transfer also needs a change, so a valid but
      // untouched edit stays disabled, and an invalid form is disabled in both modes.
      boolean enabled = formValid && this.isEditMode ? this.isDirty : formValid;
      this.continueButton.setEnabled(enabled);
   }

   @Override
   public void onCreate(Bundle bundle) {
      // Must run before onViewCreated, which reads the disabled flags set here.
      super.onCreate(bundle);
      Bundle arguments = this.getArguments();
      // Edit mode comes only from a "transfer" argument. The fragment keeps what copy() returns,
      // and the memo listeners later write their edits into that instance.
      if (arguments != null && arguments.containsKey("transfer")) {
         this.existingTransfer = ((WireTransfer) arguments.getSerializable("transfer")).copy();
         this.recurringStatus = arguments.getString("recurringStatus");
         this.isEditMode = true;
      }
      PropertyTree properties = SessionManager.getInstance().config;
      // Only bill-pay and personal transfers read config; other types get every field enabled and
      // length limits left at 0. Bill pay never reads the exchange-rate or credit-memo keys, so
      // those flags keep their false defaults.
      switch (this.getTransferType()) {
         case BILLPAY_TRANSFER:
            this.effectiveDateDisabled = properties.getBoolean("billpay_transfer.form.EFFECTIVE_DATE.disabled");
            this.frequencyDisabled = properties.getBoolean("billpay_transfer.form.FREQUENCY.disabled");
            this.bankCodeDisabled = properties.getBoolean("billpay_transfer.form.BANK_CODE.disabled");
            this.transferMemoDisabled = properties.getBoolean("billpay_transfer.form.TRANSFER_MEMO.disabled");
            this.clientMemoDisabled = properties.getBoolean("billpay_transfer.form.CLIENT_MEMO.disabled");
            this.clientMemoMaxLength = properties.getInt("billpay_transfer.form.CLIENT_MEMO.maxLength");
            this.amountMaxLength = properties.getInt("billpay_transfer.form.AMOUNT.maxLength");
            break;
         case PERSONAL_TRANSFER:
            this.effectiveDateDisabled = properties.getBoolean("personal_transfer.form.EFFECTIVE_DATE.disabled");
            this.frequencyDisabled = properties.getBoolean("personal_transfer.form.FREQUENCY.disabled");
            this.bankCodeDisabled = properties.getBoolean("personal_transfer.form.BANK_CODE.disabled");
            this.transferMemoDisabled = properties.getBoolean("personal_transfer.form.TRANSFER_MEMO.disabled");
            this.exchangeRateRequired = properties.getBoolean("personal_transfer.form.EXCHANGE_RATE.required");
            this.creditMemoDisabled = properties.getBooleanOrTrue("personal_transfer.form.CREDIT_MEMO.disabled");
            // The credit memo length is read only when the field is enabled; otherwise it stays 0.
            if (!this.creditMemoDisabled) {
               this.creditMemoMaxLength = properties.getInt("personal_transfer.form.CREDIT_MEMO.maxLength");
            }
            this.clientMemoDisabled = properties.getBoolean("personal_transfer.form.CLIENT_MEMO.disabled");
            this.clientMemoMaxLength = properties.getInt("personal_transfer.form.CLIENT_MEMO.maxLength");
            this.amountMaxLength = properties.getInt("personal_transfer.form.AMOUNT.maxLength");
            break;
         default:
            this.effectiveDateDisabled = false;
            this.frequencyDisabled = false;
            this.bankCodeDisabled = false;
            this.transferMemoDisabled = false;
            this.exchangeRateRequired = false;
            this.clientMemoDisabled = false;
            this.creditMemoDisabled = false;
            break;
      }
      this.today = new Date();
      Calendar tomorrow = Calendar.getInstance();
      tomorrow.add(Calendar.DATE, 1);
      tomorrow.getTime();
      // An edited transfer starts at its stored date. initializeForm later passes it through
      // setEffectiveDate, so a stored date earlier than today becomes minDate once it is shown.
      if (this.isEditMode) {
         this.effectiveDate = this.existingTransfer.effectiveDate;
      } else {
         this.effectiveDate = this.today;
      }
      // minDate keeps the current time of day. maxDate is the same calendar day three years ahead,
      // cut back to midnight. At 15:30 on a given day, maxDate is
      // 00:00 on that day three years later.
      Date date = this.minDate = this.today;
      Calendar threeYearsLater = Calendar.getInstance();
      threeYearsLater.setTime(date);
      threeYearsLater.add(Calendar.YEAR, 3);
      Date limit = threeYearsLater.getTime();
      Calendar startOfDay = Calendar.getInstance();
      startOfDay.setTime(limit);
      // Clearing AM_PM as well as HOUR gives midnight rather than noon.
      startOfDay.set(Calendar.HOUR, 0);
      startOfDay.set(Calendar.MINUTE, 0);
      startOfDay.set(Calendar.SECOND, 0);
      startOfDay.set(Calendar.MILLISECOND, 0);
      startOfDay.set(Calendar.AM_PM, 0);
      this.maxDate = startOfDay.getTime();
      // Created here and cancelled in onStop; loadTransferData issues all of its requests through
      // them.
      this.systemCodeService = new SystemCodeService(this.getContext());
      this.accountsService = new TransferAccountsService(this.getContext());
      this.currenciesService = new TransferCurrenciesService(this.getContext());
      // The spinner started here is faded out by onRequestCompleted, or earlier by loadAccounts
      // when hideLoadingWhenDone is set.
      this.baseActivity.showLoadingSpinner();
   }

   public final boolean isMemoCounterEnabled() {
      return this.textMemo.isCounterEnabled();
   }

   @Override
   public void onPause() {
      // Clearing the flag first makes callbacks that arrive while paused drop their results.
      this.isResumed = false;
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.isResumed = true;
      // A non-null amount together with a source account means form state survived from an earlier
      // pass, so the views are refreshed from the fields rather than cleared.
      Money amount = this.amount;
      boolean showFromAccount = this.showFromAccount;
      if (amount != null && this.fromAccount != null) {
         if (showFromAccount) {
            this.updateFromAccount();
         }
         if (this.showToAccount) {
            this.refreshToAccounts();
         }
         this.applyBankCode();
         if (!this.effectiveDateDisabled) {
            Date effectiveDate = this.effectiveDate;
            if (effectiveDate != null) {
               this.setEffectiveDate(effectiveDate);
            }
         }
         this.updateCurrencySpinner();
         WireTransfer transfer = this.existingTransfer;
         if (transfer != null) {
            this.textMemo.setText(transfer.memo);
            this.textClientMemo.setText(this.existingTransfer.clientMemo);
            EditTextCountCreditMemo editTextCountViewCreditMemo = this.editTextCountViewCreditMemo;
            if (editTextCountViewCreditMemo != null) {
               editTextCountViewCreditMemo.setText(this.existingTransfer.creditMemo);
            }
         }
      }
      // Data is fetched only on a first load when an enabled list is still missing; otherwise the
      // form is built from the fields at hand. For example, a first load with bank codes disabled
      // and frequency codes already set still fetches if fromAccounts is null.
      if (this.isFirstLoad && (!this.bankCodeDisabled && this.bankCodes == null
            || !this.frequencyDisabled && this.frequencyCodes == null
            || showFromAccount && this.fromAccounts == null
            || this.showToAccount && this.toAccounts == null)) {
         this.loadTransferData();
      } else {
         this.initializeForm();
         this.onDataReady();
      }
      // Runs after either branch. On the fetch branch it uses the current selections until the
      // data arrives and initializeForm runs.
      this.updateFrequencyVisibility();
   }

   // Runs after each of the three data requests; acts once all of them have finished.
   public final synchronized void onRequestCompleted() {
      // A callback that arrives after the fragment is detached does nothing.
      if (!this.isAdded()) {
         return;
      }
      // All three fetches, disabled ones included, must have counted before anything happens. If
      // one of the three failed, the retry overlay appears instead of the form.
      if (this.completedRequests.get() == 3) {
         if (this.failedRequests.get() == 0) {
            this.isDirty = false;
            this.initializeForm();
            this.onDataReady();
            this.baseActivity.fadeOutSpinner();
         } else {
            this.isDirty = false;
            this.baseActivity.fadeOutSpinner();
            // The overlay and retry button are set up only while resumed. When paused, the spinner
            // still fades but no retry is offered.
            if (this.isResumed) {
               this.txtNoEligibleAccnts.setText(this.getString(R.string.move_money_accounts_fetch_error));
               this.overlay_fragment_container.setVisibility(View.VISIBLE);
               this.btn_goHome.setText(this.getString(R.string.move_money_try_again));
               // Retry hides the overlay, restarts the spinner and reissues all three requests
               // with fresh counters.
               this.btn_goHome.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public final void onClick(View view) {
                     BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
                     fragment.overlay_fragment_container.setVisibility(View.GONE);
                     fragment.baseActivity.showLoadingSpinner();
                     fragment.loadTransferData();
                  }
               });
            }
         }
      }
   }

   /**
    * The duration spinner shows only for a recurring frequency. The number-of-times row shows when
    * the frequency is recurring and either the layout has no duration spinner or the duration is
    * NUMBER_OF_PAYMENTS. A recurring option with ONGOING hides the row, a recurring option with
    * NUMBER_OF_PAYMENTS shows it, and the one-time default hides both.
    */
   public final void updateFrequencyVisibility() {
      CompoundSpinnerSelector spinnerSelectDuration = this.spinnerSelectDuration;
      boolean hasDuration = false;
      FrequencyOption defaultOption = FrequencyOption.DEFAULT;
      if (spinnerSelectDuration != null) {
         if (!this.selectedFrequency.equals(defaultOption)) {
            this.spinnerSelectDuration.setVisibility(View.VISIBLE);
         } else {
            this.spinnerSelectDuration.setVisibility(View.GONE);
         }
      }
      if (this.spinnerSelectDuration == null && !this.selectedFrequency.equals(defaultOption)) {
         this.setNumberOfTimesVisible(Boolean.TRUE);
      } else {
         // hasDuration never changes, so durationShown is simply whether the duration spinner is
         // bound.
         boolean durationShown = this.spinnerSelectDuration != null ? true : hasDuration;
         if (!this.selectedFrequency.equals(defaultOption) & durationShown
               && this.duration.equals(RecurrenceType.NUMBER_OF_PAYMENTS)) {
            this.setNumberOfTimesVisible(Boolean.TRUE);
         } else {
            this.setNumberOfTimesVisible(Boolean.FALSE);
         }
      }
   }

   @Override
   public final void onStop() {
      super.onStop();
      // Cancels outstanding requests on all three services whenever the fragment stops.
      this.systemCodeService.cancel();
      this.accountsService.cancel();
      this.currenciesService.cancel();
   }

   public final void loadTransferData() {
      // Fresh counters for each load, so a retry starts counting from zero.
      this.completedRequests = new AtomicInteger(0);
      this.failedRequests = new AtomicInteger(0);
      if (!this.bankCodeDisabled) {
         this.systemCodeService.fetchSystemCodes(this.createBankCodeRequest(), new SystemCodeService.CodeOptionsCallback() {
            @Override
            public final void onError(ServiceError error) {
               BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
               fragment.completedRequests.incrementAndGet();
               fragment.failedRequests.incrementAndGet();
               fragment.onRequestCompleted();
            }

            @Override
            public final void onCodeOptions(ArrayList list) {
               BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
               // Results are kept only while resumed, but the request still counts as completed
               // rather than failed. A paused fragment can therefore reach three completions with
               // its lists still null.
               if (fragment.isResumed) {
                  fragment.bankCodes = new ArrayList<>();
                  Iterator iterator = list.iterator();
                  while (iterator.hasNext()) {
                     Frequency code = (TransferCategory) iterator.next();
                     fragment.bankCodes.add(new FrequencyOption(code.description, code.code));
                  }
                  String defaultBankCode;
                  // Preselects the configured default bank code for the transfer type.
                  // findBankCode gives null when no fetched code matches it, and an empty default
                  // leaves the selection alone.
                  switch (fragment.getTransferType()) {
                     case BILLPAY_TRANSFER:
                        defaultBankCode = SessionManager.getInstance().config.getString("billpay_transfer.defaults.bank_code");
                        break;
                     case PERSONAL_TRANSFER:
                        defaultBankCode = SessionManager.getInstance().config.getString("personal_transfer.defaults.bank_code");
                        break;
                     default:
                        defaultBankCode = "";
                        break;
                  }
                  if (!StringUtils.isEmpty(defaultBankCode)) {
                     fragment.selectedBankCode = fragment.findBankCode(defaultBankCode);
                  }
               }
               fragment.completedRequests.incrementAndGet();
               fragment.onRequestCompleted();
            }
         });
      } else {
         // A disabled field counts as a finished request so that the total can still reach three.
         this.completedRequests.incrementAndGet();
         this.onRequestCompleted();
      }
      if (!this.frequencyDisabled) {
         this.systemCodeService.fetchSystemCodes(this.createFrequencyRequest(), new SystemCodeService.PlainLabelsCallback() {
            @Override
            public final void onError(ServiceError error) {
               BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
               fragment.completedRequests.incrementAndGet();
               fragment.failedRequests.incrementAndGet();
               fragment.onRequestCompleted();
            }

            @Override
            public final void onLabels(ArrayList list) {
               BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
               if (fragment.isResumed) {
                  fragment.frequencyCodes = new ArrayList<>();
                  Iterator iterator = list.iterator();
                  while (iterator.hasNext()) {
                     Frequency code = (TransferFrequency) iterator.next();
                     fragment.frequencyCodes.add(new FrequencyOption(code.description, code.code));
                  }
               }
               fragment.completedRequests.incrementAndGet();
               fragment.onRequestCompleted();
            }
         });
      } else {
         this.completedRequests.incrementAndGet();
         this.onRequestCompleted();
      }
      // In edit mode with several households, accounts come from the transfer's source household,
      // and the spinner fades as soon as they arrive. Otherwise the session's household is used.
      if (this.isEditMode && BaseFragment.hasMultipleHouseholds()) {
         HouseHold household = this.existingTransfer.sourceHousehold;
         if (household != null && !StringUtils.isEmpty(household.getHouseHoldId())) {
            this.loadAccounts(this.existingTransfer.sourceHousehold.getHouseHoldId(), true);
            return;
         }
      }
      this.loadAccounts(SessionManager.getInstance().getHouseholdId(), false);
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      // Relies on the flags that onCreate set.
      if (this.bankCodeDisabled) {
         this.spinnerSelectBankCode.setVisibility(View.GONE);
      }
      if (this.frequencyDisabled) {
         this.spinnerSelectFrequency.setVisibility(View.GONE);
      }
      if (this.effectiveDateDisabled) {
         this.selectWhen.setVisibility(View.GONE);
      }
      if (this.transferMemoDisabled) {
         this.textMemo.setVisibility(View.GONE);
      }
      if (this.clientMemoDisabled) {
         this.clientMemoLayout.setVisibility(View.GONE);
      }
      Context context = this.getActivity();
      this.disabledColor = context.getColor(R.color.button_disabled_text);
      this.bodyTextColor4 = this.getActivity().getColor(R.color.body_text_4);
      this.bodyTextColor7 = this.getActivity().getColor(R.color.body_text_7);
      if (this.isEditMode) {
         // A scheduled transfer being edited keeps its date and duration, so both pickers are
         // disabled and greyed out. This applies only when both the date and frequency fields are
         // enabled.
         if (this.isScheduledTransfer() && !this.effectiveDateDisabled && !this.frequencyDisabled) {
            this.selectWhen.setEnabled(false);
            this.selectWhen.getSpinner().setEnabled(false);
            this.selectWhen.setHeaderColor(this.disabledColor);
            this.selectWhen.setBodyColor(this.disabledColor);
            this.spinnerSelectDuration.setEnabled(false);
            this.spinnerSelectDuration.getSpinner().setEnabled(false);
            this.spinnerSelectDuration.setHeaderColor(this.disabledColor);
            this.spinnerSelectDuration.setBodyColor(this.disabledColor);
         }
         // Groups as scheduled || (nonRecurringTransfer && frequency enabled). The frequency
         // picker is therefore locked for any scheduled transfer, and for a non-recurring one when
         // frequency is enabled.
         if (this.isScheduledTransfer() || "nonRecurringTransfer".equals(this.recurringStatus) && !this.frequencyDisabled) {
            this.spinnerSelectFrequency.setEnabled(false);
            this.spinnerSelectFrequency.getSpinner().setEnabled(false);
            this.spinnerSelectFrequency.setHeaderColor(this.disabledColor);
            this.spinnerSelectFrequency.setBodyColor(this.disabledColor);
         }
      }
      View fragment_money_transfer_ll = this.fragment_money_transfer_ll;
      // Together with focusable and clickable, this lets the container take accessibility focus.
      fragment_money_transfer_ll.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
      this.fragment_money_transfer_ll.setFocusable(true);
      this.fragment_money_transfer_ll.setClickable(true);
      // A null bundle marks a fresh view. With saved state, onResume builds the form from the
      // fields without fetching.
      this.isFirstLoad = bundle == null;
      // Formats the amount for editing on focus and back to currency text on focus loss, then
      // shows or hides the amount error.
      this.editAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public final void onFocusChange(View view, boolean hasFocus) {
            BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
            EditAmount editAmount = fragment.editAmount;
            int maxLength = fragment.amountMaxLength;
            int valid = 1;
            if (hasFocus) {
               // Filters held on the view are reused; without them, a length filter is first built
               // from amountMaxLength.
               InputFilter[] filters = editAmount.inputFilters;
               if (filters != null) {
                  editAmount.setFilters(filters);
               } else {
                  editAmount.setFilterLength(maxLength);
                  editAmount.setFilters(editAmount.inputFilters);
               }
               editAmount.setCursorVisible(true);
               String text = editAmount.getText().toString();
               // Text present on focus is parsed in dollars or cents, depending on centsDisabled,
               // and rewritten through formatAmount.
               if (!text.isEmpty()) {
                  editAmount.setText(editAmount.formatAmount(editAmount.centsDisabled
                        ? EditAmount.parseDollars(text) : EditAmount.parseCents(text)));
               }
            } else {
               // The filters are removed before the formatted amount is written back, so the
               // length limit only applies while the field has focus. On the next focus the limit
               // comes back from editAmount.inputFilters, or is built from amountMaxLength if none are
               // held.
               editAmount.setFilters(new InputFilter[0]);
               String text = editAmount.getText().toString();
               if (!text.isEmpty()) {
                  if (editAmount.centsDisabled) {
                     long cents = EditAmount.parseDollars(text);
                     editAmount.setText(editAmount.formatAmount(cents));
                     editAmount.setContentDescription(editAmount.formatAmount(cents));
                  } else {
                     long cents;
                     try {
                        // Commas become dots before parsing. The integer part is parsed first with
                        // parseIntegerOnly, then the text from the decimal separator on is parsed
                        // as a fraction. If the format's separator is a dot, "12,3" becomes
                        // "12.3": the whole part gives 1200 cents and ".3" gives 0.3, rounded to
                        // 30, for a total of 1230.
                        text = text.replace(",", ".");
                        Locale locale = Locale.CANADA;
                        DecimalFormat format;
                        if (locale == null) {
                           format = MoneyFormatter.createCurrencyFormat(MoneyFormatter.toCanadaLocale(locale), false);
                        } else {
                           format = MoneyFormatter.createCurrencyFormat(locale, false);
                        }
                        format.setParseIntegerOnly(true);
                        Number whole = 0;
                        // Text that starts with the separator, such as ".5", has no whole part, so
                        // only the fraction adds cents, giving 50.
                        if (!text.startsWith(String.valueOf(format.getDecimalFormatSymbols().getDecimalSeparator()))) {
                           whole = format.parse(text);
                           cents = whole.longValue() * 100L;
                        } else {
                           cents = 0L;
                        }
                        if (!editAmount.centsDisabled) {
                           format.setParseIntegerOnly(false);
                           Number fraction = 0.0F;
                           if (text.indexOf(format.getDecimalFormatSymbols().getDecimalSeparator()) > -1) {
                              String fractionText = text.substring(text.indexOf(format.getDecimalFormatSymbols()
                                    .getDecimalSeparator()));
                              if (!fractionText.equals(",")) {
                                 fraction = format.parse(fractionText);
                              }
                           }
                           // The fraction is converted through float before it is rounded to
                           // cents.
                           cents = whole.longValue() * 100L + Math.round(fraction.floatValue() * 100.0F);
                        }
                     } catch (ParseException e) {
                        // If the format cannot parse the text, BigDecimal tries it instead.
                        // setScale(2, 4) rounds half up, so "12.345" becomes 12.35 and then 1235
                        // cents. Text that BigDecimal rejects gives 0.
                        try {
                           cents = new BigDecimal(text).setScale(2, 4).movePointRight(2).intValue();
                        } catch (NumberFormatException e2) {
                           cents = 0L;
                        }
                     }
                     // The visible text and the spoken description come from formatCurrency with
                     // different flags.
                     editAmount.setText(editAmount.formatCurrency(cents, false));
                     editAmount.setContentDescription(editAmount.formatCurrency(cents, true));
                  }
               }
               // On focus loss, empty text or a non-positive amount shows the amount error, and a
               // positive amount hides it.
               if (editAmount.errorView != null) {
                  if ((editAmount.getText().toString().isEmpty() || editAmount.getAmount() <= 0L ? 0 : valid) == 0) {
                     TextView errorText = (TextView) editAmount.errorView;
                     errorText.setText(editAmount.getContext().getString(R.string.move_money_amount_error));
                     errorText.setContentDescription(editAmount.getContext().getString(R.string.error) + ". "
                           + editAmount.getContext().getString(R.string.move_money_amount_error));
                     editAmount.errorView.setVisibility(View.VISIBLE);
                  } else {
                     editAmount.errorView.setVisibility(View.GONE);
                  }
               }
            }
         }
      });
      // Sets the initial length limit on the amount field from config.
      this.editAmount.setFilterLength(this.amountMaxLength);
   }

   public final Money getEnteredAmount() {
      // Removes commas and dots and reads the remaining digits as cents, so the text needs exactly
      // two fraction digits: "1,234.50" gives 123450. Empty or non-digit text makes Long.parseLong
      // throw NumberFormatException.
      long parseLong = Long.parseLong(this.editAmount.getText().toString().replaceAll(",", "").replaceAll("\\.", ""));
      Spinner currencySpinner = this.currencySpinner;
      // The currency is the text of the spinner's selected item, or null when the layout has no
      // spinner.
      String currency = currencySpinner != null ? currencySpinner.getSelectedItem().toString() : null;
      return new Money(Long.valueOf(parseLong), currency);
   }

   /** A transfer recurs when a frequency other than the one-time default is chosen. */
   public final boolean isRecurring() {
      // A null selection, which FrequencyClickListener can store, counts as not recurring.
      return this.selectedFrequency != null && !this.selectedFrequency.equals(FrequencyOption.DEFAULT);
   }

   public final String getClientMemo() {
      return this.textClientMemo.getText().toString();
   }

   public final String getCreditMemo() {
      return this.editTextCountViewCreditMemo.getText().toString();
   }

   /**
    * Fetches both account lists for one household; the response's payload becomes toAccounts and
    * its target becomes fromAccounts. Each outcome adds one completion, and an error also adds one
    * failure. When hideLoadingWhenDone is set, the spinner fades after this request even if the
    * other two are still pending.
    */
   public final void loadAccounts(String householdId, boolean hideLoadingWhenDone) {
      if (this.showFromAccount) {
         this.accountsService.fetchTransferAccounts(this.getTransferType(), householdId, new TransferAccountsService.PayeeResultCallback() {
            @Override
            public final void onError(ServiceError error) {
               BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
               fragment.completedRequests.incrementAndGet();
               fragment.failedRequests.incrementAndGet();
               fragment.onRequestCompleted();
               if (hideLoadingWhenDone) {
                  fragment.baseActivity.fadeOutSpinner();
               }
            }

            @Override
            public final void onPayee(SignInEventHandler result) {
               BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
               if (fragment.isResumed) {
                  fragment.toAccounts = new ArrayList<>();
                  fragment.fromAccounts = new ArrayList<>();
                  fragment.toAccounts.addAll((List) result.payload);
                  fragment.fromAccounts.addAll((List) result.target);
               }
               // The dialogs are set up even when the results were dropped, using whatever lists
               // are already held.
               fragment.setupFromAccountDialog();
               fragment.setupToAccountDialog(fragment.toAccounts);
               fragment.completedRequests.incrementAndGet();
               fragment.onRequestCompleted();
               if (hideLoadingWhenDone) {
                  fragment.baseActivity.fadeOutSpinner();
               }
            }
         });
      } else {
         this.completedRequests.incrementAndGet();
         this.onRequestCompleted();
      }
   }

   /**
    * Subclass check that updateContinueButton runs after every relevant edit.
    */
   public abstract boolean isFormValid();

   public final String getTransferMemo() {
      return this.textMemo.getText().toString();
   }

   @OnClick(2131296617)
   public void continueClicked() {
      // Clearing focus on the amount runs its focus-loss formatting, so the text is in currency
      // form before the amount is read.
      this.setLoading(Boolean.TRUE, this.continueButton);
      this.editAmount.clearFocus();
   }

   /**
    * Code-table request for bank codes, used only when bank codes are enabled.
    */
   public abstract Frequency.CodeTable createBankCodeRequest();

   @OnClick(2131297331)
   public void durationClicked() {
      // Clears focus on the amount first so its formatting runs, then opens the duration picker
      // and marks the current duration as selected.
      this.editAmount.clearFocus();
      FragmentManager fragmentManager = this.getParentFragmentManager();
      this.durationDialog.show(fragmentManager, this.getResources().getString(R.string.duration_transfers));
      this.durationDialog.selectedDuration = this.duration;
   }

   public abstract Frequency.CodeTable createFrequencyRequest();

   public final String getNumberOfPayments() {
      // ONGOING gives "0"; otherwise the typed text is returned, or "1" when the field is blank.
      // For example, NUMBER_OF_PAYMENTS with an empty field gives "1".
      return this.duration == RecurrenceType.ONGOING ? "0"
            : this.txtNumberOfPayments.getText() != null && !this.txtNumberOfPayments.getText().toString().isEmpty()
            ? this.txtNumberOfPayments.getText().toString() : "1";
   }

   @OnClick(2131297332)
   public void frequencyClicked() {
      // Clears focus on the amount so it is formatted, then opens the frequency picker built in
      // initializeForm.
      this.editAmount.clearFocus();
      FragmentManager fragmentManager = this.getParentFragmentManager();
      this.frequencyDialog.show(fragmentManager, this.getResources().getString(R.string.move_money_frequency_dialog_title));
   }

   @OnClick(2131297333)
   public void fromAccountsFieldClicked() {
      // Opens the picker only when accounts are loaded and the dialog exists; otherwise it shows a
      // no-accounts message.
      this.editAmount.clearFocus();
      ArrayList fromAccounts = this.fromAccounts;
      if (fromAccounts != null && fromAccounts.size() > 0) {
         AccountPickerDialog<Account> fromAccountDialog = this.fromAccountDialog;
         if (fromAccountDialog != null) {
            fromAccountDialog.show(this.getParentFragmentManager(), this.getResources().getString(R.string.send_money_from_which_account));
            return;
         }
      }
      DialogFactory.showActionDialog(this.getActivity(), null, this.getResources().getString(R.string.send_money_error_no_from_accounts), null,
            this.getResources().getString(R.string.ok)).show();
   }

   public Account getFromAccount() {
      return this.fromAccount;
   }

   public T getToAccount() {
      return this.toAccount;
   }

   public abstract TransferType getTransferType();

   public final boolean isScheduledTransfer() {
      // Only these two status strings count as scheduled; any other value, including null, does
      // not.
      return "recurringTransfer".equals(this.recurringStatus) || "singleInstance".equals(this.recurringStatus);
   }

   public final void applyNumberOfPayments() {
      // Commits the typed count through setNumberOfPayments and hides the keyboard. It runs on
      // focus loss and on the Done key.
      this.setNumberOfPayments(this.txtNumberOfPayments.getText().toString());
      ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
            .hideSoftInputFromWindow(this.txtNumberOfPayments.getWindowToken(), 0);
   }

   /**
    * Hook called right after initializeForm, either from onResume or once all requests succeed; it
    * does nothing here.
    */
   public void onDataReady() {
   }

   public final void applyAmount() {
      // Writes the model's display text into the field; with no model, the field is left as it is.
      Money amount = this.amount;
      if (amount != null) {
         this.editAmount.setText(amount.getDisplayAmount());
      }
   }

   public final void setupFromAccountDialog() {
      // Builds the picker on first use and gives it the list and current selection; a null or
      // empty list leaves it unchanged.
      ArrayList fromAccounts = this.fromAccounts;
      if (fromAccounts != null && !fromAccounts.isEmpty()) {
         if (this.fromAccountDialog == null) {
            this.fromAccountDialog = new AccountPickerDialog<>();
         }
         AccountPickerDialog<Account> fromAccountDialog = this.fromAccountDialog;
         fromAccountDialog.items = this.fromAccounts;
         Account fromAccount = this.fromAccount;
         if (fromAccount != null) {
            fromAccountDialog.selectedItem = fromAccount;
         }
      }
   }

   public final void applyBankCode() {
      // Only the code's label is shown; without a selection the field keeps its previous text.
      FrequencyOption selectedBankCode = this.selectedBankCode;
      if (selectedBankCode != null) {
         this.spinnerSelectBankCode.setAccountInfo(selectedBankCode.label, null, null, null);
      }
   }

   @OnClick(2131296740)
   public void onEnterAmountClick(View view) {
      // Clearing focus formats the amount, then the keyboard is hidden and the button is
      // rechecked.
      view.clearFocus();
      ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
            .hideSoftInputFromWindow(this.editAmount.getWindowToken(), 0);
      this.updateContinueButton();
   }

   @OnClick(2131296741)
   public void onNoOfTimesClicked() {
      // Touching the number-of-times field counts as a change even before any text is typed.
      this.isDirty = true;
   }

   @OnClick(2131297342)
   public void onWhenClicked() {
      // Clears focus on the amount so it is formatted, and hides the keyboard before the picker
      // opens.
      this.editAmount.clearFocus();
      ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
            .hideSoftInputFromWindow(this.editAmount.getWindowToken(), 0);
      // Hands the current date, the bounds and a listener to DatePickerFragment through its
      // arguments; the listener goes in with putSerializable. The chosen date comes back through
      // DateSetListener into setEffectiveDate.
      DateSetListener listener = new DateSetListener();
      Date effectiveDate = this.effectiveDate;
      Date minDate = this.minDate;
      Date maxDate = this.maxDate;
      DatePickerFragment datePicker = new DatePickerFragment();
      Bundle bundle = new Bundle();
      bundle.putSerializable("DatePickerDialog.INIT_DATE", effectiveDate);
      bundle.putSerializable("DatePickerDialog.MIN_DATE", minDate);
      bundle.putSerializable("DatePickerDialog.MAX_DATE", maxDate);
      bundle.putSerializable("DatePickerDialog.DATEPICKER_SETDATE_LISTENER", listener);
      datePicker.setArguments(bundle);
      datePicker.show(this.getParentFragmentManager(), this.getResources().getString(R.string.send_money_select_your_recipient));
   }

   public void updateFromAccount() {
      // Builds the spoken description from the From label, then the account's description when one
      // is chosen, then the double-tap hint. With no account, only the label and hint are set and
      // the displayed account info is left unchanged.
      if (this.showFromAccount) {
         StringBuilder builder = new StringBuilder();
         builder.append(this.getResources().getString(R.string.move_money_from));
         builder.append(". ");
         if (this.fromAccount != null) {
            EntitlementChecker checker = SessionManager.getEntitlementChecker();
            AccountDisplay display = AccountTextFormatter.describe(this.fromAccount, checker, this.getContext());
            String headerText = display.amount;
            builder.append(display.contentDescription);
            this.spinnerSelectFromAccount.setAccountInfo(AccountFormatter.displayAccount(this.getFromAccount()), headerText,
                  this.getFromAccount().accountNumber, display.currency);
         }
         StringBuilder description = builder.append(this.getResources().getString(R.string.access_double_tap_select));
         this.spinnerSelectFromAccount.setContentDescription(description);
      }
   }

   /**
    * Subclass redraws the destination field; called from onResume and initializeForm.
    */
   public abstract void refreshToAccounts();

   public final void setupToAccountDialog(List<Account> accounts) {
      // A null list does nothing, and an empty one creates the dialog without giving it items. The
      // current destination is cast to Account when it is set as the selection.
      if (accounts != null) {
         if (this.toAccountDialog == null) {
            this.toAccountDialog = new AccountPickerDialog<>();
         }
         if (!accounts.isEmpty()) {
            AccountPickerDialog<Account> toAccountDialog = this.toAccountDialog;
            toAccountDialog.items = accounts;
            T toAccount = this.toAccount;
            if (toAccount != null) {
               toAccountDialog.selectedItem = (Account) toAccount;
            }
         }
      }
   }

   public final FrequencyOption findBankCode(String code) {
      // Linear search comparing codes with equals; the first match wins and null means none
      // matched. bankCodes must be non-null.
      for (FrequencyOption option : this.bankCodes) {
         if (option.code.equals(code)) {
            return option;
         }
      }
      return null;
   }

   @OnClick(2131297328)
   public void selectBankCodeClicked() {
      // Clears focus on both text fields so their focus-loss handlers run. The picker opens only
      // when codes are loaded and the dialog exists; otherwise a no-codes message is shown.
      this.editAmount.clearFocus();
      this.txtNumberOfPayments.clearFocus();
      ArrayList<FrequencyOption> bankCodes = this.bankCodes;
      if (bankCodes != null && bankCodes.size() > 0) {
         CodePickerDialog<FrequencyOption> bankCodeDialog = this.bankCodeDialog;
         if (bankCodeDialog != null) {
            bankCodeDialog.show(this.getParentFragmentManager(), this.getResources().getString(R.string.move_money_bank_code_dialog_title));
            return;
         }
      }
      DialogFactory.showActionDialog(this.getActivity(), null, this.getResources().getString(R.string.send_money_error_no_bank_codes), null,
            this.getResources().getString(R.string.ok)).show();
   }

   @OnClick(2131296760)
   public void showExchangeRates() {
      // Opens the page from getFxRatesLink in a web view and adds it to the back stack.
      this.navigateTo(DefaultWebViewFragment.newInstance(this.getFxRatesLink(),
            this.getActivity().getResources().getString(R.string.move_money_exchange_web_title)), true);
   }

   public void setupListeners() {
      // Expects the dialogs built by initializeForm: fromAccountDialog always, bankCodeDialog when
      // bank codes are on, and frequencyDialog and durationDialog when frequency is on.
      // initializeForm builds new dialogs on each call, so this must run again after it for the
      // listeners to sit on the current dialogs.
      this.fromAccountDialog.dismissListener = new FromAccountClickListener();
      if (!this.bankCodeDisabled) {
         this.bankCodeDialog.dismissListener = new BankCodeClickListener();
      }
      if (!this.frequencyDisabled) {
         this.frequencyDialog.dismissListener = new FrequencyClickListener();
         this.txtNumberOfPayments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
               if (!hasFocus) {
                  // Leaving the field commits the typed count.
                  BaseMoveMoneyFragment.this.applyNumberOfPayments();
               }
            }
         });
         this.txtNumberOfPayments.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
               // Returning false leaves the keyboard's default handling in place.
               if (actionId == EditorInfo.IME_ACTION_DONE) {
                  BaseMoveMoneyFragment.this.applyNumberOfPayments();
               }
               return false;
            }
         });
         this.durationDialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialog) {
               BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
               fragment.updateContinueButton();
               // The duration goes through setDuration, which may reset the count, and then row
               // visibility is recomputed.
               fragment.setDuration(fragment.durationDialog.selectedDuration);
               fragment.updateFrequencyVisibility();
            }
         };
      }
      // With an amount model, an edit marks the form dirty only if the model reports a change;
      // with no model, any edit does. Blank text sets the model to zero cents.
      this.editAmount.addTextChangedListener(new EmptyTextWatcher() {
         @Override
         public final void afterTextChanged(Editable editable) {
            BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
            if (fragment.amount != null) {
               if (NullableStrings.isNullOrEmpty(editable.toString())) {
                  fragment.amount.setCents(0L);
               } else {
                  fragment.amount.parseAmount(editable.toString());
               }
               if (fragment.amount.dirty) {
                  fragment.isDirty = true;
               }
            } else {
               fragment.isDirty = true;
            }
            fragment.updateContinueButton();
         }

         @Override
         public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
            int state = BaseMoveMoneyFragment.DEFAULT_STATE;
            BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
            // Every keystroke refreshes the spoken amount and hides the error that validateAmount
            // or focus loss may have shown.
            fragment.updateAmountDescription();
            fragment.amt_error_text.setVisibility(View.GONE);
         }
      });
      this.editAmount.setErrorView(this.amt_error_text);
      if (!this.transferMemoDisabled) {
         // An edit counts as a change only when it differs from the stored memo, with null and
         // empty treated alike. A change is written into the held transfer, marks the form dirty
         // and reruns validation. Unchanged text skips validation and the button update.
         this.textMemo.setTextChangeListener(new EditTextCount.TextChangeCallback() {
            @Override
            public final void onTextChanged() {
               BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
               WireTransfer transfer = fragment.existingTransfer;
               String original;
               if (transfer == null) {
                  original = null;
               } else {
                  original = transfer.memo;
               }
               if (!(StringUtils.isEmpty(fragment.textMemo.getText().toString()) && StringUtils.isEmpty(original)
                     || fragment.textMemo.getText().toString().equals(original))) {
                  WireTransfer current = fragment.existingTransfer;
                  if (current != null) {
                     current.setMemo(fragment.textMemo.getText().toString());
                  }
                  fragment.isDirty = true;
                  if (!StringUtils.hasValidationError(fragment.textMemo.getText().toString(), fragment.memo_error_text, fragment.getContext(),
                        false, true)) {
                     // memoValid ends up equal to the value hasValidationError returns for this
                     // text.
                     fragment.memoValid = false;
                  } else {
                     fragment.memoValid = true;
                  }
                  fragment.updateContinueButton();
               }
            }
         });
      }
      // Unlike the transfer memo, validation and the button update here run on every edit, whether
      // or not the text changed.
      this.textClientMemo.setTextChangeListener(new EditTextCountView.ViewTextChangeCallback() {
         @Override
         public final void onTextChanged() {
            BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
            WireTransfer transfer = fragment.existingTransfer;
            String original;
            if (transfer == null) {
               original = null;
            } else {
               original = transfer.clientMemo;
            }
            if (!(StringUtils.isEmpty(fragment.textClientMemo.getText().toString()) && StringUtils.isEmpty(original)
                  || fragment.textClientMemo.getText().toString().equals(original))) {
               WireTransfer current = fragment.existingTransfer;
               if (current != null) {
                  String memo = fragment.textClientMemo.getText().toString();
                  if (memo != null && !memo.equals(current.clientMemo)) {
                     current.clientMemo = memo;
                  }
               }
               fragment.isDirty = true;
            }
            if (!StringUtils.hasValidationError(fragment.textClientMemo.getText().toString(), fragment.clientMemoError, fragment.getContext(),
                  true, true)) {
               fragment.memoValid = false;
            } else {
               fragment.memoValid = true;
            }
            fragment.updateContinueButton();
         }
      });
      // The credit memo view is optional in the layout; its listener follows the same pattern as
      // the client memo.
      EditTextCountCreditMemo editTextCountViewCreditMemo = this.editTextCountViewCreditMemo;
      if (editTextCountViewCreditMemo != null) {
         editTextCountViewCreditMemo.setTextChangeListener(new EditTextCountCreditMemo.CreditMemoTextChangeCallback() {
            @Override
            public final void onTextChanged() {
               BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
               WireTransfer transfer = fragment.existingTransfer;
               String original;
               if (transfer == null) {
                  original = null;
               } else {
                  original = transfer.creditMemo;
               }
               if (!(StringUtils.isEmpty(fragment.editTextCountViewCreditMemo.getText().toString())
                     && StringUtils.isEmpty(original) || fragment.editTextCountViewCreditMemo.getText().toString().equals(original))) {
                  WireTransfer current = fragment.existingTransfer;
                  if (current != null) {
                     String memo = fragment.editTextCountViewCreditMemo.getText().toString();
                     if (memo != null && !memo.equals(current.creditMemo)) {
                        current.creditMemo = memo;
                     }
                  }
                  fragment.isDirty = true;
               }
               if (!StringUtils.hasValidationError(fragment.editTextCountViewCreditMemo.getText().toString(),
                     fragment.textViewCreditMemoErrorMessage, fragment.getContext(), true, true)) {
                  fragment.memoValid = false;
               } else {
                  fragment.memoValid = true;
               }
               fragment.updateContinueButton();
            }
         });
      }
   }

   public final void setNumberOfPayments(String value) {
      String countText = "";
      // Blank, null or zero input sets the count to 0 and clears both the editable field and the
      // read-only copy. Any other input must parse as an integer. For example, "6" sets
      // numberOfPayments to 6, both fields show 6, and the description reads the label, "6. ",
      // then the edit-box hint.
      if (value != null && !value.equals("") && !Integer.valueOf(value).equals(0)) {
         String number = Integer.toString(this.numberOfPayments = Integer.valueOf(value).intValue());
         this.txtNumberOfPayments.setText(number);
         this.altNumTimesValue.setText(number);
         countText = this.numberOfPayments + ". ";
      } else {
         this.numberOfPayments = 0;
         this.txtNumberOfPayments.setText(null);
         this.altNumTimesValue.setText(null);
      }
      this.selectNumberOfTimes.setContentDescription(this.getResources().getString(R.string.move_money_number_of_payments) + ". "
            + countText + this.getResources().getString(R.string.access_edit_box));
   }

   public final void setDuration(RecurrenceType duration) {
      // Switching to ONGOING puts the count back to 1 and clears the field; NUMBER_OF_PAYMENTS
      // keeps the current count.
      this.duration = duration;
      this.spinnerSelectDuration.setAccountInfo(duration.toString(this.getResources()), null, null, null);
      if (duration == RecurrenceType.ONGOING && this.numberOfPayments != 1) {
         this.numberOfPayments = 1;
         this.txtNumberOfPayments.setText(null);
      }
   }

   public void setToAccount(Serializable toAccount) {
      // Unchecked cast, so a wrong type only fails later, where the value is used as a BillPayee
      // or an Account.
      this.toAccount = (T) toAccount;
   }

   @Override
   public final boolean allowsBackPress() {
      // In edit mode, back pops two fragments at once and reports the press as handled; new
      // transfers fall through to the default handling.
      if (this.isEditMode) {
         this.baseActivity.hideSpinnerImmediately();
         this.baseActivity.popFragments(2);
         return true;
      }
      return false;
   }

   public final void updateAmountDescription() {
      // For example, text "12.50" gives the amount label, ". $12.50", then the edit-box hint;
      // blank text leaves out the amount.
      String amountText = !this.editAmount.getText().toString().isEmpty() ? ". $" + this.editAmount.getText() : ". ";
      this.txtInputAmount.setContentDescription(this.getResources().getString(R.string.move_money_amount) + amountText
            + this.getResources().getString(R.string.access_edit_box));
   }

   public final void setEffectiveDate(Date date) {
      // Compares references, not dates. Reapplying the held date keeps the form clean, while any
      // date from the picker marks it dirty, even on the same day.
      if (date != this.effectiveDate) {
         this.isDirty = true;
      }
      // Clamps to the bounds set in onCreate: a date before minDate becomes minDate, and one after
      // maxDate becomes maxDate. The date must be non-null.
      if (date.before(this.minDate)) {
         this.effectiveDate = this.minDate;
      } else if (date.after(this.maxDate)) {
         this.effectiveDate = this.maxDate;
      } else {
         this.effectiveDate = date;
      }
      Date effectiveDate = this.effectiveDate;
      String dateText;
      if (effectiveDate != null) {
         dateText = DateUtils.formatDate(effectiveDate);
      } else {
         dateText = "";
      }
      this.selectWhen.setAccountInfo(dateText, null, null, null);
      this.selectWhen.setContentDescription(this.getResources().getString(R.string.move_money_when) + ". " + dateText
            + ". " + this.getResources().getString(R.string.access_double_tap_select));
      this.updateContinueButton();
   }

   /**
    * Runs on each resume that needs no fetch and after each successful load. Only the first call
    * in edit mode copies the stored transfer into the fields; every call rebuilds the picker
    * dialogs and refreshes the views.
    */
   public final void initializeForm() {
      this.isResumed = true;
      if (this.isFirstSetup) {
         this.isFirstSetup = false;
         if (this.isEditMode) {
            if (!this.frequencyDisabled) {
               // Matched by case-insensitive label against the transfer's frequency description;
               // with no match, the one-time default stays. frequencyCodes must be loaded.
               String frequencyName = this.existingTransfer.frequency.getFrequencyDescription();
               FrequencyOption matchedFrequency = FrequencyOption.DEFAULT;
               for (FrequencyOption option : this.frequencyCodes) {
                  if (option.label.equalsIgnoreCase(frequencyName)) {
                     matchedFrequency = option;
                     break;
                  }
               }
               this.selectedFrequency = matchedFrequency;
            }
            if (!this.bankCodeDisabled) {
               this.selectedBankCode = this.findBankCode(this.existingTransfer.bankCode);
            }
            if (!this.frequencyDisabled) {
               RecurrenceType recurrenceType;
               // Indefinite transfers map to ONGOING. Others map to NUMBER_OF_PAYMENTS, with the
               // count taken from getUntil.
               if (this.existingTransfer.frequency.isIndefinite()) {
                  recurrenceType = RecurrenceType.ONGOING;
               } else {
                  recurrenceType = RecurrenceType.NUMBER_OF_PAYMENTS;
               }
               this.duration = recurrenceType;
               if (recurrenceType.equals(RecurrenceType.NUMBER_OF_PAYMENTS)) {
                  this.setNumberOfPayments(this.existingTransfer.frequency.getUntil());
               }
            }
            // The source account is matched on non-empty account numbers. With no match,
            // fromAccount becomes null and the from field stays empty.
            Account transferFromAccount = this.existingTransfer.account;
            ArrayList fromAccounts = this.fromAccounts;
            Account matchedFromAccount = null;
            if (fromAccounts != null && !fromAccounts.isEmpty()) {
               for (Object item : this.fromAccounts) {
                  Account account = (Account) item;
                  if (!StringUtils.isEmpty(account.accountNumber)
                        && !StringUtils.isEmpty(transferFromAccount.accountNumber)
                        && account.accountNumber.equals(transferFromAccount.accountNumber)) {
                     matchedFromAccount = account;
                     break;
                  }
               }
            }
            this.fromAccount = matchedFromAccount;
            WireTransfer transfer = this.existingTransfer;
            this.amount = transfer.amount;
            // A destination that is already set is kept. Bill pay rebuilds a payee from the stored
            // name and number; other types look the number up in toAccounts, and the result may be
            // null.
            if (this.toAccount == null) {
               String payeeName = transfer.beneficiaryName;
               String payeeAccountNumber = transfer.destinationAccount;
               switch (this.getTransferType()) {
                  case BILLPAY_TRANSFER: {
                     BillPayee payee = new BillPayee();
                     payee.accountNumber = payeeAccountNumber;
                     payee.name = payeeName;
                     this.setToAccount(payee);
                     break;
                  }
                  default: {
                     ArrayList toAccounts = this.toAccounts;
                     Account matchedToAccount = null;
                     if (toAccounts != null && !toAccounts.isEmpty()) {
                        for (Object item : this.toAccounts) {
                           Account account = (Account) item;
                           if (!StringUtils.isEmpty(account.accountNumber)
                                 && !StringUtils.isEmpty(payeeAccountNumber)
                                 && account.accountNumber.equals(payeeAccountNumber)) {
                              matchedToAccount = account;
                              break;
                           }
                        }
                     }
                     this.setToAccount(matchedToAccount);
                     break;
                  }
               }
            }
            if (BaseFragment.hasMultipleHouseholds()) {
               WireTransfer current = this.existingTransfer;
               this.sourceHousehold = current.sourceHousehold;
               this.destinationHousehold = current.destinationHousehold;
            }
            if (!this.transferMemoDisabled) {
               this.textMemo.setText(this.existingTransfer.memo);
            } else {
               this.textMemo.setVisibility(View.GONE);
            }
            if (!this.clientMemoDisabled) {
               this.textClientMemo.setText(this.existingTransfer.clientMemo);
            } else {
               this.clientMemoLayout.setVisibility(View.GONE);
            }
         }
      }
      // New dialog instances are created on every call, carrying the current lists and selections.
      AccountPickerDialog fromDialog = new AccountPickerDialog<>();
      this.fromAccountDialog = fromDialog;
      fromDialog.titleResId = R.string.send_money_from_which_account;
      fromDialog.hideAddButton = true;
      AccountPickerDialog toDialog = new AccountPickerDialog<>();
      this.toAccountDialog = toDialog;
      toDialog.titleResId = R.string.move_money_to_whom;
      toDialog.hideAddButton = true;
      if (!this.bankCodeDisabled) {
         CodePickerDialog bankDialog = new CodePickerDialog<>();
         this.bankCodeDialog = bankDialog;
         bankDialog.titleResId = R.string.move_money_bank_code_dialog_title;
         bankDialog.showCodeName = false;
         FrequencyOption selectedBankCode = this.selectedBankCode;
         bankDialog.selectedItem = selectedBankCode;
         bankDialog.items = this.bankCodes;
         if (selectedBankCode != null) {
            bankDialog.selectedItem = selectedBankCode;
         }
         this.applyBankCode();
      } else {
         this.spinnerSelectBankCode.setVisibility(View.GONE);
      }
      if (!this.frequencyDisabled) {
         CodePickerDialog frequencyPicker = new CodePickerDialog<>();
         this.frequencyDialog = frequencyPicker;
         frequencyPicker.titleResId = R.string.move_money_frequency_dialog_title;
         frequencyPicker.showCodeName = false;
         frequencyPicker.selectedItem = this.selectedFrequency;
         (this.durationDialog = DurationListDialog.newInstance()).selectedDuration = this.duration;
         this.textInputNumOfPayments.setContentDescription(this.getResources().getString(R.string.move_money_number_of_payments) + ". "
               + this.getResources().getString(R.string.access_edit_box));
         CodePickerDialog<FrequencyOption> frequencyDialog = this.frequencyDialog;
         frequencyDialog.items = this.frequencyCodes;
         FrequencyOption selectedFrequency = this.selectedFrequency;
         if (selectedFrequency != null) {
            frequencyDialog.selectedItem = selectedFrequency;
         }
         if (selectedFrequency != null) {
            this.spinnerSelectFrequency.setAccountInfo(selectedFrequency.label, null, null, null);
         }
         RecurrenceType duration = this.duration;
         if (duration != null) {
            this.spinnerSelectDuration.setAccountInfo(duration.toString(this.getResources()), null, null, null);
         }
         // setDuration runs with the current duration, so an ONGOING transfer resets the count to
         // 1 before visibility is computed.
         this.setDuration(this.duration);
         this.updateFrequencyVisibility();
      } else {
         this.spinnerSelectFrequency.setVisibility(View.GONE);
      }
      if (!this.effectiveDateDisabled) {
         // Reapplying the held date passes through the clamp without marking the form dirty.
         this.setEffectiveDate(this.effectiveDate);
      } else {
         this.selectWhen.setVisibility(View.GONE);
      }
      if (!this.transferMemoDisabled) {
         WireTransfer transfer = this.existingTransfer;
         if (transfer != null) {
            this.textMemo.setText(transfer.memo);
         }
      } else {
         this.textMemo.setVisibility(View.GONE);
      }
      if (!this.clientMemoDisabled) {
         WireTransfer transfer = this.existingTransfer;
         if (transfer != null) {
            this.textClientMemo.setText(transfer.clientMemo);
         }
      } else {
         this.clientMemoLayout.setVisibility(View.GONE);
      }
      if (!this.creditMemoDisabled) {
         WireTransfer transfer = this.existingTransfer;
         if (transfer != null) {
            EditTextCountCreditMemo editTextCountViewCreditMemo = this.editTextCountViewCreditMemo;
            if (editTextCountViewCreditMemo != null) {
               editTextCountViewCreditMemo.setText(transfer.creditMemo);
            }
         }
      } else {
         View linearLayoutCreditMemo = this.linearLayoutCreditMemo;
         if (linearLayoutCreditMemo != null) {
            linearLayoutCreditMemo.setVisibility(View.GONE);
         }
      }
      // Refreshes the views in order and ends with the continue button, so the button reflects the
      // restored amount and accounts.
      this.updateAmountDescription();
      this.updateFromAccount();
      this.refreshToAccounts();
      this.applyAmount();
      this.updateContinueButton();
   }

   /**
    * source is set to "FROM" in the constructor, so the source branch runs for every instance
    * built here. A null selection clears fromAccount without refreshing the views.
    */
   public final class FromAccountClickListener implements DialogInterface.OnClickListener {
      public String source;

      public FromAccountClickListener() {
         this.source = "";
         this.source = "FROM";
      }

      @Override
      public final void onClick(DialogInterface dialog, int which) {
         boolean isFrom = this.source.equals("FROM");
         BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
         if (isFrom) {
            if ((fragment.fromAccount = fragment.fromAccountDialog.selectedItem) != null) {
               fragment.updateFromAccount();
               fragment.updateCurrencySpinner();
            }
            AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(fragment.spinnerSelectFromAccount);
         }
         fragment.updateContinueButton();
      }
   }

   /**
    * Stores the picked code even when it is null; only a real choice updates the field and the
    * currency spinner.
    */
   public final class BankCodeClickListener implements DialogInterface.OnClickListener {
      @Override
      public final void onClick(DialogInterface dialog, int which) {
         BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
         if ((fragment.selectedBankCode = fragment.bankCodeDialog.selectedItem) != null) {
            fragment.applyBankCode();
            if (fragment.currencySpinner != null) {
               fragment.updateCurrencySpinner();
            }
         }
         AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(fragment.spinnerSelectFromAccount);
         fragment.updateContinueButton();
      }
   }

   /**
    * selectedFrequency takes the picked option even when it is null; the field, visibility and
    * currency refresh run only for a real choice.
    */
   public final class FrequencyClickListener implements DialogInterface.OnClickListener {
      @Override
      public final void onClick(DialogInterface dialog, int which) {
         BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
         FrequencyOption selected = fragment.frequencyDialog.selectedItem;
         fragment.selectedFrequency = selected;
         if (selected != null) {
            if (selected != null) {
               fragment.spinnerSelectFrequency.setAccountInfo(selected.label, null, null, null);
            }
            fragment.updateFrequencyVisibility();
            if (fragment.currencySpinner != null) {
               fragment.updateCurrencySpinner();
            }
         }
         AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(fragment.spinnerSelectFromAccount);
         fragment.updateContinueButton();
      }
   }

   /**
    * Serializable so it can travel in the date picker's arguments.
    */
   public final class DateSetListener implements DatePickerDialog.OnDateSetListener, Serializable {
      @Override
      public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
         // Starts from the current time and sets only year, month and day, so the time of day is
         // the current one. DatePicker and Calendar both count months from zero, so the month
         // passes straight through. Picking the last allowed day at 15:30 gives 15:30 on that day,
         // which is after maxDate's midnight, so setEffectiveDate clamps it to maxDate. Picking
         // today gives a time no earlier than minDate, so it is kept.
         Calendar calendar = Calendar.getInstance();
         calendar.set(Calendar.YEAR, year);
         calendar.set(Calendar.MONTH, month);
         calendar.set(Calendar.DATE, dayOfMonth);
         Date time = calendar.getTime();
         BaseMoveMoneyFragment<T> fragment = BaseMoveMoneyFragment.this;
         fragment.setEffectiveDate(time);
         AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(fragment.selectWhen);
      }
   }
}
