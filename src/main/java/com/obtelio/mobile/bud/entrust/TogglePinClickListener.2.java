package com.obtelio.mobile.bud.entrust;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the mask button to the fragment's togglePIN.
 */
public final class TogglePinClickListener extends DebouncingOnClickListener {
  public final EntrustPinFullScreenFragment fragment;

  public TogglePinClickListener(EntrustPinFullScreenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.togglePIN();
  }
}
