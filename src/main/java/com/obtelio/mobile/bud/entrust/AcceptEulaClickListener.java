/*
 * Forwards each click on the EULA switch to the fragment's accepteula method. The debouncing base
 * class drops quick repeat clicks.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  public final class AcceptEulaClickListener extends DebouncingOnClickListener {
    public final EntrustEulaFragment fragment;

    public AcceptEulaClickListener(EntrustEulaFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.accepteula();
    }
  }
