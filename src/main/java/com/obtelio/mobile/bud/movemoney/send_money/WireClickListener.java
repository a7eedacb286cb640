/*
 * Click listener for the wire option: when ButterKnife's debouncing lets a click through, it calls
 * startWireTransfer on the held fragment.
 */
package com.obtelio.mobile.bud.movemoney.send_money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WireClickListener extends DebouncingOnClickListener {
  public final SendMoneyMenuFragment fragment;

  public WireClickListener(SendMoneyMenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.startWireTransfer();
  }
}
