/*
 * Reacts to edits of the payee account number field. With no reference number format, it enables
 * or disables the continue button from the fragment's full validation. With a format, it checks
 * the field against the format's rules instead.
 */
package com.obtelio.mobile.bud.manage_payees.payee;

import android.text.Editable;
import android.text.TextWatcher;

import app.root.StringUtils;

public final class AccountNumberWatcher implements TextWatcher {

    public final PayeeAddUpdateFragment fragment;

    public AccountNumberWatcher(PayeeAddUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable editable) {

        final PayeeAddUpdateFragment frag = fragment;
        // An empty format means a plain account number, so the whole form decides the continue
        // button.
        if (StringUtils.isEmpty(fragment.referenceNumberFormat)) {
            frag.continueBtn.setEnabled(PayeeAddUpdateFragment.validateInput(frag));
        } else {
            // The text is read from accountNumEdit, not from the editable, and is checked with the
            // fragment's error view, separator, rule and title. This path leaves the continue
            // button as it was.
            final String s = frag.accountNumEdit.getText().toString();
            StringUtils.hasReferenceNumberError(s, frag.referenceNumberFormat, frag.accountNumError, frag.viewReferenceNumberSeparator, "", frag.referenceNumberRule, frag.referenceNumberTitle, false, frag.getContext());
        }

    }
}
