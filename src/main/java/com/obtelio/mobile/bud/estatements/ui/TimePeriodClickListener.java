/*
 * Forwards a click on the time period field to the fragment's timePeriodFieldClicked; the
 * debouncing base class decides whether doClick runs.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TimePeriodClickListener extends DebouncingOnClickListener {
  public final ViewEstatementFragment fragment;

  public TimePeriodClickListener(ViewEstatementFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.timePeriodFieldClicked();
  }
}
