/*
 * Debounced click listener that forwards each accepted click to maskInput on the PvqFragment it
 * was built with.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MaskClickListener extends DebouncingOnClickListener {
  public final PvqFragment fragment;

  public MaskClickListener(PvqFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    this.fragment.maskInput();
  }
}
