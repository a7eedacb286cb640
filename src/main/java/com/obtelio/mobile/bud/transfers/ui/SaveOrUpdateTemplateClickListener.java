/*
 * Routes clicks on the save-or-update-template button to the confirmation fragment, with
 * Butterknife's debouncing base dropping rapid repeat clicks.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveOrUpdateTemplateClickListener extends DebouncingOnClickListener {
  public final WireTransferConfirmationFragment fragment;

  public SaveOrUpdateTemplateClickListener(WireTransferConfirmationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.saveOrUpdateTemplateButtonClicked();
  }
}
