package com.obtelio.mobile.bud.entrust;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the continue button to the fragment's submitPIN.
 */
public final class FullScreenSubmitPinClickListener extends DebouncingOnClickListener {
  public final EntrustPinFullScreenFragment fragment;

  public FullScreenSubmitPinClickListener(EntrustPinFullScreenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.submitPIN();
  }
}
