/*
 * Handles the error overlay's button: leaves the screen by reloading the current navigation item
 * or going back, then undoes the overlay state that AccountsLoadedCallback set for an empty
 * account list.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.View;

import app.views.ViewAnimator;
import views.ViewAnimators;

import java.util.WeakHashMap;

public final class RetryClickListener implements View.OnClickListener {
  public final AccountsLoadedCallback callback;

  public RetryClickListener(AccountsLoadedCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onClick(View view) {
    ViewEstatementFragment fragment = callback.fragment;
    // With nothing on the back stack there is nowhere to go back to, so the current navigation
    // item is reloaded instead.
    if (fragment.baseActivity.getBackStackSize() == 0) {
      fragment.baseActivity.reloadCurrentNavItem();
    } else {
      fragment.navigateBack();
    }
    fragment.overlay_fragment_container.setVisibility(View.GONE);
    View fragment_estatement_ll = fragment.fragment_estatement_ll;
    WeakHashMap<View, ViewAnimator> animators = ViewAnimators.animators;
    fragment_estatement_ll.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    fragment.fragment_estatement_ll.setFocusable(true);
    fragment.fragment_estatement_ll.setClickable(true);
  }
}
