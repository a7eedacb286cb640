/*
 * Runs on each credit memo edit. It builds the restricted-character error text, checks the memo,
 * writes the result into the transfer's destination bank name, and re-evaluates the continue
 * button.
 */
package com.obtelio.mobile.bud.transfers.ui;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.EditTextCountCreditMemo;
import app.root.StringUtils;

/**
 * Checks the credit memo against creditMemoRestrictedChars. A hit stores "" and sets memoTextInvalid; a
 * pass stores the text and clears memoTextInvalid.
 */
public final class C2CCreditMemoCountListener implements EditTextCountCreditMemo.CreditMemoTextChangeCallback {
    public final C2CTransferFragment fragment;

    public C2CCreditMemoCountListener(C2CTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.obtelio.mobile.bud.common.EditTextCountCreditMemo.CreditMemoTextChangeCallback
    public final void onTextChanged() {
        // The localized special_character_error text is joined directly to the restricted
        // character list, with no separator in between.
        String errorMessage = this.fragment.getString(R.string.special_character_error) + this.fragment.creditMemoRestrictedChars;
        this.fragment.getContext();
        // The memo text is read again from creditMemo both for the check and for the stored value.
        if (!StringUtils.hasRestrictedCharacters(this.fragment.creditMemo.getText().toString(), this.fragment.creditMemoRestrictedChars, this.fragment.creditMemoError, errorMessage)) {
            this.fragment.formState.transfer.setDestinationBankName(this.fragment.creditMemo.getText().toString());
            this.fragment.memoTextInvalid = false;
        } else {
            this.fragment.formState.transfer.setDestinationBankName("");
            this.fragment.memoTextInvalid = true;
        }
        // Runs after either branch, so the button state reflects the new memoTextInvalid value.
        this.fragment.updateContinueButton();
    }
}
