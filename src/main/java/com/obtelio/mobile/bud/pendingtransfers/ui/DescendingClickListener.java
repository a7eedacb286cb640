/*
 * Forwards a tap to the sort fragment's selectDescending; the debouncing base class calls doClick
 * and drops taps arriving before the previous one was handled.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DescendingClickListener extends DebouncingOnClickListener {
  public final PendingTransferSortFragment fragment;

  public DescendingClickListener(PendingTransferSortFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.selectDescending();
  }
}
