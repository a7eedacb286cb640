/*
 * Forwards a tap on the sign-in button to SignInSectionFragment.signin, and the debouncing base
 * class drops quick repeat taps such as a double tap.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SignInSectionClickListener extends DebouncingOnClickListener {
  public final SignInSectionFragment fragment;

  public SignInSectionClickListener(SignInSectionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.signin();
  }
}
