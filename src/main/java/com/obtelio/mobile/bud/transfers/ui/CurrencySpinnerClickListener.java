/*
 * Sends a debounced tap on the currency spinner's surrounding layout to the fragment's
 * currencySpinnerTapped handler; the binding attaches it during construction.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CurrencySpinnerClickListener extends DebouncingOnClickListener {
  public final C2CTransferFragment fragment;

  public CurrencySpinnerClickListener(C2CTransferFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.currencySpinnerTapped();
  }
}
