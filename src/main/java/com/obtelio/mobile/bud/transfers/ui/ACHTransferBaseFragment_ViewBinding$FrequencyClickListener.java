/*
 * Passes each tap on the view it is attached to on to frequencyTapped of the fragment given to the
 * constructor, with ButterKnife's DebouncingOnClickListener filtering repeated taps.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ACHTransferBaseFragment_ViewBinding$FrequencyClickListener extends DebouncingOnClickListener {
  public ACHTransferBaseFragment_ViewBinding$FrequencyClickListener(ACHTransferBaseFragment fragment) {
    this.fragment = fragment;
  }

  public final ACHTransferBaseFragment fragment;

  @Override
  public final void doClick(View view) {
    fragment.frequencyTapped();
  }
}
