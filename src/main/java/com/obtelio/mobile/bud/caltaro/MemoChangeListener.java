/*
 * Copies the free-text memo into the template notes on each change, without validation, then marks
 * the form changed and re-validates it.
 */
package com.obtelio.mobile.bud.caltaro;

import com.obtelio.mobile.bud.common.EditTextCount;

public final class MemoChangeListener implements EditTextCount.TextChangeCallback {
  public final C2CTransferTemplateFragment fragment;

  public MemoChangeListener(C2CTransferTemplateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged() {
    fragment.template.notes = fragment.memo.getText().toString();
    fragment.hasChanges = true;
    fragment.validateForm();
  }
}
