/*
 * Binds the bank-name search screen's inputs onto its fragment, on top of the shared search-screen
 * binding. The constructor lets the superclass bind the shared views first, then assigns the name
 * and city fields, their error labels and the country selector, and routes selector clicks to
 * countrySpinnerTapped. unbind clears this level's fields and listener before handing over to the
 * superclass, and fails if called a second time.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;

public class BankNameSearchFragment_ViewBinding extends BankSearchBaseFragment_ViewBinding {
  public BankNameSearchFragment bankNameFragment;

  public View countrySpinnerView;

  public BankNameSearchFragment_ViewBinding(final BankNameSearchFragment target, View source) {
    // The superclass must bind first so the shared views exist before this subclass adds its own.
    super(target, source);

    this.bankNameFragment = target;

    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName_edit, "field 'bankName'", EditText.class);
    target.cityError = Utils.findRequiredViewAsType(source, R.id.city_error, "field 'cityError'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city_edit, "field 'city'", EditText.class);
    target.bankNameError = Utils.findRequiredViewAsType(source, R.id.bankName_error, "field 'bankNameError'", TextView.class);

    // Looked up as a plain View because it backs both a field and a click method; castView then
    // checks its type.
    View view = Utils.findRequiredView(source, R.id.selectCountry, "method 'countrySpinnerTapped'");
    target.countrySpinner = Utils.castView(view, R.id.selectCountry, "field 'countrySpinner'", CompoundSpinnerSelector.class);
    countrySpinnerView = view;
    view.setOnClickListener(new CountrySpinnerClickListener(target));
  }

  @Override
  public final void unbind() {
    BankNameSearchFragment target = bankNameFragment;
    // A null target means unbind already ran, so a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    bankNameFragment = null;

    target.bankName = null;
    target.cityError = null;
    target.city = null;
    target.bankNameError = null;
    target.countrySpinner = null;

    // Removing the listener drops the listener's reference to the fragment.
    countrySpinnerView.setOnClickListener(null);
    countrySpinnerView = null;

    super.unbind();
  }
}
