/*
 * Debounced click handler that forwards a tap on the prefer-search link to
 * BankIdAddManualFragment.preferSearchClick, installed by the view binding.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BankIdPreferSearchClickListener extends DebouncingOnClickListener {
  public final BankIdAddManualFragment fragment;

  public BankIdPreferSearchClickListener(BankIdAddManualFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.preferSearchClick();
  }
}
