/*
 * Receives the loaded account list for the e-statement screen: a non-empty list feeds the account
 * picker, while an empty one shows the error overlay whose button is wired to RetryClickListener.
 * Either way the source account spinner stops its loading state.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.View;

import com.obtelio.mobile.android.R;

import app.network.callbacks.ContextService;

import app.views.ViewAnimator;
import views.ViewAnimators;

import app.ui.picker.AccountPickerDialog;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class AccountsLoadedCallback implements ContextService.AccountsListener {
  public final ViewEstatementFragment fragment;

  public AccountsLoadedCallback(ViewEstatementFragment fragment) {
    this.fragment = fragment;
  }

  public final void onAccountsLoaded(ArrayList accounts) {
    ViewEstatementFragment fragment = this.fragment;
    fragment.accounts = accounts;
    if (!accounts.isEmpty()) {
      AccountPickerDialog picker = fragment.accountPicker;
      picker.titleResId = R.string.estatements_from_which_account;
      picker.hideAddButton = true;
      picker.items = accounts;
      // Picker choices go through AccountPickerClickListener, which reaches the fragment back
      // through this callback.
      picker.dismissListener = new AccountPickerClickListener(this);
    } else {
      // No eligible accounts: show the error overlay and hide the form from accessibility
      fragment.overlay_fragment_container.setVisibility(View.VISIBLE);
      // An empty back stack means there is no screen to return to, so the button gets the go-home
      // error text; RetryClickListener makes the same test to choose between reloading and going
      // back.
      if (fragment.baseActivity.getBackStackSize() == 0) {
        fragment.btn_goHome.setText(fragment.getString(R.string.mdc_error_go_home));
      } else {
        fragment.btn_goHome.setText(fragment.getString(R.string.move_money_back_to_home));
      }
      fragment.btn_goHome.setOnClickListener(new RetryClickListener(this));
      View fragment_estatement_ll = fragment.fragment_estatement_ll;
      WeakHashMap<View, ViewAnimator> animators = ViewAnimators.animators;
      fragment_estatement_ll.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
      fragment.fragment_estatement_ll.setFocusable(false);
      fragment.fragment_estatement_ll.setClickable(false);
    }
    fragment.sourceAccountSpinner.setLoading(false);
  }
}
