/*
 * Debounced click handler that forwards a tap on the ACH form's exchange-rate link to
 * ACHTransferFragment.showExchangeRates, installed by the view binding.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ACHTransferExchangeRatesClickListener extends DebouncingOnClickListener {
  public final ACHTransferFragment fragment;

  public ACHTransferExchangeRatesClickListener(ACHTransferFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.showExchangeRates();
  }
}
