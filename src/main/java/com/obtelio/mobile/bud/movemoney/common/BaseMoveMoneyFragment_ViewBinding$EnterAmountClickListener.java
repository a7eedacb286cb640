/*
 * Routes a tap on the amount field to the fragment's onEnterAmountClick and passes the tapped view
 * along, once the debouncing base class lets the tap through.
 */
package com.obtelio.mobile.bud.movemoney.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BaseMoveMoneyFragment_ViewBinding$EnterAmountClickListener extends DebouncingOnClickListener {
  public final BaseMoveMoneyFragment fragment;

  public BaseMoveMoneyFragment_ViewBinding$EnterAmountClickListener(BaseMoveMoneyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onEnterAmountClick(view);
  }
}
