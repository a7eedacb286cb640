/*
 * Forwards clicks on the EULA screen's open-URL view to the fragment's openURL method. The
 * debouncing base class drops quick repeat clicks.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class OpenUrlClickListener extends DebouncingOnClickListener {
    public final EntrustEulaFragment fragment;

    public OpenUrlClickListener(EntrustEulaFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.openURL();
    }
  }
