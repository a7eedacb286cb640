/*
 * Stores the manually entered city in the selected bank's abaQuery after each edit when it passes
 * the fragment's non-empty check, otherwise an empty string, then refreshes whether continue is
 * enabled.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.NullableStrings;

public final class CityTextWatcher implements TextWatcher {
    public final BankIdAddManualFragment fragment;

    public CityTextWatcher(BankIdAddManualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean valid = BankIdAddManualFragment.validateNotEmpty(fragment, editable.toString(), fragment.city_error);
        if (valid) {
            fragment.selectedBank.abaQuery = !NullableStrings.isNullOrEmpty(editable.toString()) ? editable.toString() : "";
        } else {
            fragment.selectedBank.abaQuery = "";
        }
        // Called on both paths, so clearing the field updates the continue state straight away.
        fragment.updateContinueEnabled();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
