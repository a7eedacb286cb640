/*
 * Validates the transfer memo on each change and stores it on the transfer, or "" if it fails,
 * then re-evaluates the continue button.
 */
package com.obtelio.mobile.bud.transfers.ui;

import com.obtelio.mobile.bud.common.EditTextCount;
import app.root.StringUtils;

public final class C2CMemoCountListener implements EditTextCount.TextChangeCallback {
    public final C2CTransferFragment fragment;

    public C2CMemoCountListener(C2CTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.obtelio.mobile.bud.common.EditTextCount.TextChangeCallback
    public final void onTextChanged() {
        // The flags are false and then true here, while the client memo listeners pass true for
        // both, so the two memos are checked with different options.
        if (!StringUtils.hasValidationError(this.fragment.memo.getText().toString(), this.fragment.memoError, this.fragment.getContext(), false, true)) {
            this.fragment.formState.transfer.setMemo(this.fragment.memo.getText().toString());
        } else {
            this.fragment.formState.transfer.setMemo("");
        }
        this.fragment.updateContinueButton();
    }
}
