/*
 * Binds the views of an ACH transfer form onto fields of an ACHTransferBaseFragment and attaches
 * debounced click listeners that route taps to the fragment's handler methods. The constructor
 * first lets the superclass bind its own fields. It then finds each view in the source hierarchy
 * by resource id. For the eight clickable views it also keeps a reference of its own, so unbind
 * can detach their listeners later. unbind may run only once: it nulls every field bound on the
 * fragment, removes the listeners, then hands off to the superclass.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.C2CWireEditAmount;
import com.obtelio.mobile.bud.common.EditTextCount;
import com.obtelio.mobile.bud.common.EditTextCountView;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;

public class ACHTransferBaseFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null and uses that null to reject
   * a second unbind call.
   */
  public ACHTransferBaseFragment target;

  /**
   * The eight clickable views are held here, apart from the fragment's fields, so unbind can still
   * remove their listeners after it has nulled those fields; each is assigned only in the
   * constructor.
   */
  public View currencySpinnerLayoutView;

  public View effectiveDateView;

  public View exchangeRateLinkView;

  public View sourceAccountView;

  public View frequencyView;

  public View durationView;

  public View bankCodeView;

  public View bankNameView;

  /**
   * source is the root view that is searched. When an id is absent, a required lookup throws
   * IllegalStateException carrying the description string. The optional ones (currencySpinner,
   * numberOfPayments and numberOfPaymentsLayout) leave the field null instead, so fragment code
   * must null-check those three.
   */
  public ACHTransferBaseFragment_ViewBinding(final ACHTransferBaseFragment target, View source) {
    // Superclass bindings are set up first, so a failure there stops before any lookup in this
    // class runs.
    super(target, source);

    this.target = target;

    View view;
    target.fromCompany = Utils.findRequiredViewAsType(source, R.id.from_company, "field 'fromCompany'", TextView.class);
    target.currencySpinner = Utils.findOptionalViewAsType(source, R.id.currencySpinner, "field 'currencySpinner'", Spinner.class);
    // The listener goes on the currencySpinnerLayout container, found as a plain View, not on the
    // optional Spinner inside it, so the tap is still wired when currencySpinner is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.currencySpinnerLayout, "field 'currencySpinnerLayout' and method 'currencySpinnerTapped'");
    target.currencySpinnerLayout = view;
    currencySpinnerLayoutView = view;
    view.setOnClickListener(new ACHTransferBaseFragment_ViewBinding$CurrencySpinnerClickListener(target));
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.enter_amount_dialog, "field 'editAmount'", C2CWireEditAmount.class);
    target.beneficiaryAddress1 = Utils.findRequiredViewAsType(source, R.id.beneficiary_address1, "field 'beneficiaryAddress1'", EditText.class);
    target.beneficiaryAddress1Error = Utils.findRequiredViewAsType(source, R.id.beneficiary_address1_error, "field 'beneficiaryAddress1Error'", TextView.class);
    target.beneficiaryAddress2 = Utils.findRequiredViewAsType(source, R.id.beneficiary_address2, "field 'beneficiaryAddress2'", EditText.class);
    target.beneficiaryAddress2Error = Utils.findRequiredViewAsType(source, R.id.beneficiary_address2_error, "field 'beneficiaryAddress2Error'", TextView.class);
    // The field beneficiaryCityCountry and its error label are bound to the beneficiary_address3
    // ids; the field names and ids differ.
    target.beneficiaryCityCountry = Utils.findRequiredViewAsType(source, R.id.beneficiary_address3, "field 'beneficiaryCityCountry'", EditText.class);
    target.beneficiaryCityCountryError = Utils.findRequiredViewAsType(source, R.id.beneficiary_address3_error, "field 'beneficiaryCityCountryError'", TextView.class);
    target.beneficiaryReference = Utils.findRequiredViewAsType(source, R.id.beneficiary_reference, "field 'beneficiaryReference'", EditText.class);
    target.beneficiaryReferenceError = Utils.findRequiredViewAsType(source, R.id.beneficiary_reference_error, "field 'beneficiaryReferenceError'", TextView.class);
    target.memo = Utils.findRequiredViewAsType(source, R.id.editTextCountMessage, "field 'memo'", EditTextCount.class);
    target.memoError = Utils.findRequiredViewAsType(source, R.id.msg_error_textView, "field 'memoError'", TextView.class);
    target.clientMemo = Utils.findRequiredViewAsType(source, R.id.editClientMemo, "field 'clientMemo'", EditTextCountView.class);
    target.clientMemoError = Utils.findRequiredViewAsType(source, R.id.client_msg_error_textView, "field 'clientMemoError'", TextView.class);
    target.clientMemoLayout = Utils.findRequiredViewAsType(source, R.id.client_memo_layout, "field 'clientMemoLayout'", LinearLayout.class);
    target.beneficiaryAccountName = Utils.findRequiredViewAsType(source, R.id.beneficiary_account_name, "field 'beneficiaryAccountName'", EditText.class);
    target.beneficiaryAccountNameError = Utils.findRequiredViewAsType(source, R.id.account_name_error, "field 'beneficiaryAccountNameError'", TextView.class);
    target.beneficiaryAccountNumber = Utils.findRequiredViewAsType(source, R.id.beneficiary_account_number, "field 'beneficiaryAccountNumber'", EditText.class);
    target.beneficiaryAccountNumberError = Utils.findRequiredViewAsType(source, R.id.account_number_err, "field 'beneficiaryAccountNumberError'", TextView.class);
    target.benAddress1Holder = Utils.findRequiredViewAsType(source, R.id.beneficiary_address1_textinput, "field 'benAddress1Holder'", TextInputLayout.class);
    target.benAddress2Holder = Utils.findRequiredViewAsType(source, R.id.beneficiary_address2_textinput, "field 'benAddress2Holder'", TextInputLayout.class);
    target.address1Layout = Utils.findRequiredViewAsType(source, R.id.address1_layout, "field 'address1Layout'", LinearLayout.class);
    target.address2Layout = Utils.findRequiredViewAsType(source, R.id.address2_layout, "field 'address2Layout'", LinearLayout.class);
    target.benCityHolder = Utils.findRequiredViewAsType(source, R.id.beneficiary_city_textinput, "field 'benCityHolder'", TextInputLayout.class);
    target.benCityCountryLayout = Utils.findRequiredViewAsType(source, R.id.ben_city_country_layout, "field 'benCityCountryLayout'", LinearLayout.class);
    target.beneficiaryReferenceLayout = Utils.findRequiredViewAsType(source, R.id.ben_reference_layout, "field 'beneficiaryReferenceLayout'", LinearLayout.class);
    // Only these two payment-count views use optional lookups; the alternative layout and value
    // below are required and throw if absent.
    target.numberOfPayments = Utils.findOptionalViewAsType(source, R.id.textInputNumOfPayments, "field 'numberOfPayments'", TextInputLayout.class);
    target.numberOfPaymentsLayout = Utils.findOptionalViewAsType(source, R.id.number_of_payments, "field 'numberOfPaymentsLayout'", LinearLayout.class);
    target.altNumberOfPaymentsLayout = Utils.findRequiredViewAsType(source, R.id.altNoOfTimesLayout, "field 'altNumberOfPaymentsLayout'", LinearLayout.class);
    target.altNumTimesValue = Utils.findRequiredViewAsType(source, R.id.altNumTimesValue, "field 'altNumTimesValue'", TextView.class);
    // For each clickable view, findRequiredView fetches the untyped view once. castView then
    // checks its type for the fragment field and throws IllegalStateException on a mismatch. The
    // same instance is stored here and gets the listener.
    view = Utils.findRequiredView(source, R.id.exchangeRateLink, "method 'showExchangeRates'");
    target.exchangeRateLink = Utils.castView(view, R.id.exchangeRateLink, "field 'exchangeRateLink'", TextView.class);
    exchangeRateLinkView = view;
    view.setOnClickListener(new ACHTransferBaseFragment_ViewBinding$ExchangeRateClickListener(target));
    view = Utils.findRequiredView(source, R.id.selectWhen, "field 'effectiveDateSpinner' and method 'effectiveDateTapped'");
    target.effectiveDateSpinner = Utils.castView(view, R.id.selectWhen, "field 'effectiveDateSpinner'", CompoundSpinnerSelector.class);
    effectiveDateView = view;
    view.setOnClickListener(new ACHTransferBaseFragment_ViewBinding$EffectiveDateClickListener(target));
    view = Utils.findRequiredView(source, R.id.selectFromAccount, "field 'sourceAccountSpinner' and method 'sourceAccountFieldTapped'");
    target.sourceAccountSpinner = Utils.castView(view, R.id.selectFromAccount, "field 'sourceAccountSpinner'", CompoundSpinnerSelector.class);
    sourceAccountView = view;
    view.setOnClickListener(new ACHTransferBaseFragment_ViewBinding$SourceAccountClickListener(target));
    // The description strings for frequency and duration name only the click method, so an error
    // for a missing id reports the handler and not the field.
    view = Utils.findRequiredView(source, R.id.selectFrequency, "method 'frequencyTapped'");
    target.frequencySpinner = Utils.castView(view, R.id.selectFrequency, "field 'frequencySpinner'", CompoundSpinnerSelector.class);
    frequencyView = view;
    view.setOnClickListener(new ACHTransferBaseFragment_ViewBinding$FrequencyClickListener(target));
    view = Utils.findRequiredView(source, R.id.selectDuration, "method 'durationTapped'");
    target.durationSpinner = Utils.castView(view, R.id.selectDuration, "field 'durationSpinner'", CompoundSpinnerSelector.class);
    durationView = view;
    view.setOnClickListener(new ACHTransferBaseFragment_ViewBinding$DurationClickListener(target));
    view = Utils.findRequiredView(source, R.id.selectBankCode, "field 'bankCodeSpinner' and method 'bankCodeTapped'");
    target.bankCodeSpinner = Utils.castView(view, R.id.selectBankCode, "field 'bankCodeSpinner'", CompoundSpinnerSelector.class);
    bankCodeView = view;
    view.setOnClickListener(new ACHTransferBaseFragment_ViewBinding$BankCodeClickListener(target));
    // The selectBankName view sends its taps to bankIdTypeTapped.
    view = Utils.findRequiredView(source, R.id.selectBankName, "field 'bankNameSpinner' and method 'bankIdTypeTapped'");
    target.bankNameSpinner = Utils.castView(view, R.id.selectBankName, "field 'bankNameSpinner'", CompoundSpinnerSelector.class);
    bankNameView = view;
    view.setOnClickListener(new ACHTransferBaseFragment_ViewBinding$BankNameClickListener(target));
  }

  /**
   * Throws IllegalStateException on a second call, because target is already null by then. The
   * reference is copied into a local before the field is cleared, so the nulling below still
   * reaches the fragment.
   */
  @Override
  public void unbind() {
    ACHTransferBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field the constructor assigned, including the optional ones that may
    // already be null, so the fragment keeps no view references from this binding.
    target.fromCompany = null;
    target.currencySpinner = null;
    target.currencySpinnerLayout = null;
    target.editAmount = null;
    target.beneficiaryAddress1 = null;
    target.beneficiaryAddress1Error = null;
    target.beneficiaryAddress2 = null;
    target.beneficiaryAddress2Error = null;
    target.beneficiaryCityCountry = null;
    target.beneficiaryCityCountryError = null;
    target.beneficiaryReference = null;
    target.beneficiaryReferenceError = null;
    target.memo = null;
    target.memoError = null;
    target.clientMemo = null;
    target.clientMemoError = null;
    target.clientMemoLayout = null;
    target.beneficiaryAccountName = null;
    target.beneficiaryAccountNameError = null;
    target.beneficiaryAccountNumber = null;
    target.beneficiaryAccountNumberError = null;
    target.benAddress1Holder = null;
    target.benAddress2Holder = null;
    target.address1Layout = null;
    target.address2Layout = null;
    target.benCityHolder = null;
    target.benCityCountryLayout = null;
    target.beneficiaryReferenceLayout = null;
    target.numberOfPayments = null;
    target.numberOfPaymentsLayout = null;
    target.altNumberOfPaymentsLayout = null;
    target.altNumTimesValue = null;
    target.exchangeRateLink = null;
    target.effectiveDateSpinner = null;
    target.sourceAccountSpinner = null;
    target.frequencySpinner = null;
    target.durationSpinner = null;
    target.bankCodeSpinner = null;
    target.bankNameSpinner = null;

    // Each listener is removed before its view reference is dropped. These eight fields are
    // non-null here, because the constructor either assigned all of them or threw before the
    // object existed.
    currencySpinnerLayoutView.setOnClickListener(null);
    currencySpinnerLayoutView = null;
    exchangeRateLinkView.setOnClickListener(null);
    exchangeRateLinkView = null;
    effectiveDateView.setOnClickListener(null);
    effectiveDateView = null;
    sourceAccountView.setOnClickListener(null);
    sourceAccountView = null;
    frequencyView.setOnClickListener(null);
    frequencyView = null;
    durationView.setOnClickListener(null);
    durationView = null;
    bankCodeView.setOnClickListener(null);
    bankCodeView = null;
    bankNameView.setOnClickListener(null);
    bankNameView = null;

    // Superclass cleanup runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
