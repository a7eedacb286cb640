/*
 * Debounced click handler that forwards a tap on the manual bank screen's country selector to
 * BankIdAddManualFragment.countrySpinnerTapped, installed by the view binding.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BankIdCountryClickListener extends DebouncingOnClickListener {
  public final BankIdAddManualFragment fragment;

  public BankIdCountryClickListener(BankIdAddManualFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.countrySpinnerTapped();
  }
}
