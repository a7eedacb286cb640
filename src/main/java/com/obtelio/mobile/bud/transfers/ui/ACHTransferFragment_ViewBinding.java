/*
 * Connects the ACH form's views to ACHTransferFragment. The constructor assigns continueButton and
 * installs debounced listeners that route Continue and the exchange-rate link to the fragment's
 * methods. unbind reverses this and may run only once per binding.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class ACHTransferFragment_ViewBinding extends ACHTransferBaseFragment_ViewBinding {
  public ACHTransferFragment target;

  public View continueButtonView;

  public View exchangeRateLinkView;

  public ACHTransferFragment_ViewBinding(ACHTransferFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and uses the given description in its
    // message.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continueButton' and method 'continueClicked'");
    target.continueButton = Utils.castView(view, R.id.continue_btn, "field 'continueButton'", SpinnerButton.class);
    continueButtonView = view;
    view.setOnClickListener(new ACHTransferContinueClickListener(target));
    view = Utils.findRequiredView(source, R.id.exchangeRateLink, "method 'showExchangeRates'");
    exchangeRateLinkView = view;
    view.setOnClickListener(new ACHTransferExchangeRatesClickListener(target));
  }

  @Override
  public void unbind() {
    ACHTransferFragment target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;

    // The stored views are kept so their click listeners can be removed without a new lookup.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    exchangeRateLinkView.setOnClickListener(null);
    exchangeRateLinkView = null;

    // The subclass bindings are cleared first, then the base fragment's bindings.
    super.unbind();
  }
}
