/*
 * Forwards a debounced click on the fourth question dropdown to the fragment's
 * selectQuestion4Clicked; the base class drops rapid repeat clicks, and the clicked View is
 * ignored.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PvqSetupFragment_ViewBinding$SelectQuestion4Listener extends DebouncingOnClickListener {
  public final PvqSetupFragment fragment;

  public PvqSetupFragment_ViewBinding$SelectQuestion4Listener(PvqSetupFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.selectQuestion4Clicked();
  }
}
