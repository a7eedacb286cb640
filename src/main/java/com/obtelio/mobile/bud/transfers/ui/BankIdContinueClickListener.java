/*
 * Debounced click handler that forwards a press of the manual bank screen's Continue button to
 * BankIdAddManualFragment.continueClicked, installed by the view binding.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BankIdContinueClickListener extends DebouncingOnClickListener {
  public final BankIdAddManualFragment fragment;

  public BankIdContinueClickListener(BankIdAddManualFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.continueClicked();
  }
}
