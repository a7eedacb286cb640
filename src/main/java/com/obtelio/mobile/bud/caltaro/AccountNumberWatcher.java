/*
 * Checks the account-number field's length on each text change against the fragment's minimum and
 * maximum. Outside those limits it shows a formatted error and disables the save button. Otherwise
 * it hides the error and lets validateForm decide. In every case the field text is copied into
 * template.bankCode and hasChanges is set, so out-of-range text is still stored.
 */
package com.obtelio.mobile.bud.caltaro;

import android.annotation.SuppressLint;
import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.EmptyTextWatcher;

public final class AccountNumberWatcher extends EmptyTextWatcher {
    public final C2CTransferTemplateFragment fragment;

    public AccountNumberWatcher(C2CTransferTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        // Example: with a minimum of 8, a 5-character entry shows the minimum message with 8
        // formatted into it, and the max branch is never reached.
        if (charSequence.length() < fragment.minAccountNumberLength) {
            fragment.account_number_error_text.setText(String.format(fragment.getContext().getString(R.string.c2c_template_account_number_min_validation), fragment.minAccountNumberLength));
            fragment.account_number_error_text.setVisibility(View.VISIBLE);
            fragment.saveButton.setEnabled(false);
        } else if (charSequence.length() > fragment.maxAccountNumberLength) {
            fragment.account_number_error_text.setText(String.format(fragment.getContext().getString(R.string.c2c_template_account_number_max_validation), fragment.maxAccountNumberLength));
            fragment.account_number_error_text.setVisibility(View.VISIBLE);
            fragment.saveButton.setEnabled(false);
        } else {
            fragment.account_number_error_text.setVisibility(View.GONE);
            fragment.validateForm();
        }

        fragment.template.bankCode = fragment.beneficiaryAccountNumber.getText().toString();
        fragment.hasChanges = true;
    }

}
