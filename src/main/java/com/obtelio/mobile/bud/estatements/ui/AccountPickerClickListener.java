/*
 * Applies the account chosen in the picker dialog to the fragment's e-statement query, then
 * announces the source account field for accessibility and refreshes the view.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.content.DialogInterface;

import com.obtelio.mobile.bud.common.AccessibilityEventHelper;

import account.Account;
import estatement.EstatementQuery;

public final class AccountPickerClickListener implements DialogInterface.OnClickListener {
  public final AccountsLoadedCallback callback;

  public AccountPickerClickListener(AccountsLoadedCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ViewEstatementFragment fragment = callback.fragment;
    // The choice is read from the picker's selectedItem, not from which; a null selection leaves
    // the query untouched.
    Object selectedItem = fragment.accountPicker.selectedItem;
    if (selectedItem != null) {
      Account account = (Account) selectedItem;
      EstatementQuery query = fragment.estatementQuery;
      // Only mark the query as changed when a different account was picked
      if (!account.equals(query.account)) {
        query.account = account;
        query.changed = true;
      }
    }
    // Runs on every dismissal click, whether or not the account changed.
    AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(fragment.sourceAccountSpinner);
    fragment.updateView();
  }
}
