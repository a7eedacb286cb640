/*
 * Debounced click handler that forwards a skip tap to
 * SecurityCodeFragment.onButtonSkipForNowClick, which opens the alerts screen.
 */
package com.obtelio.mobile.bud.notifications;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SkipClickListener extends DebouncingOnClickListener {
  public final SecurityCodeFragment fragment;

  public SkipClickListener(SecurityCodeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onButtonSkipForNowClick();
  }
}
