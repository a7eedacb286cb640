/*
 * Forwards clicks on the EULA continue button to the fragment's eulacontinue method. The
 * debouncing base class drops quick repeat clicks.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class ContinueEulaClickListener extends DebouncingOnClickListener {
    public final EntrustEulaFragment fragment;

    public ContinueEulaClickListener(EntrustEulaFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.eulacontinue();
    }
  }
