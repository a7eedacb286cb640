/*
 * Routes a tap on the continue button to the fragment's continueClicked, after the debouncing
 * ButterKnife base class has dropped rapid repeat taps.
 */
package com.obtelio.mobile.bud.movemoney.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BaseMoveMoneyFragment_ViewBinding$ContinueClickListener extends DebouncingOnClickListener {
  public final BaseMoveMoneyFragment fragment;

  public BaseMoveMoneyFragment_ViewBinding$ContinueClickListener(BaseMoveMoneyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.continueClicked();
  }
}
