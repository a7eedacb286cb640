/*
 * Relays a debounced tap on the source account selector to the fragment's sourceAccountFieldTapped
 * handler. The binding installs it in its constructor and removes it again in unbind.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class C2CTransferFragment_ViewBinding$SourceAccountClickListener extends DebouncingOnClickListener {
  public final C2CTransferFragment fragment;

  public C2CTransferFragment_ViewBinding$SourceAccountClickListener(C2CTransferFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.sourceAccountFieldTapped();
  }
}
