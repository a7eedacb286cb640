/*
 * Debounced click handler that forwards a continue tap to the onboarding fragment's
 * onClickContinue; the debouncing base class decides which taps reach doClick.
 */
package com.obtelio.mobile.bud.notifications;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnboardingContinueClickListener extends DebouncingOnClickListener {
  public final NotificationsOnBoardingFragment fragment;

  public OnboardingContinueClickListener(NotificationsOnBoardingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClickContinue();
  }
}
