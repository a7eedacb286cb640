/*
 * Forwards clicks on the wire transfer's continue button to continueClicked, with rapid repeat
 * clicks dropped by Butterknife's debouncing base.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WireTransferContinueClickListener extends DebouncingOnClickListener {
  public final WireTransferFragment fragment;

  public WireTransferContinueClickListener(WireTransferFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.continueClicked();
  }
}
