/*
 * Forwards a tap on the forgot password link to SignInSectionFragment.showForgotPassword, and the
 * debouncing base class drops taps that arrive in quick succession.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ForgotPasswordClickListener extends DebouncingOnClickListener {
  public final SignInSectionFragment fragment;

  public ForgotPasswordClickListener(SignInSectionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.showForgotPassword();
  }
}
