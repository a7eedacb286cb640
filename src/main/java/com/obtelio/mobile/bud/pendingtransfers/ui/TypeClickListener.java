/*
 * Forwards a tap to the sort fragment's selectType; the debouncing base class calls doClick and
 * drops taps arriving before the previous one was handled.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TypeClickListener extends DebouncingOnClickListener {
  public final PendingTransferSortFragment fragment;

  public TypeClickListener(PendingTransferSortFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.selectType();
  }
}
