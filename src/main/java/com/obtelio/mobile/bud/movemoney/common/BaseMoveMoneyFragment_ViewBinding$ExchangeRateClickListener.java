/*
 * Routes a tap on the exchange-rate link to the fragment's showExchangeRates, once the debouncing
 * ButterKnife base class has filtered out rapid repeat taps.
 */
package com.obtelio.mobile.bud.movemoney.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BaseMoveMoneyFragment_ViewBinding$ExchangeRateClickListener extends DebouncingOnClickListener {
  public final BaseMoveMoneyFragment fragment;

  public BaseMoveMoneyFragment_ViewBinding$ExchangeRateClickListener(BaseMoveMoneyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.showExchangeRates();
  }
}
