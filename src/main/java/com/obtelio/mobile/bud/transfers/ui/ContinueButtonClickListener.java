/*
 * Debouncing click listener that routes Continue taps to the fragment's continueClicked, which
 * starts the bank lookup.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ContinueButtonClickListener extends DebouncingOnClickListener {
  public final BankSearchBaseFragment fragment;

  public ContinueButtonClickListener(BankSearchBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Starts the lookup with the current search parameters.
    fragment.continueClicked();
  }
}
