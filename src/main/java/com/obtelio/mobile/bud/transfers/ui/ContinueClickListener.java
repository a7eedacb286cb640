/*
 * Routes a debounced tap on the continue button to the fragment's continueClicked handler, so taps
 * arriving together reach it only once.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ContinueClickListener extends DebouncingOnClickListener {
  public final C2CTransferFragment fragment;

  public ContinueClickListener(C2CTransferFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.continueClicked();
  }
}
