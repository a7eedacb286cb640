/*
 * Binds the wire-transfer form's continue button and exchange-rate link on top of the base
 * fragment bindings, attaching debounced listeners that call continueClicked and
 * showExchangeRates. unbind clears what the constructor set, then the base bindings, and throws if
 * called twice.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class WireTransferFragment_ViewBinding extends WireTransferBaseFragment_ViewBinding {
  public WireTransferFragment target;

  public View continueView;

  public View exchangeRateView;

  public WireTransferFragment_ViewBinding(final WireTransferFragment target, View source) {
    super(target, source);

    this.target = target;

    View continueButton;
    continueButton = Utils.findRequiredView(source, R.id.continue_btn, "field 'continueButton' and method 'continueClicked'");
    target.continueButton = Utils.castView(continueButton, R.id.continue_btn, "field 'continueButton'", SpinnerButton.class);
    continueView = continueButton;
    continueButton.setOnClickListener(new WireTransferContinueClickListener(target));
    View view;
    // The link is not stored on the fragment; only its view is kept here so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.exchangeRateLink, "method 'showExchangeRates'");
    exchangeRateView = view;
    view.setOnClickListener(new WireTransferExchangeRateClickListener(target));
  }

  @Override
  public final void unbind() {
    WireTransferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;

    continueView.setOnClickListener(null);
    continueView = null;
    exchangeRateView.setOnClickListener(null);
    exchangeRateView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
