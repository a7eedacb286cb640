/*
 * Forwards a tap on the jurisdiction selector to
 * SignInSectionFragment.selectJurisdictionFieldClicked, and the debouncing base class drops rapid
 * repeat taps.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class JurisdictionClickListener extends DebouncingOnClickListener {
  public final SignInSectionFragment fragment;

  public JurisdictionClickListener(SignInSectionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.selectJurisdictionFieldClicked();
  }
}
