/*
 * Forwards clicks on the exchange-rate link to the fragment's showExchangeRates; the debouncing
 * base drops rapid repeat clicks.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WireTransferExchangeRateClickListener extends DebouncingOnClickListener {
  public final WireTransferFragment fragment;

  public WireTransferExchangeRateClickListener(WireTransferFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.showExchangeRates();
  }
}
