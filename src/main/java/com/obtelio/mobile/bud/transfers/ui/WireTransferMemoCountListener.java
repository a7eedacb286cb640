/*
 * Checks the wire transfer memo against transferMemoAllowedChars on each change and stores it, or
 * "" on failure, on the transfer, then calls onFieldsChanged.
 */
package com.obtelio.mobile.bud.transfers.ui;

import com.obtelio.mobile.bud.common.EditTextCount;
import app.util.NullableStrings;
import app.root.StringUtils;

public final class WireTransferMemoCountListener implements EditTextCount.TextChangeCallback {
    public final WireTransferBaseFragment fragment;

    public WireTransferMemoCountListener(WireTransferBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.obtelio.mobile.bud.common.EditTextCount.TextChangeCallback
    public final void onTextChanged() {
        // When the allowed-character list is empty, the memo is neither checked nor stored, and
        // the transfer keeps its previous memo.
        if (this.fragment.transferMemoAllowedChars.length() > 0) {
            // Null or empty text is checked as "".
            if (!StringUtils.hasDisallowedCharacters(NullableStrings.isNullOrEmpty(this.fragment.memo.getText().toString()) ? "" : this.fragment.memo.getText().toString(), this.fragment.transferMemoAllowedChars, this.fragment.memoError, this.fragment.getContext())) {
                this.fragment.getTransfer().setMemo(this.fragment.memo.getText().toString());
            } else {
                this.fragment.getTransfer().setMemo("");
            }
        }
        // Always runs, even when the memo was skipped.
        this.fragment.onFieldsChanged();
    }
}
