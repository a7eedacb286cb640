/*
 * Forwards a tap on the two-factor identities button to SignInSectionFragment.showEnterPINScreen,
 * and the debouncing base class drops quick repeat taps.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TwoFactorClickListener extends DebouncingOnClickListener {
  public final SignInSectionFragment fragment;

  public TwoFactorClickListener(SignInSectionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.showEnterPINScreen();
  }
}
