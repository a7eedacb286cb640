package com.obtelio.mobile.bud.caltaro;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.EditTextCountCreditMemo;

import app.root.StringUtils;

public final class CreditMemoChangeListener implements EditTextCountCreditMemo.CreditMemoTextChangeCallback{
  public final C2CTransferTemplateFragment fragment;

  public CreditMemoChangeListener(C2CTransferTemplateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged() {
    // The shown error text ends with the restricted characters.
    String errorMsg = fragment.getString((R.string.special_character_error)) + this.fragment.creditMemoRestrictedChars;
    String creditMemoText = this.fragment.creditMemo.getText().toString();
    this.fragment.getContext();
    // The pattern check decides only hasInputError. The form is marked changed and re-evaluated
    // whatever the result.
    boolean hasRestrictedChars = StringUtils.hasRestrictedCharacters(creditMemoText, this.fragment.creditMemoRestrictedChars, this.fragment.creditMemoError, errorMsg);
    // The template keeps the credit memo only while it passes the check, like the client memo.
    if (!hasRestrictedChars) {
      this.fragment.template.country = creditMemoText;
      this.fragment.hasInputError=false;
    } else {
      this.fragment.template.country = "";
      this.fragment.hasInputError=true;
    }
    this.fragment.hasChanges = true;
    this.fragment.validateForm();
  }
}
