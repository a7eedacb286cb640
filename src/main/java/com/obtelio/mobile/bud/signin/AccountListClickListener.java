/*
 * Forwards a tap on the account list button to SignInSectionFragment.showAccountList, and the
 * debouncing base class drops rapid repeat taps.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AccountListClickListener extends DebouncingOnClickListener {
  public final SignInSectionFragment fragment;

  public AccountListClickListener(SignInSectionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.showAccountList();
  }
}
