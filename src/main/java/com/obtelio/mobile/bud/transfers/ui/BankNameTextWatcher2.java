/*
 * Validates the bank name field after each edit and stores the text in the search's swiftQuery, or
 * "" if it fails, then re-evaluates the continue button from the updated search parameters.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.NullableStrings;
import app.root.StringUtils;

public final class BankNameTextWatcher2 implements TextWatcher {
    public final BankNameSearchFragment fragment;

    public BankNameTextWatcher2(BankNameSearchFragment fragment) {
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
        // The character check against bankNameAllowedCharacters runs only when the
        // bankNameMinLength check passes, because && short-circuits; both checks receive
        // bankNameError.
        if (this.fragment.validateMinLength(text, this.fragment.bankNameMinLength, this.fragment.bankNameError)
                && !StringUtils.hasDisallowedCharacters(!NullableStrings.isNullOrEmpty(s.toString()) ? s.toString() : "", this.fragment.bankNameAllowedCharacters, this.fragment.bankNameError, this.fragment.getContext())) {
            // Null or empty text is stored as "", so swiftQuery is never null on this path.
            this.fragment.searchParams.swiftQuery = !NullableStrings.isNullOrEmpty(s.toString()) ? s.toString() : "";
        } else {
            // Any failure clears the query instead of keeping the last valid text, so the continue
            // check sees an empty query.
            this.fragment.searchParams.swiftQuery = "";
        }
        this.fragment.updateContinueButton();
    }
}
