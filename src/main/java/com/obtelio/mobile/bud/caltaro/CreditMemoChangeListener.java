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
    // The shown error text ends with the allowed character pattern.
    String errorMsg = fragment.w((R.string.special_character_error)) + this.fragment.characterPattern;
    String creditMemoText = this.fragment.creditMemo.getText().toString();
    this.fragment.t();
    // The pattern check decides only hasInputError. The form is marked changed and re-evaluated
    // whatever the result.
    boolean regExp = StringUtils.hasPatternError(creditMemoText, this.fragment.characterPattern, this.fragment.creditMemoError, errorMsg);
    if (!regExp) {
      this.fragment.creditMemo.getText().toString();
      this.fragment.transferSummary.country = this.fragment.transferSummary.purpose;
      this.fragment.hasInputError=false;
    } else {
      this.fragment.transferSummary.country = this.fragment.transferSummary.purpose;
      this.fragment.hasInputError=true;
    }
    this.fragment.hasChanges = true;
    this.fragment.onInputChanged();
  }
}
