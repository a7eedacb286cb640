/*
 * Debounced click listener that forwards each accepted click to signin on the PvqFragment passed
 * to its constructor, and ignores the clicked view.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PvqSignInClickListener extends DebouncingOnClickListener {
  public final PvqFragment fragment;

  public PvqSignInClickListener(PvqFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    this.fragment.signin();
  }
}
