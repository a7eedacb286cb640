/*
 * Keeps the payee form's account holder name state in step with the field: after every edit it
 * validates the text, records in the fragment whether validation failed, and recomputes whether
 * the continue button is enabled.
 */
package com.obtelio.mobile.bud.manage_payees.payee;

import android.text.Editable;
import android.text.TextWatcher;

import app.root.StringUtils;
import app.util.NullableStrings;

public final class AccountHolderNameWatcher implements TextWatcher {

    public final PayeeAddUpdateFragment fragment;

    public AccountHolderNameWatcher(PayeeAddUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)  { }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Null or empty text becomes "" so validation always gets a non-null string.
        String payeeAccountHolderName = NullableStrings.isNullOrEmpty(editable.toString()) ? "" : editable.toString();
        final PayeeAddUpdateFragment frag = fragment;

        // A validation error sets accountNameSkipped to true; valid input clears it.
        if (StringUtils.hasValidationError(payeeAccountHolderName, frag.accountHldrNameError, frag.getContext(), false, false)) {
            frag.accountNameSkipped = true;
        } else {
            frag.accountNameSkipped = false;
        }

        // When a reference number format is set, the button is left untouched here.
        if (StringUtils.isEmpty(fragment.referenceNumberFormat)) {
            fragment.continueBtn.setEnabled(PayeeAddUpdateFragment.validateInput(fragment));
        }

    }
}
