/*
 * Forwards clicks on the PIN continue button to submitPIN on the PIN fragment. The debouncing base
 * class drops quick repeat clicks.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class SubmitPinClickListener extends DebouncingOnClickListener {
    public final EntrustPinFragment fragment;

    public SubmitPinClickListener(EntrustPinFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.submitPIN();
    }
  }
