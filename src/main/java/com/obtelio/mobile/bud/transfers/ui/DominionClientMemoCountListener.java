/*
 * Re-validates the Dominion client memo on each change. It stores the memo, or "" on failure, on
 * the transfer together with its clientMemoInvalid flag, then re-evaluates the continue button.
 */
package com.obtelio.mobile.bud.transfers.ui;

import com.obtelio.mobile.bud.common.EditTextCountView;
import app.root.StringUtils;

public final class DominionClientMemoCountListener implements EditTextCountView.ViewTextChangeCallback {
    public final DominionTransferFragment fragment;

    public DominionClientMemoCountListener(DominionTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.obtelio.mobile.bud.common.EditTextCountView.ViewTextChangeCallback
    public final void onTextChanged() {
        // Uses true and true as the flags, the same as the C2C client memo.
        if (!StringUtils.hasValidationError(this.fragment.clientMemo.getText().toString(), this.fragment.clientMemoError, this.fragment.getContext(), true, true)) {
            // The invalid flag is kept on the transfer state, not on the fragment, and is set
            // before the memo.
            this.fragment.transferViewModel.transfer.clientMemoInvalid = false;
            this.fragment.transferViewModel.transfer.setClientMemo(this.fragment.clientMemo.getText().toString());
        } else {
            this.fragment.transferViewModel.transfer.clientMemoInvalid = true;
            this.fragment.transferViewModel.transfer.setClientMemo("");
        }
        this.fragment.updateContinueButton();
    }
}
