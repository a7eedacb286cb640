/*
 * Binds the pay-bills screen's views onto a PayBillsFragment's fields and clears them again, on
 * top of the shared move-money binding. The constructor first lets the base binding run, then
 * looks up each of this screen's views by id in the source view and stores it in the fragment.
 * unbind reverses this: it nulls those same fields and only then hands off to the base unbind, so
 * each call is meant to run once, constructor before unbind.
 */
package com.obtelio.mobile.bud.movemoney.pay_bills;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.EditAmount;
import com.obtelio.mobile.bud.movemoney.common.BaseMoveMoneyFragment_ViewBinding;

public class PayBillsFragment_ViewBinding extends BaseMoveMoneyFragment_ViewBinding {
  /**
   * Non-null only while bound; unbind treats null here as the sign that the bindings were already
   * cleared.
   */
  public PayBillsFragment fragment;

  public PayBillsFragment_ViewBinding(PayBillsFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;
    // findRequiredViewAsType throws if the id is missing from the source view or the view is not
    // of the given type, so the layout must hold every one of these views.
    fragment.billPayeeTextView = Utils.findRequiredViewAsType(source, R.id.billPayeeTextView, "field 'billPayeeTextView'", TextView.class);
    fragment.accountNumberTextView = Utils.findRequiredViewAsType(source, R.id.accountNumberTextView, "field 'accountNumberTextView'", TextView.class);
    // Looked up with no type check, so the field receives a plain View.
    fragment.viewAccountNumberSeparator = Utils.findRequiredView(source, R.id.account_number_separator, "field 'viewAccountNumberSeparator'");
    fragment.currencyTextView = Utils.findRequiredViewAsType(source, R.id.currencyTextView, "field 'currencyTextView'", TextView.class);
    fragment.memoLayout = Utils.findRequiredViewAsType(source, R.id.memo_text_layout, "field 'memoLayout'", LinearLayout.class);
    fragment.fromCompany = Utils.findRequiredViewAsType(source, R.id.from_company, "field 'fromCompany'", TextView.class);
    fragment.editAmount = Utils.findRequiredViewAsType(source, R.id.enter_amount_dialog, "field 'editAmount'", EditAmount.class);
    fragment.textViewInvalidAccountNumberError = Utils.findRequiredViewAsType(source, R.id.invalidAccountNumberError, "field 'textViewInvalidAccountNumberError'", TextView.class);
  }

  @Override
  public final void unbind() {
    PayBillsFragment fragment = this.fragment;
    // A second unbind throws here, because the first call nulls this field on the next line.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.billPayeeTextView = null;
    fragment.accountNumberTextView = null;
    fragment.viewAccountNumberSeparator = null;
    fragment.currencyTextView = null;
    fragment.memoLayout = null;
    fragment.fromCompany = null;
    fragment.editAmount = null;
    fragment.textViewInvalidAccountNumberError = null;
    super.unbind();
  }
}
