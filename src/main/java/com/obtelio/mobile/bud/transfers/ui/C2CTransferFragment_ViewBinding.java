/*
 * Finds each view of the transfer form in the inflated layout, stores it in the fragment's fields,
 * and attaches debounced click listeners that call the fragment's tap handlers. All lookups happen
 * in the constructor, so binding fails at once if a required view is missing or has the wrong
 * type. The eight clickable views are also kept in this object's own fields so their listeners can
 * be detached later. unbind may run only once; it clears the fragment's view fields, detaches the
 * listeners, then calls the base class.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.C2CWireEditAmount;
import com.obtelio.mobile.bud.common.EditTextCount;
import com.obtelio.mobile.bud.common.EditTextCountCreditMemo;
import com.obtelio.mobile.bud.common.EditTextCountView;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class C2CTransferFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment that receives the bound views; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  public C2CTransferFragment target;

  /**
   * This and the following View fields hold each clickable view only so unbind can detach its
   * listener, because unbind clears the fragment's own fields before that step.
   */
  public View sourceAccountView;

  public View currencySpinnerLayoutView;

  public View effectiveDateView;

  public View frequencyView;

  public View durationView;

  public View bankCodeView;

  public View continueButtonView;

  public View exchangeRateLinkView;

  public C2CTransferFragment_ViewBinding(C2CTransferFragment target, View source) {
    // The base class binding runs before any lookup done here.
    super(target, source);

    this.target = target;

    // Scratch variable reused for every view that needs both a fragment field and a click
    // listener.
    View view;
    // Required lookups throw IllegalStateException, with the quoted description in the message, if
    // the id is absent; the AsType form also fails if the view is not of the given class.
    target.account_number_error_text = Utils.findRequiredViewAsType(source, R.id.account_number_err, "field 'account_number_error_text'", TextView.class);
    target.account_name_error_text = Utils.findRequiredViewAsType(source, R.id.account_name_error, "field 'account_name_error_text'", TextView.class);
    target.mainList = Utils.findRequiredViewAsType(source, R.id.main_scroll_view_layout, "field 'mainList'", ScrollView.class);
    target.fromCompany = Utils.findRequiredViewAsType(source, R.id.from_company, "field 'fromCompany'", TextView.class);
    target.beneficiaryAccountName = Utils.findRequiredViewAsType(source, R.id.beneficiary_account_name, "field 'beneficiaryAccountName'", EditText.class);
    target.beneficiaryAccountNumber = Utils.findRequiredViewAsType(source, R.id.beneficiary_account_number, "field 'beneficiaryAccountNumber'", EditText.class);
    // Looked up as a plain View first so the same instance can be cast into the fragment field,
    // remembered for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.selectFromAccount, "field 'sourceAccountSpinner' and method 'sourceAccountFieldTapped'");
    target.sourceAccountSpinner = Utils.castView(view, R.id.selectFromAccount, "field 'sourceAccountSpinner'", CompoundSpinnerSelector.class);
    sourceAccountView = view;
    view.setOnClickListener(new C2CTransferFragment_ViewBinding$SourceAccountClickListener(target));
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.enter_amount_dialog, "field 'editAmount'", C2CWireEditAmount.class);
    // The only optional lookup: if the layout has no currencySpinner id the field is left null
    // instead of failing, so code reading it has to allow null.
    target.currencySpinner = Utils.findOptionalViewAsType(source, R.id.currencySpinner, "field 'currencySpinner'", Spinner.class);
    // The tap target is the surrounding layout, not the spinner itself, and it is stored as a
    // plain View with no cast.
    view = Utils.findRequiredView(source, R.id.currencySpinnerLayout, "field 'currencySpinnerLayout' and method 'currencySpinnerTapped'");
    target.currencySpinnerLayout = view;
    currencySpinnerLayoutView = view;
    view.setOnClickListener(new CurrencySpinnerClickListener(target));
    view = Utils.findRequiredView(source, R.id.selectWhen, "field 'effectiveDateSpinner' and method 'effectiveDateTapped'");
    target.effectiveDateSpinner = Utils.castView(view, R.id.selectWhen, "field 'effectiveDateSpinner'", CompoundSpinnerSelector.class);
    effectiveDateView = view;
    view.setOnClickListener(new EffectiveDateClickListener(target));
    view = Utils.findRequiredView(source, R.id.selectFrequency, "field 'frequencySpinner' and method 'frequencyTapped'");
    target.frequencySpinner = Utils.castView(view, R.id.selectFrequency, "field 'frequencySpinner'", CompoundSpinnerSelector.class);
    frequencyView = view;
    view.setOnClickListener(new FrequencyClickListener(target));
    // The quoted text only feeds the error message when the view is missing; castView then checks
    // the type separately with its own description.
    view = Utils.findRequiredView(source, R.id.selectDuration, "method 'durationTapped'");
    target.durationSpinner = Utils.castView(view, R.id.selectDuration, "field 'durationSpinner'", CompoundSpinnerSelector.class);
    durationView = view;
    view.setOnClickListener(new DurationClickListener(target));
    target.numberOfPaymentsLayout = Utils.findRequiredViewAsType(source, R.id.number_of_payments, "field 'numberOfPaymentsLayout'", LinearLayout.class);
    target.numberOfPayments = Utils.findRequiredViewAsType(source, R.id.textInputNumOfPayments, "field 'numberOfPayments'", TextInputLayout.class);
    target.altNumberOfPaymentsLayout = Utils.findRequiredViewAsType(source, R.id.altNoOfTimesLayout, "field 'altNumberOfPaymentsLayout'", LinearLayout.class);
    target.altNumTimesValue = Utils.findRequiredViewAsType(source, R.id.altNumTimesValue, "field 'altNumTimesValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectBankCode, "field 'bankCodeSpinner' and method 'bankCodeTapped'");
    target.bankCodeSpinner = Utils.castView(view, R.id.selectBankCode, "field 'bankCodeSpinner'", CompoundSpinnerSelector.class);
    bankCodeView = view;
    view.setOnClickListener(new BankCodeClickListener(target));
    // Stored as a plain View, so any view type with this id is accepted here.
    target.memoLayout = Utils.findRequiredView(source, R.id.memo_text_layout, "field 'memoLayout'");
    target.memo = Utils.findRequiredViewAsType(source, R.id.editTextCountMessage, "field 'memo'", EditTextCount.class);
    target.memoError = Utils.findRequiredViewAsType(source, R.id.msg_error_textView, "field 'memoError'", TextView.class);
    target.clientMemo = Utils.findRequiredViewAsType(source, R.id.editClientMemo, "field 'clientMemo'", EditTextCountView.class);
    target.clientMemoError = Utils.findRequiredViewAsType(source, R.id.client_msg_error_textView, "field 'clientMemoError'", TextView.class);
    target.clientMemoLayout = Utils.findRequiredViewAsType(source, R.id.client_memo_layout, "field 'clientMemoLayout'", LinearLayout.class);
    target.creditMemoLayout = Utils.findRequiredViewAsType(source, R.id.credit_memo_layout, "field 'creditMemoLayout'", LinearLayout.class);
    target.creditMemo = Utils.findRequiredViewAsType(source, R.id.editCreditMemo, "field 'creditMemo'", EditTextCountCreditMemo.class);
    target.creditMemoError = Utils.findRequiredViewAsType(source, R.id.credit_memo_msg_error_textView, "field 'creditMemoError'", TextView.class);
    // The continue button's listener is debounced like the others, so taps that arrive together
    // reach continueClicked only once.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continueButton' and method 'continueClicked'");
    target.continueButton = Utils.castView(view, R.id.continue_btn, "field 'continueButton'", SpinnerButton.class);
    continueButtonView = view;
    view.setOnClickListener(new ContinueClickListener(target));
    // The exchange rate link is cast to TextView after the lookup; a view of another type under
    // this id makes the cast throw.
    view = Utils.findRequiredView(source, R.id.exchangeRateLink, "method 'showExchangeRates'");
    target.exchangeRateLink = Utils.castView(view, R.id.exchangeRateLink, "field 'exchangeRateLink'", TextView.class);
    exchangeRateLinkView = view;
    view.setOnClickListener(new ExchangeRateClickListener(target));
  }

  @Override
  public final void unbind() {
    // Copied to a local so the field can be cleared before the fragment's own fields are reset.
    C2CTransferFragment target = this.target;
    // A null target means unbind already ran; throwing here stops the second call before it
    // reaches the listener fields nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view hierarchy, so the views can
    // be collected while the fragment object lives on.
    target.account_number_error_text = null;
    target.account_name_error_text = null;
    target.mainList = null;
    target.fromCompany = null;
    target.beneficiaryAccountName = null;
    target.beneficiaryAccountNumber = null;
    target.sourceAccountSpinner = null;
    target.editAmount = null;
    target.currencySpinner = null;
    target.currencySpinnerLayout = null;
    target.effectiveDateSpinner = null;
    target.frequencySpinner = null;
    target.durationSpinner = null;
    target.numberOfPaymentsLayout = null;
    target.numberOfPayments = null;
    target.altNumberOfPaymentsLayout = null;
    target.altNumTimesValue = null;
    target.bankCodeSpinner = null;
    target.memoLayout = null;
    target.memo = null;
    target.memoError = null;
    target.clientMemo = null;
    target.clientMemoError = null;
    target.clientMemoLayout = null;
    target.creditMemoLayout = null;
    target.creditMemo = null;
    target.creditMemoError = null;
    target.continueButton = null;
    target.exchangeRateLink = null;

    // Each listener holds the fragment, so detaching it stops the view from pointing back to the
    // fragment; this step depends on the constructor having set all eight view fields.
    sourceAccountView.setOnClickListener(null);
    sourceAccountView = null;
    currencySpinnerLayoutView.setOnClickListener(null);
    currencySpinnerLayoutView = null;
    effectiveDateView.setOnClickListener(null);
    effectiveDateView = null;
    frequencyView.setOnClickListener(null);
    frequencyView = null;
    durationView.setOnClickListener(null);
    durationView = null;
    bankCodeView.setOnClickListener(null);
    bankCodeView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    exchangeRateLinkView.setOnClickListener(null);
    exchangeRateLinkView = null;

    // Base class cleanup runs last, after every field owned by this class has been released.
    super.unbind();
  }
}
