/*
 * Validates the bank-ID search field after each edit and stores accepted text as the search's
 * selected name, using the rules of the current tab. Tab 0 checks against the BIC minimum length
 * and upper-cases the text; tab 1 checks against the ABA minimum length and keeps the text as
 * typed.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.NullableStrings;
import app.root.StringUtils;

public final class BankIdSearchTextWatcher implements TextWatcher {
    public final BankIdSearchFragment fragment;

    public BankIdSearchTextWatcher(BankIdSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        BankIdSearchFragment fragment = this.fragment;
        // Any tab index other than 0 or 1 leaves selectedName as it was, though the continue
        // button is still refreshed.
        int tabIndex = fragment.tabIndex;
        if (tabIndex == 0) {
            boolean valid = fragment.validateMinLength(editable, fragment.bicMinLength, fragment.bankIdError);
            if (valid && !StringUtils.hasValidationError(NullableStrings.isNullOrEmpty(editable.toString()) ? "" : editable.toString(), fragment.bankIdError, fragment.getContext(), false, false)) {
                // For example, "abcd1234" that passes both checks is stored as "ABCD1234"; failing
                // either check stores an empty string instead.
                fragment.searchParams.selectedName = !NullableStrings.isNullOrEmpty(editable.toString()) ? editable.toString().toUpperCase() : "";
            } else {
                fragment.searchParams.selectedName = "";
            }
        } else if (tabIndex == 1) {
            boolean valid = fragment.validateMinLength(editable.toString(), fragment.abaMinLength, fragment.bankIdError);
            if (valid && !StringUtils.hasValidationError(NullableStrings.isNullOrEmpty(editable.toString()) ? "" : editable.toString(), fragment.bankIdError, fragment.getContext(), false, false)) {
                fragment.searchParams.selectedName = !NullableStrings.isNullOrEmpty(editable.toString()) ? editable.toString() : "";
            } else {
                fragment.searchParams.selectedName = "";
            }
        }
        fragment.updateContinueButton();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
