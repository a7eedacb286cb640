/*
 * Copies the move-money screen's views from an inflated layout into the fragment's fields and
 * attaches nine click listeners that forward taps to fragment methods. The constructor first lets
 * the base binding run, then looks up each id in source, casts the view into its target field and
 * also keeps each clickable view in a field of this class. unbind undoes this in reverse: it nulls
 * the fragment fields, detaches the listeners through the stored views and then calls the base
 * unbind. Calls must come in pairs, because a second unbind on the same binding throws.
 */
package com.obtelio.mobile.bud.movemoney.common;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.EditAmount;
import com.obtelio.mobile.bud.common.EditTextCount;
import com.obtelio.mobile.bud.common.EditTextCountCreditMemo;
import com.obtelio.mobile.bud.common.EditTextCountView;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class BaseMoveMoneyFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public BaseMoveMoneyFragment target;

  /**
   * This field and the eight View fields below it are kept only so unbind can remove their
   * listeners. The fragment's own fields for these views are cleared separately.
   */
  public View enterAmountView;

  public View fromAccountView;

  public View bankCodeView;

  public View numberOfTimesView;

  public View continueView;

  public View whenView;

  public View frequencyView;

  public View durationView;

  public View exchangeRateLinkView;

  /**
   * A required lookup throws when source lacks the id, and castView throws when the view has
   * another type. The quoted strings only name the field or method in those error messages. An
   * optional lookup leaves its field null instead of throwing, so spinnerSelectToAccount,
   * currencySpinner, the three credit-memo views and num_payment_error_text can be null.
   */
  public BaseMoveMoneyFragment_ViewBinding(final BaseMoveMoneyFragment target, View source) {
    // The base binding works on the same target and source first. unbind mirrors this order by
    // calling super last.
    super(target, source);

    this.target = target;

    // One variable is reused for each clickable view: the same object is cast into the fragment
    // field, stored here and given its listener.
    View view;
    target.txtInputAmount = Utils.findRequiredViewAsType(source, R.id.textInputAmount, "field 'txtInputAmount'", TextInputLayout.class);
    // Each clickable view follows the same steps: lookup, cast, store, then attach the listener. A
    // failed lookup or cast therefore throws before that view gets a listener.
    view = Utils.findRequiredView(source, R.id.enter_amount_dialog, "field 'editAmount' and method 'onEnterAmountClick'");
    target.editAmount = Utils.castView(view, R.id.enter_amount_dialog, "field 'editAmount'", EditAmount.class);
    enterAmountView = view;
    // The listener holds the target fragment, so the view keeps a reference to the fragment until
    // unbind detaches it.
    view.setOnClickListener(new BaseMoveMoneyFragment_ViewBinding$EnterAmountClickListener(target));
    view = Utils.findRequiredView(source, R.id.selectFromAccount, "field 'spinnerSelectFromAccount' and method 'fromAccountsFieldClicked'");
    target.spinnerSelectFromAccount = Utils.castView(view, R.id.selectFromAccount, "field 'spinnerSelectFromAccount'", CompoundSpinnerSelector.class);
    fromAccountView = view;
    view.setOnClickListener(new BaseMoveMoneyFragment_ViewBinding$FromAccountClickListener(target));
    // Optional: a layout without selectToAccount leaves this field null rather than failing the
    // whole binding.
    target.spinnerSelectToAccount = Utils.findOptionalViewAsType(source, R.id.selectToAccount, "field 'spinnerSelectToAccount'", CompoundSpinnerSelector.class);
    view = Utils.findRequiredView(source, R.id.selectBankCode, "field 'spinnerSelectBankCode' and method 'selectBankCodeClicked'");
    target.spinnerSelectBankCode = Utils.castView(view, R.id.selectBankCode, "field 'spinnerSelectBankCode'", CompoundSpinnerSelector.class);
    bankCodeView = view;
    view.setOnClickListener(new BaseMoveMoneyFragment_ViewBinding$BankCodeClickListener(target));
    target.selectNumberOfTimes = Utils.findRequiredViewAsType(source, R.id.number_of_payments, "field 'selectNumberOfTimes'", LinearLayout.class);
    target.textInputNumOfPayments = Utils.findRequiredViewAsType(source, R.id.textInputNumOfPayments, "field 'textInputNumOfPayments'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.enter_no_of_times_dialog, "field 'txtNumberOfPayments' and method 'onNoOfTimesClicked'");
    target.txtNumberOfPayments = Utils.castView(view, R.id.enter_no_of_times_dialog, "field 'txtNumberOfPayments'", EditText.class);
    numberOfTimesView = view;
    view.setOnClickListener(new BaseMoveMoneyFragment_ViewBinding$NoOfTimesClickListener(target));
    target.altSelectNumberOfTimes = Utils.findRequiredViewAsType(source, R.id.altNoOfTimesLayout, "field 'altSelectNumberOfTimes'", LinearLayout.class);
    target.altNumTimesValue = Utils.findRequiredViewAsType(source, R.id.altNumTimesValue, "field 'altNumTimesValue'", TextView.class);
    target.currencySpinner = Utils.findOptionalViewAsType(source, R.id.currencySpinner, "field 'currencySpinner'", Spinner.class);
    // Bound as a plain View with no type check, unlike the typed lookups around it.
    target.currencySpinnerLayout = Utils.findRequiredView(source, R.id.currencySpinnerLayout, "field 'currencySpinnerLayout'");
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continueButton' and method 'continueClicked'");
    target.continueButton = Utils.castView(view, R.id.continue_btn, "field 'continueButton'", SpinnerButton.class);
    continueView = view;
    view.setOnClickListener(new BaseMoveMoneyFragment_ViewBinding$ContinueClickListener(target));
    view = Utils.findRequiredView(source, R.id.selectWhen, "field 'selectWhen' and method 'onWhenClicked'");
    target.selectWhen = Utils.castView(view, R.id.selectWhen, "field 'selectWhen'", CompoundSpinnerSelector.class);
    whenView = view;
    view.setOnClickListener(new BaseMoveMoneyFragment_ViewBinding$WhenClickListener(target));
    view = Utils.findRequiredView(source, R.id.selectFrequency, "field 'spinnerSelectFrequency' and method 'frequencyClicked'");
    target.spinnerSelectFrequency = Utils.castView(view, R.id.selectFrequency, "field 'spinnerSelectFrequency'", CompoundSpinnerSelector.class);
    frequencyView = view;
    view.setOnClickListener(new BaseMoveMoneyFragment_ViewBinding$FrequencyClickListener(target));
    target.textMemo = Utils.findRequiredViewAsType(source, R.id.editTextCountMessage, "field 'textMemo'", EditTextCount.class);
    target.memoLayout = Utils.findRequiredViewAsType(source, R.id.memo_text_layout, "field 'memoLayout'", LinearLayout.class);
    target.textClientMemo = Utils.findRequiredViewAsType(source, R.id.editClientMemo, "field 'textClientMemo'", EditTextCountView.class);
    target.clientMemoLayout = Utils.findRequiredViewAsType(source, R.id.client_memo_layout, "field 'clientMemoLayout'", LinearLayout.class);
    target.clientMemoError = Utils.findRequiredViewAsType(source, R.id.client_msg_error_textView, "field 'clientMemoError'", TextView.class);
    target.editTextCountViewCreditMemo = Utils.findOptionalViewAsType(source, R.id.editCreditMemo, "field 'editTextCountViewCreditMemo'", EditTextCountCreditMemo.class);
    target.linearLayoutCreditMemo = Utils.findOptionalViewAsType(source, R.id.credit_memo_layout, "field 'linearLayoutCreditMemo'", LinearLayout.class);
    target.textViewCreditMemoErrorMessage = Utils.findOptionalViewAsType(source, R.id.credit_memo_msg_error_textView, "field 'textViewCreditMemoErrorMessage'", TextView.class);
    // The description names only the method, so an error for a missing selectDuration mentions the
    // listener. The field is still assigned from the same view on the next line.
    view = Utils.findRequiredView(source, R.id.selectDuration, "method 'durationClicked'");
    target.spinnerSelectDuration = Utils.castView(view, R.id.selectDuration, "field 'spinnerSelectDuration'", CompoundSpinnerSelector.class);
    durationView = view;
    view.setOnClickListener(new BaseMoveMoneyFragment_ViewBinding$DurationClickListener(target));
    target.fragment_money_transfer_ll = Utils.findRequiredViewAsType(source, R.id.fragment_money_transfer_ll, "field 'fragment_money_transfer_ll'", LinearLayout.class);
    // Kept as a plain View, so any view type with the id error_overlay_layout_rl is accepted.
    target.overlay_fragment_container = Utils.findRequiredView(source, R.id.error_overlay_layout_rl, "field 'overlay_fragment_container'");
    target.btn_goHome = Utils.findRequiredViewAsType(source, R.id.btn_goHome, "field 'btn_goHome'", TextView.class);
    target.txtNoEligibleAccnts = Utils.findRequiredViewAsType(source, R.id.txtNoEligibleAccnts, "field 'txtNoEligibleAccnts'", TextView.class);
    target.mainList = Utils.findRequiredViewAsType(source, R.id.main_scroll_view_layout, "field 'mainList'", ScrollView.class);
    target.form_error_text = Utils.findRequiredViewAsType(source, R.id.invalidFormError, "field 'form_error_text'", TextView.class);
    target.amt_error_text = Utils.findRequiredViewAsType(source, R.id.invalidAmountError, "field 'amt_error_text'", TextView.class);
    target.when_error_text = Utils.findRequiredViewAsType(source, R.id.invalidWhenError, "field 'when_error_text'", TextView.class);
    target.memo_error_text = Utils.findRequiredViewAsType(source, R.id.msg_error_textView, "field 'memo_error_text'", TextView.class);
    target.num_payment_error_text = Utils.findOptionalViewAsType(source, R.id.invalidNumOfPaymentsError, "field 'num_payment_error_text'", TextView.class);
    target.subTitleLayout = Utils.findRequiredViewAsType(source, R.id.sub_title_layout, "field 'subTitleLayout'", RelativeLayout.class);
    target.moveMoneySubTitleTextView = Utils.findRequiredViewAsType(source, R.id.move_money_sub_title_textView, "field 'moveMoneySubTitleTextView'", TextView.class);
    // Like selectDuration, the description names only the method, yet the view is also cast into
    // exchangeRateLink.
    view = Utils.findRequiredView(source, R.id.exchangeRateLink, "method 'showExchangeRates'");
    target.exchangeRateLink = Utils.castView(view, R.id.exchangeRateLink, "field 'exchangeRateLink'", TextView.class);
    exchangeRateLinkView = view;
    view.setOnClickListener(new BaseMoveMoneyFragment_ViewBinding$ExchangeRateClickListener(target));
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared. The rest of the method can
    // still reach the fragment, while a later unbind sees null and throws.
    BaseMoveMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field the constructor assigned is nulled here, optional ones included, so the
    // fragment keeps no reference to these views after unbind.
    target.txtInputAmount = null;
    target.editAmount = null;
    target.spinnerSelectFromAccount = null;
    target.spinnerSelectToAccount = null;
    target.spinnerSelectBankCode = null;
    target.selectNumberOfTimes = null;
    target.textInputNumOfPayments = null;
    target.txtNumberOfPayments = null;
    target.altSelectNumberOfTimes = null;
    target.altNumTimesValue = null;
    target.currencySpinner = null;
    target.currencySpinnerLayout = null;
    target.continueButton = null;
    target.selectWhen = null;
    target.spinnerSelectFrequency = null;
    target.textMemo = null;
    target.memoLayout = null;
    target.textClientMemo = null;
    target.clientMemoLayout = null;
    target.clientMemoError = null;
    target.editTextCountViewCreditMemo = null;
    target.linearLayoutCreditMemo = null;
    target.textViewCreditMemoErrorMessage = null;
    target.spinnerSelectDuration = null;
    target.fragment_money_transfer_ll = null;
    target.overlay_fragment_container = null;
    target.btn_goHome = null;
    target.txtNoEligibleAccnts = null;
    target.mainList = null;
    target.form_error_text = null;
    target.amt_error_text = null;
    target.when_error_text = null;
    target.memo_error_text = null;
    target.num_payment_error_text = null;
    target.subTitleLayout = null;
    target.moveMoneySubTitleTextView = null;
    target.exchangeRateLink = null;

    // Listeners are removed through the views stored in this class, because the fragment's fields
    // were just cleared. Dropping each listener also drops the view's reference to the fragment.
    enterAmountView.setOnClickListener(null);
    enterAmountView = null;
    fromAccountView.setOnClickListener(null);
    fromAccountView = null;
    bankCodeView.setOnClickListener(null);
    bankCodeView = null;
    numberOfTimesView.setOnClickListener(null);
    numberOfTimesView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    whenView.setOnClickListener(null);
    whenView = null;
    frequencyView.setOnClickListener(null);
    frequencyView = null;
    durationView.setOnClickListener(null);
    durationView = null;
    exchangeRateLinkView.setOnClickListener(null);
    exchangeRateLinkView = null;

    // The base binding is released last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
