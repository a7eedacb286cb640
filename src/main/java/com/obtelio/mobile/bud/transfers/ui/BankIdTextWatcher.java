/*
 * Stores the manually entered bank ID as the selected bank's selectedName after each edit, if it
 * passes the fragment's non-empty check, then refreshes whether continue is enabled.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.NullableStrings;

public final class BankIdTextWatcher implements TextWatcher {
    public final BankIdAddManualFragment fragment;

    public BankIdTextWatcher(BankIdAddManualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean valid = BankIdAddManualFragment.validateNotEmpty(fragment, editable.toString(), fragment.bankId_error);
        // A failed check stores an empty string rather than keeping the previous value, so an
        // emptied field also empties the stored value.
        if (valid) {
            fragment.selectedBank.selectedName = !NullableStrings.isNullOrEmpty(editable.toString()) ? editable.toString() : "";
        } else {
            fragment.selectedBank.selectedName = "";
        }
        fragment.updateContinueEnabled();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
