/*
 * Validates the Dominion payment info text on each change and stores it as the transfer memo, or
 * "" if it fails, then re-evaluates the continue button.
 */
package com.obtelio.mobile.bud.transfers.ui;

import com.obtelio.mobile.bud.common.EditTextCount;
import app.root.StringUtils;

public final class DominionMemoCountListener implements EditTextCount.TextChangeCallback {
    public final DominionTransferFragment fragment;

    public DominionMemoCountListener(DominionTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.obtelio.mobile.bud.common.EditTextCount.TextChangeCallback
    public final void onTextChanged() {
        // The text comes from paymentInfoEdit, and the flags are false and then true, as in the
        // C2C memo listener.
        if (!StringUtils.hasValidationError(this.fragment.paymentInfoEdit.getText().toString(), this.fragment.memoError, this.fragment.getContext(), false, true)) {
            this.fragment.transferViewModel.transfer.setMemo(this.fragment.paymentInfoEdit.getText().toString());
        } else {
            this.fragment.transferViewModel.transfer.setMemo("");
        }
        this.fragment.updateContinueButton();
    }
}
