/*
 * Passes each tap on the view it is attached to on to bankCodeTapped of the fragment given to the
 * constructor, with ButterKnife's DebouncingOnClickListener filtering repeated taps.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ACHTransferBaseFragment_ViewBinding$BankCodeClickListener extends DebouncingOnClickListener {
  public ACHTransferBaseFragment_ViewBinding$BankCodeClickListener(ACHTransferBaseFragment fragment) {
    this.fragment = fragment;
  }

  public final ACHTransferBaseFragment fragment;

  @Override
  public final void doClick(View view) {
    fragment.bankCodeTapped();
  }
}
