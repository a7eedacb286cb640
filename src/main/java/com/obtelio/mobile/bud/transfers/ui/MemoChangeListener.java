/*
 * Copies the transfer memo field into the transfer state's memo on every text change, checked
 * against the fragment's transfer-memo allowed characters, and then asks the fragment to recheck
 * the form.
 */
package com.obtelio.mobile.bud.transfers.ui;

import app.root.StringUtils;

import com.obtelio.mobile.bud.common.EditTextCount;

public final class MemoChangeListener implements EditTextCount.TextChangeCallback {
    public final ACHTransferBaseFragment fragment;

    public MemoChangeListener(ACHTransferBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged() {
        ACHTransferBaseFragment fragment = this.fragment;
        // Any disallowed character stores an empty memo instead of the typed text.
        if (!StringUtils.hasDisallowedCharacters(fragment.memo.getText().toString(), fragment.transferMemoAllowedChars, fragment.memoError, fragment.getContext())) {
            fragment.getTransferState().setMemo(fragment.memo.getText().toString());
        } else {
            fragment.getTransferState().setMemo("");
        }
        fragment.notifyFormChanged();
    }
}
