/*
 * Forwards a click on the source account field to the fragment's fromAccountsFieldClicked, with
 * repeat clicks filtered by the debouncing base class.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SourceAccountClickListener extends DebouncingOnClickListener {
  public final ViewEstatementFragment fragment;

  public SourceAccountClickListener(ViewEstatementFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.fromAccountsFieldClicked();
  }
}
