package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to selectStatus, with the same one-frame debounce.
 */
public final class StatusClickListener extends DebouncingOnClickListener {
  public final PendingTransferSortFragment fragment;

  public StatusClickListener(PendingTransferSortFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.selectStatus();
  }
}
