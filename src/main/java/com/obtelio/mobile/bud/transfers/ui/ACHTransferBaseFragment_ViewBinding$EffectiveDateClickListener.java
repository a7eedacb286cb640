/*
 * Passes each tap on the view it is attached to on to effectiveDateTapped of the fragment given to
 * the constructor, with ButterKnife's DebouncingOnClickListener filtering repeated taps.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ACHTransferBaseFragment_ViewBinding$EffectiveDateClickListener extends DebouncingOnClickListener {
  public ACHTransferBaseFragment_ViewBinding$EffectiveDateClickListener(ACHTransferBaseFragment fragment) {
    this.fragment = fragment;
  }

  public final ACHTransferBaseFragment fragment;

  @Override
  public final void doClick(View view) {
    fragment.effectiveDateTapped();
  }
}
