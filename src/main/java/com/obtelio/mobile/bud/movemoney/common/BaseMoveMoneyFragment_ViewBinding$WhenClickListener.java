/*
 * Routes a tap on the when selector to the fragment's onWhenClicked, after the debouncing
 * ButterKnife base class has dropped rapid repeat taps.
 */
package com.obtelio.mobile.bud.movemoney.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BaseMoveMoneyFragment_ViewBinding$WhenClickListener extends DebouncingOnClickListener {
  public final BaseMoveMoneyFragment fragment;

  public BaseMoveMoneyFragment_ViewBinding$WhenClickListener(BaseMoveMoneyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onWhenClicked();
  }
}
