/*
 * Passes a click on the continue button to the fragment's continueClicked, going through the
 * debouncing base class, which calls doClick only for clicks it lets through.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ViewEstatementContinueClickListener extends DebouncingOnClickListener {
  public final ViewEstatementFragment fragment;

  public ViewEstatementContinueClickListener(ViewEstatementFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.continueClicked();
  }
}
