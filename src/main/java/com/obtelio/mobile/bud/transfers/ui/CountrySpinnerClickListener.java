/*
 * Debouncing click listener that forwards taps on the country selector to the bank-name fragment's
 * countrySpinnerTapped handler.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CountrySpinnerClickListener extends DebouncingOnClickListener {
  public final BankNameSearchFragment fragment;

  public CountrySpinnerClickListener(BankNameSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Lets the fragment respond to a tap on the country selector.
    fragment.countrySpinnerTapped();
  }
}
