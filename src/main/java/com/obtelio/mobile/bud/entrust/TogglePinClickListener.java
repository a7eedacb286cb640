/*
 * Forwards clicks on the PIN mask button to togglePIN on the PIN fragment. The debouncing base
 * class drops quick repeat clicks.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class TogglePinClickListener extends DebouncingOnClickListener {
    public final EntrustPinFragment fragment;

    public TogglePinClickListener(EntrustPinFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.togglePIN();
    }
  }
