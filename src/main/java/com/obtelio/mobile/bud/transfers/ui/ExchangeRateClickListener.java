/*
 * Relays a debounced tap on the exchange rate link to the fragment's showExchangeRates handler;
 * the binding attaches it and clears it in unbind.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ExchangeRateClickListener extends DebouncingOnClickListener {
  public final C2CTransferFragment fragment;

  public ExchangeRateClickListener(C2CTransferFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.showExchangeRates();
  }
}
