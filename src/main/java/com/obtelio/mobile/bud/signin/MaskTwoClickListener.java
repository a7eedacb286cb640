package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the second mask button. It forwards to maskSecondAnswer.
 */
public final class MaskTwoClickListener extends DebouncingOnClickListener {
  public final PvqFragment fragment;

  public MaskTwoClickListener(PvqFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    this.fragment.maskSecondAnswer();
  }
}
