/*
 * Debounced click handler that forwards a resend tap to SecurityCodeFragment.onButtonResendClick;
 * the base class filters rapid repeat taps.
 */
package com.obtelio.mobile.bud.notifications;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ResendClickListener extends DebouncingOnClickListener {
  public final SecurityCodeFragment fragment;

  public ResendClickListener(SecurityCodeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onButtonResendClick();
  }
}
