/*
 * Connects the manual bank entry views to BankIdAddManualFragment. The constructor assigns the
 * bound fields and installs debounced click listeners for prefer-search, Continue and the country
 * selector, each of which calls the matching fragment method. unbind nulls those fields, removes
 * the listeners, then clears the base bindings, and may run only once.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class BankIdAddManualFragment_ViewBinding extends BaseFragment_ViewBinding {
  public BankIdAddManualFragment target;

  public View preferSearchView;

  public View continueView;

  public View countrySelectorView;

  public BankIdAddManualFragment_ViewBinding(BankIdAddManualFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.bankId = Utils.findRequiredViewAsType(source, R.id.bankId_edit, "field 'bankId'", EditText.class);
    target.bankId_error = Utils.findRequiredViewAsType(source, R.id.bankId_error, "field 'bankId_error'", TextView.class);
    target.bicSwiftTitle = Utils.findRequiredViewAsType(source, R.id.bic_swift_header, "field 'bicSwiftTitle'", TextView.class);
    target.bicSwiftTxtInput = Utils.findRequiredViewAsType(source, R.id.bic_swift_textInput, "field 'bicSwiftTxtInput'", TextInputLayout.class);
    // Prefer-search is both a field and a click target, so the view is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.prefer_search, "field 'preferSearch' and method 'preferSearchClick'");
    target.preferSearch = Utils.castView(view, R.id.prefer_search, "field 'preferSearch'", TextView.class);
    preferSearchView = view;
    view.setOnClickListener(new BankIdPreferSearchClickListener(target));
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continueButton' and method 'continueClicked'");
    target.continueButton = Utils.castView(view, R.id.continue_btn, "field 'continueButton'", SpinnerButton.class);
    continueView = view;
    view.setOnClickListener(new BankIdContinueClickListener(target));
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName_edit, "field 'bankName'", EditText.class);
    target.city_error = Utils.findRequiredViewAsType(source, R.id.city_error, "field 'city_error'", TextView.class);
    target.bankCity = Utils.findRequiredViewAsType(source, R.id.city_edit, "field 'bankCity'", EditText.class);
    target.bankName_error = Utils.findRequiredViewAsType(source, R.id.bankName_error, "field 'bankName_error'", TextView.class);
    // The country selector's view is kept in countrySelectorView so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.selectCountry, "method 'countrySpinnerTapped'");
    target.countrySpinner = Utils.castView(view, R.id.selectCountry, "field 'countrySpinner'", CompoundSpinnerSelector.class);
    countrySelectorView = view;
    view.setOnClickListener(new BankIdCountryClickListener(target));
  }

  @Override
  public void unbind() {
    BankIdAddManualFragment target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankId = null;
    target.bankId_error = null;
    target.bicSwiftTitle = null;
    target.bicSwiftTxtInput = null;
    target.preferSearch = null;
    target.continueButton = null;
    target.bankName = null;
    target.city_error = null;
    target.bankCity = null;
    target.bankName_error = null;
    target.countrySpinner = null;

    // The stored views are kept so their click listeners can be removed without a new lookup.
    preferSearchView.setOnClickListener(null);
    preferSearchView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    countrySelectorView.setOnClickListener(null);
    countrySelectorView = null;

    super.unbind();
  }
}
