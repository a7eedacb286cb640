/*
 * Re-validates the client memo on every text change and copies it into the fragment's template
 * purpose only when it passes. Failing text clears the purpose and raises the fragment's
 * input-error flag.
 */
package com.obtelio.mobile.bud.caltaro;

import com.obtelio.mobile.bud.common.EditTextCountView;

import app.root.StringUtils;

public final class ClientMemoChangeListener implements EditTextCountView.ViewTextChangeCallback {
  public final C2CTransferTemplateFragment fragment;

  public ClientMemoChangeListener(C2CTransferTemplateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged() {
    if (!StringUtils.hasValidationError(this.fragment.clientMemo.getText().toString(), this.fragment.clientMemoError, this.fragment.getContext(), true, true)) {
      this.fragment.hasInputError=false;
      this.fragment.template.purpose = this.fragment.clientMemo.getText().toString();
    } else {
      this.fragment.hasInputError=true;
      this.fragment.template.purpose = "";
    }
    // The form is marked changed even when the text fails, so validateForm always runs after the
    // error flag has been updated.
    this.fragment.hasChanges = true;
    this.fragment.validateForm();
  }
}
