/*
 * Click listener for the own-accounts option: when ButterKnife's debouncing lets a click through,
 * it calls startTransferWithinOwnAccountsOption on the held fragment.
 */
package com.obtelio.mobile.bud.movemoney.send_money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OwnAccountsClickListener extends DebouncingOnClickListener {
  public final SendMoneyMenuFragment fragment;

  public OwnAccountsClickListener(SendMoneyMenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.startTransferWithinOwnAccountsOption();
  }
}
