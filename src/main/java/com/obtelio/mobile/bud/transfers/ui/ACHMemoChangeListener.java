/*
 * Keeps the transfer's purpose in step with the client memo field on every text change, so the
 * purpose holds either the current memo text or an empty string.
 */
package com.obtelio.mobile.bud.transfers.ui;

import app.root.StringUtils;

import com.obtelio.mobile.bud.common.EditTextCountView;

public final class ACHMemoChangeListener implements EditTextCountView.ViewTextChangeCallback {
    public final ACHTransferBaseFragment fragment;

    public ACHMemoChangeListener(ACHTransferBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged() {
        ACHTransferBaseFragment fragment = this.fragment;
        // Text with any disallowed character leaves an empty purpose, not the last accepted value.
        if (!StringUtils.hasDisallowedCharacters(fragment.clientMemo.getText().toString(), fragment.clientMemoAllowedChars, fragment.clientMemoError, fragment.getContext())) {
            fragment.getTransferState().setPurpose(fragment.clientMemo.getText().toString());
        } else {
            fragment.getTransferState().setPurpose("");
        }
        // Runs on both paths so the form rechecks itself after every edit.
        fragment.notifyFormChanged();
    }
}
