/*
 * Debouncing click listener that routes taps on the cannot-find-bank text to the fragment's
 * cannotFindBankClick handler.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CannotFindBankClickListener extends DebouncingOnClickListener {
  public final BankSearchBaseFragment fragment;

  public CannotFindBankClickListener(BankSearchBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Opens the manual bank entry screen.
    fragment.cannotFindBankClick();
  }
}
