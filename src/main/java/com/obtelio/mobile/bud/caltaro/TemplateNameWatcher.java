/*
 * Copies the template-name field into template.recipientName on each text change, marks the
 * fragment as changed and reruns validateForm.
 */
package com.obtelio.mobile.bud.caltaro;

import com.obtelio.mobile.bud.common.EmptyTextWatcher;

public final class TemplateNameWatcher extends EmptyTextWatcher {
    public final C2CTransferTemplateFragment fragment;

    public TemplateNameWatcher(C2CTransferTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        fragment.template.recipientName = fragment.templateName.getText().toString();

        fragment.hasChanges = true;
        fragment.validateForm();
    }
}
