/*
 * Checks the wire transfer client memo against clientMemoAllowedChars on each change. It stores
 * the memo, or "" on failure, on the transfer along with its clientMemoInvalid flag, then calls
 * onFieldsChanged.
 */
package com.obtelio.mobile.bud.transfers.ui;

import com.obtelio.mobile.bud.common.EditTextCountView;
import app.util.NullableStrings;
import app.root.StringUtils;

public final class WireTransferClientMemoCountListener implements EditTextCountView.ViewTextChangeCallback {
    public final WireTransferBaseFragment fragment;

    public WireTransferClientMemoCountListener(WireTransferBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.obtelio.mobile.bud.common.EditTextCountView.ViewTextChangeCallback
    public final void onTextChanged() {
        // Null or empty text is checked as "", and clientMemoError is passed to the check.
        if (!StringUtils.hasDisallowedCharacters(NullableStrings.isNullOrEmpty(this.fragment.clientMemo.getText().toString()) ? "" : this.fragment.clientMemo.getText().toString(), this.fragment.clientMemoAllowedChars, this.fragment.clientMemoError, this.fragment.getContext())) {
            // The flag is set on the object returned by getTransfer(), before the memo.
            this.fragment.getTransfer().clientMemoInvalid = false;
            this.fragment.getTransfer().setClientMemo(this.fragment.clientMemo.getText().toString());
        } else {
            this.fragment.getTransfer().clientMemoInvalid = true;
            this.fragment.getTransfer().setClientMemo("");
        }
        // Runs after both branches.
        this.fragment.onFieldsChanged();
    }
}
