/*
 * Forwards a debounced tap on the frequency selector to the fragment's frequencyTapped handler;
 * the binding attaches it and clears it in unbind.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FrequencyClickListener extends DebouncingOnClickListener {
  public final C2CTransferFragment fragment;

  public FrequencyClickListener(C2CTransferFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.frequencyTapped();
  }
}
