/*
 * Validates the city field after each edit, first for minimum length and then with the shared
 * validation helper. It stores the text in the search's abaQuery, or "" on failure, then
 * re-evaluates the continue button.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.NullableStrings;
import app.root.StringUtils;

public final class CityTextWatcher2 implements TextWatcher {
    public final BankNameSearchFragment fragment;

    public CityTextWatcher2(BankNameSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        String text = s.toString();
        // The validation helper runs only when the cityMinLength check passes, and here both of
        // its flags are false.
        if (this.fragment.validateMinLength(text, this.fragment.cityMinLength, this.fragment.cityError)
                && !StringUtils.hasValidationError(!NullableStrings.isNullOrEmpty(s.toString()) ? s.toString() : "", this.fragment.cityError, this.fragment.getContext(), false, false)) {
            // Null or empty input is stored as "", never as null.
            this.fragment.searchParams.abaQuery = !NullableStrings.isNullOrEmpty(s.toString()) ? s.toString() : "";
        } else {
            // A failed check clears the query rather than keeping stale text.
            this.fragment.searchParams.abaQuery = "";
        }
        this.fragment.updateContinueButton();
    }
}
