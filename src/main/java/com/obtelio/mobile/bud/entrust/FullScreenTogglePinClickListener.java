/*
 * Sends clicks on the PIN mask button to the fragment's togglePIN, through ButterKnife's
 * debouncing listener, which drops rapid repeat taps.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FullScreenTogglePinClickListener extends DebouncingOnClickListener {
  public final EntrustPinFullScreenFragment fragment;

  public FullScreenTogglePinClickListener(EntrustPinFullScreenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.togglePIN();
  }
}
