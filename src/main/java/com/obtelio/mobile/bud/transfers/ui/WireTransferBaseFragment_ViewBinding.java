/*
 * Connects a wire-transfer fragment to its inflated layout. The constructor runs the base binding
 * first, then looks up each widget by resource id in the source view and stores it in the matching
 * fragment field. For nine of the widgets it also attaches a click listener that calls a handler
 * on the fragment. unbind reverses this: it nulls the same fragment fields, detaches those
 * listeners, and only then hands off to the base unbind.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.C2CWireEditAmount;
import com.obtelio.mobile.bud.common.EditTextCount;
import com.obtelio.mobile.bud.common.EditTextCountView;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;

public class WireTransferBaseFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment whose fields this binding fills. It is set in the constructor and nulled by unbind,
   * so a null value marks the binding as already cleared.
   */
  public WireTransferBaseFragment fragment;

  /**
   * Each of these view fields keeps one clicked widget so unbind can remove its listener later.
   * They are separate from the fragment's fields because some, such as frequencyView, hold the raw
   * view rather than a typed widget.
   */
  public View sourceAccountView;

  public View currencySpinnerLayoutView;

  public View effectiveDateView;

  public View frequencyView;

  public View countryView;

  public View durationView;

  public View bankCodeView;

  public View exchangeRateLinkView;

  public View swiftChargesView;

  /**
   * Any required id missing from source, or a view of the wrong class, throws during construction.
   * The string passed to each lookup names the field and handler so the error message says which
   * binding failed.
   */
  public WireTransferBaseFragment_ViewBinding(final WireTransferBaseFragment fragment, View source) {
    // The superclass binds the fields shared by all fragments before this subclass fills its own,
    // so those are already in place here.
    super(fragment, source);

    this.fragment = fragment;

    // A single local is reused for every view that needs both a typed field and a click listener.
    // Each block reassigns it before using it, so the order of lookups inside a block matters.
    View view;
    fragment.fromCompany = Utils.findRequiredViewAsType(source, R.id.from_company, "field 'fromCompany'", TextView.class);
    fragment.accountNumberError = Utils.findRequiredViewAsType(source, R.id.account_number_err, "field 'accountNumberError'", TextView.class);
    fragment.mainList = Utils.findRequiredViewAsType(source, R.id.main_scroll_view_layout, "field 'mainList'", ScrollView.class);
    fragment.beneficiaryAccountName = Utils.findRequiredViewAsType(source, R.id.beneficiary_account_name, "field 'beneficiaryAccountName'", EditText.class);
    fragment.beneficiaryAccountNameError = Utils.findRequiredViewAsType(source, R.id.account_name_error, "field 'beneficiaryAccountNameError'", TextView.class);
    fragment.benAccNumHolder = Utils.findRequiredViewAsType(source, R.id.beneficiary_account_num_textinput, "field 'benAccNumHolder'", TextInputLayout.class);
    fragment.beneficiaryAccountNumber = Utils.findRequiredViewAsType(source, R.id.beneficiary_account_number, "field 'beneficiaryAccountNumber'", EditText.class);
    // Found first as a plain View so the same object can be cast for the field, stored for unbind,
    // and given a listener, all without a second lookup.
    view = Utils.findRequiredView(source, R.id.selectFromAccount, "field 'sourceAccountSpinner' and method 'sourceAccountFieldTapped'");
    fragment.sourceAccountSpinner = Utils.castView(view, R.id.selectFromAccount, "field 'sourceAccountSpinner'", CompoundSpinnerSelector.class);
    sourceAccountView = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap does not open two
    // pickers. The anonymous class captures the constructor's final fragment parameter rather than
    // this.fragment, so it keeps working even after this.fragment is nulled; unbind removes it to
    // prevent that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.sourceAccountFieldTapped();
      }
    });
    fragment.editAmount = Utils.findRequiredViewAsType(source, R.id.enter_amount_dialog, "field 'editAmount'", C2CWireEditAmount.class);
    // Optional lookup: when the layout has no currencySpinner, the field is left null instead of
    // throwing, so fragment code must check it for null. The clickable currencySpinnerLayout below
    // is still required.
    fragment.currencySpinner = Utils.findOptionalViewAsType(source, R.id.currencySpinner, "field 'currencySpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.currencySpinnerLayout, "field 'currencySpinnerLayout' and method 'currencySpinnerTapped'");
    // Kept uncast as a plain View because only its click handling and visibility are needed, not a
    // widget type.
    fragment.currencySpinnerLayout = view;
    currencySpinnerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.currencySpinnerTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectWhen, "field 'effectiveDateSpinner' and method 'effectiveDateTapped'");
    fragment.effectiveDateSpinner = Utils.castView(view, R.id.selectWhen, "field 'effectiveDateSpinner'", CompoundSpinnerSelector.class);
    effectiveDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.effectiveDateTapped();
      }
    });
    // The description mentions only the method, but the next line still casts and assigns
    // frequencySpinner. The same pattern repeats for country, duration and the exchange-rate link.
    view = Utils.findRequiredView(source, R.id.selectFrequency, "method 'frequencyTapped'");
    fragment.frequencySpinner = Utils.castView(view, R.id.selectFrequency, "field 'frequencySpinner'", CompoundSpinnerSelector.class);
    frequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.frequencyTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectCountry, "method 'countrySpinnerTapped'");
    fragment.countrySpinner = Utils.castView(view, R.id.selectCountry, "field 'countrySpinner'", CompoundSpinnerSelector.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.countrySpinnerTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectDuration, "method 'durationTapped'");
    fragment.durationSpinner = Utils.castView(view, R.id.selectDuration, "field 'durationSpinner'", CompoundSpinnerSelector.class);
    durationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.durationTapped();
      }
    });
    // These two payment-count views are optional and may be null, unlike the alternative count
    // layout and its value text just below, which are required in every layout.
    fragment.numberOfPaymentsLayout = Utils.findOptionalViewAsType(source, R.id.number_of_payments, "field 'numberOfPaymentsLayout'", LinearLayout.class);
    fragment.numberOfPayments = Utils.findOptionalViewAsType(source, R.id.textInputNumOfPayments, "field 'numberOfPayments'", TextInputLayout.class);
    fragment.altNumberOfPaymentsLayout = Utils.findRequiredViewAsType(source, R.id.altNoOfTimesLayout, "field 'altNumberOfPaymentsLayout'", LinearLayout.class);
    fragment.altNumTimesValue = Utils.findRequiredViewAsType(source, R.id.altNumTimesValue, "field 'altNumTimesValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectBankCode, "field 'bankCodeSpinner' and method 'bankCodeTapped'");
    fragment.bankCodeSpinner = Utils.castView(view, R.id.selectBankCode, "field 'bankCodeSpinner'", CompoundSpinnerSelector.class);
    bankCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.bankCodeTapped();
      }
    });
    fragment.memo = Utils.findRequiredViewAsType(source, R.id.editTextCountMessage, "field 'memo'", EditTextCount.class);
    fragment.memoLayout = Utils.findRequiredViewAsType(source, R.id.memo_text_layout, "field 'memoLayout'", LinearLayout.class);
    fragment.memoError = Utils.findRequiredViewAsType(source, R.id.msg_error_textView, "field 'memoError'", TextView.class);
    fragment.clientMemo = Utils.findRequiredViewAsType(source, R.id.editClientMemo, "field 'clientMemo'", EditTextCountView.class);
    fragment.clientMemoError = Utils.findRequiredViewAsType(source, R.id.client_msg_error_textView, "field 'clientMemoError'", TextView.class);
    fragment.clientMemoLayout = Utils.findRequiredViewAsType(source, R.id.client_memo_layout, "field 'clientMemoLayout'", LinearLayout.class);
    fragment.benAccNameHolder = Utils.findRequiredViewAsType(source, R.id.beneficiary_name_textinput, "field 'benAccNameHolder'", TextInputLayout.class);
    fragment.benAddress1Holder = Utils.findRequiredViewAsType(source, R.id.beneficiary_address1_textinput, "field 'benAddress1Holder'", TextInputLayout.class);
    fragment.benAddress2Holder = Utils.findRequiredViewAsType(source, R.id.beneficiary_address2_textinput, "field 'benAddress2Holder'", TextInputLayout.class);
    fragment.address2Layout = Utils.findRequiredViewAsType(source, R.id.address2_layout, "field 'address2Layout'", LinearLayout.class);
    fragment.benCityHolder = Utils.findRequiredViewAsType(source, R.id.beneficiary_city_textinput, "field 'benCityHolder'", TextInputLayout.class);
    fragment.benCityCountryLayout = Utils.findRequiredViewAsType(source, R.id.ben_city_country_layout, "field 'benCityCountryLayout'", LinearLayout.class);
    // A TextView used as a tappable link; taps go to showExchangeRates on the fragment.
    view = Utils.findRequiredView(source, R.id.exchangeRateLink, "method 'showExchangeRates'");
    fragment.exchangeRateLink = Utils.castView(view, R.id.exchangeRateLink, "field 'exchangeRateLink'", TextView.class);
    exchangeRateLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.showExchangeRates();
      }
    });
    fragment.beneficiaryAddress1 = Utils.findRequiredViewAsType(source, R.id.beneficiary_address1, "field 'beneficiaryAddress1'", EditText.class);
    fragment.beneficiaryAddress1Error = Utils.findRequiredViewAsType(source, R.id.beneficiary_address1_error, "field 'beneficiaryAddress1Error'", TextView.class);
    fragment.beneficiaryAddress2 = Utils.findRequiredViewAsType(source, R.id.beneficiary_address2, "field 'beneficiaryAddress2'", EditText.class);
    fragment.beneficiaryAddress2Error = Utils.findRequiredViewAsType(source, R.id.beneficiary_address2_error, "field 'beneficiaryAddress2Error'", TextView.class);
    // The field name says city and country, but the view id is the third address line. Both are
    // bound here as they stand.
    fragment.beneficiaryCityCountry = Utils.findRequiredViewAsType(source, R.id.beneficiary_address3, "field 'beneficiaryCityCountry'", EditText.class);
    fragment.beneficiaryCityCountryError = Utils.findRequiredViewAsType(source, R.id.beneficiary_address3_error, "field 'beneficiaryCityCountryError'", TextView.class);
    fragment.beneficiaryBankName = Utils.findRequiredViewAsType(source, R.id.beneficiary_bank_name, "field 'beneficiaryBankName'", TextView.class);
    fragment.beneficiaryBankAddress = Utils.findRequiredViewAsType(source, R.id.beneficiary_bank_address, "field 'beneficiaryBankAddress'", TextView.class);
    fragment.intermediaryBankName = Utils.findRequiredViewAsType(source, R.id.intermediary_bank_name, "field 'intermediaryBankName'", TextView.class);
    fragment.intermediaryBankAddress = Utils.findRequiredViewAsType(source, R.id.intermediary_bank_address, "field 'intermediaryBankAddress'", TextView.class);
    // Bound as a plain View because only generic View operations are needed for the divider.
    fragment.intermediaryDivider = Utils.findRequiredView(source, R.id.intermediary_divider, "field 'intermediaryDivider'");
    view = Utils.findRequiredView(source, R.id.selectSwiftCharges, "field 'swiftChargesSpinner' and method 'swiftChargesTapped'");
    fragment.swiftChargesSpinner = Utils.castView(view, R.id.selectSwiftCharges, "field 'swiftChargesSpinner'", CompoundSpinnerSelector.class);
    swiftChargesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.swiftChargesTapped();
      }
    });
    // Container layouts are bound last; fragment code can show or hide whole sections through
    // them.
    fragment.beneficiaryLayout = Utils.findRequiredViewAsType(source, R.id.beneficiary_layout, "field 'beneficiaryLayout'", LinearLayout.class);
    fragment.intermediaryLayout = Utils.findRequiredViewAsType(source, R.id.intermediary_layout, "field 'intermediaryLayout'", LinearLayout.class);
    fragment.beneBankInfoLayout = Utils.findRequiredViewAsType(source, R.id.bene_and_bank_info_layout, "field 'beneBankInfoLayout'", LinearLayout.class);
  }

  /**
   * Must be called at most once per binding. It clears references so the fragment does not keep a
   * destroyed view hierarchy alive.
   */
  @Override
  public void unbind() {
    WireTransferBaseFragment fragment = this.fragment;
    // A second call finds fragment already null and throws rather than silently doing nothing.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field resets so the guard above trips on any later call, even if
    // something below fails.
    this.fragment = null;

    // The fields nulled here match the ones set in the constructor, including the optional ones
    // that may already be null, so adding a binding means adding its reset here too.
    fragment.fromCompany = null;
    fragment.accountNumberError = null;
    fragment.mainList = null;
    fragment.beneficiaryAccountName = null;
    fragment.beneficiaryAccountNameError = null;
    fragment.benAccNumHolder = null;
    fragment.beneficiaryAccountNumber = null;
    fragment.sourceAccountSpinner = null;
    fragment.editAmount = null;
    fragment.currencySpinner = null;
    fragment.currencySpinnerLayout = null;
    fragment.effectiveDateSpinner = null;
    fragment.frequencySpinner = null;
    fragment.countrySpinner = null;
    fragment.durationSpinner = null;
    fragment.numberOfPaymentsLayout = null;
    fragment.numberOfPayments = null;
    fragment.altNumberOfPaymentsLayout = null;
    fragment.altNumTimesValue = null;
    fragment.bankCodeSpinner = null;
    fragment.memo = null;
    fragment.memoLayout = null;
    fragment.memoError = null;
    fragment.clientMemo = null;
    fragment.clientMemoError = null;
    fragment.clientMemoLayout = null;
    fragment.benAccNameHolder = null;
    fragment.benAddress1Holder = null;
    fragment.benAddress2Holder = null;
    fragment.address2Layout = null;
    fragment.benCityHolder = null;
    fragment.benCityCountryLayout = null;
    fragment.exchangeRateLink = null;
    fragment.beneficiaryAddress1 = null;
    fragment.beneficiaryAddress1Error = null;
    fragment.beneficiaryAddress2 = null;
    fragment.beneficiaryAddress2Error = null;
    fragment.beneficiaryCityCountry = null;
    fragment.beneficiaryCityCountryError = null;
    fragment.beneficiaryBankName = null;
    fragment.beneficiaryBankAddress = null;
    fragment.intermediaryBankName = null;
    fragment.intermediaryBankAddress = null;
    fragment.intermediaryDivider = null;
    fragment.swiftChargesSpinner = null;
    fragment.beneficiaryLayout = null;
    fragment.intermediaryLayout = null;
    fragment.beneBankInfoLayout = null;

    // Each stored clickable view has its listener removed before the reference is dropped.
    // Otherwise a tap on a view still alive could call into a fragment whose fields are now null.
    sourceAccountView.setOnClickListener(null);
    sourceAccountView = null;
    currencySpinnerLayoutView.setOnClickListener(null);
    currencySpinnerLayoutView = null;
    effectiveDateView.setOnClickListener(null);
    effectiveDateView = null;
    frequencyView.setOnClickListener(null);
    frequencyView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    durationView.setOnClickListener(null);
    durationView = null;
    bankCodeView.setOnClickListener(null);
    bankCodeView = null;
    exchangeRateLinkView.setOnClickListener(null);
    exchangeRateLinkView = null;
    swiftChargesView.setOnClickListener(null);
    swiftChargesView = null;

    // The base bindings are cleared last, reversing the constructor's order of super first,
    // subclass second.
    super.unbind();
  }
}
