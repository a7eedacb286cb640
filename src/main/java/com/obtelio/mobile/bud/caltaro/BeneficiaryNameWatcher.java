/*
 * Copies the beneficiary-name field into template.bankName on every text change, marks the
 * fragment as changed, and reruns validateForm after the template is updated.
 */
package com.obtelio.mobile.bud.caltaro;

import com.obtelio.mobile.bud.common.EmptyTextWatcher;

public final class BeneficiaryNameWatcher extends EmptyTextWatcher {
    public final C2CTransferTemplateFragment fragment;

    public BeneficiaryNameWatcher(C2CTransferTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        fragment.template.bankName = fragment.beneficiaryAccountName.getText().toString();

        fragment.hasChanges = true;
        fragment.validateForm();
    }
}
