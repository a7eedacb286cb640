/*
 * Stores the manually entered bank name in the selected bank's swiftQuery after each edit, once it
 * passes both the non-empty check and the allowed-character check against the fragment's
 * searchText, then refreshes whether continue is enabled.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.NullableStrings;
import app.root.StringUtils;

public final class BankNameTextWatcher implements TextWatcher {
    public final BankIdAddManualFragment fragment;

    public BankNameTextWatcher(BankIdAddManualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean valid = BankIdAddManualFragment.validateNotEmpty(fragment, editable.toString(), fragment.bankName_error);
        // The character check runs only when the non-empty check passes; failing either stores an
        // empty string.
        if (valid && !StringUtils.hasDisallowedCharacters(NullableStrings.isNullOrEmpty(editable.toString()) ? "" : editable.toString(), fragment.searchText, fragment.bankName_error, fragment.getContext())) {
            fragment.selectedBank.swiftQuery = !NullableStrings.isNullOrEmpty(editable.toString()) ? editable.toString() : "";
        } else {
            fragment.selectedBank.swiftQuery = "";
        }
        // Runs on every edit, valid or not.
        fragment.updateContinueEnabled();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
