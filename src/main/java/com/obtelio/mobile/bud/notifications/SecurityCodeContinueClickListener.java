/*
 * Debounced click handler that passes a tap on the continue button to
 * SecurityCodeFragment.onContinueButtonClicked, which submits the entered code.
 */
package com.obtelio.mobile.bud.notifications;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SecurityCodeContinueClickListener extends DebouncingOnClickListener {
  public final SecurityCodeFragment fragment;

  public SecurityCodeContinueClickListener(SecurityCodeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onContinueButtonClicked();
  }
}
