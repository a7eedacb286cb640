/*
 * Binds BankIdSearchFragment's four views from the inflated view and clears them on unbind; the
 * superclass handles BankSearchBaseFragment's own bindings.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;

public class BankIdSearchFragment_ViewBinding extends BankSearchBaseFragment_ViewBinding {

    /**
     * Set to null on unbind, so a second unbind call throws IllegalStateException instead of
     * clearing the fields twice.
     */
    public BankIdSearchFragment target;

    public BankIdSearchFragment_ViewBinding(BankIdSearchFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view is not of the
        // requested type; the quoted field name is used in that error message.
        target.bicSwiftTxtInput = Utils.findRequiredViewAsType(source, R.id.bic_swift_textInput, "field 'bicSwiftTxtInput'", TextInputLayout.class);
        target.bankId = Utils.findRequiredViewAsType(source, R.id.bankId_edit, "field 'bankId'", EditText.class);
        target.bankIdError = Utils.findRequiredViewAsType(source, R.id.bankId_error, "field 'bankIdError'", TextView.class);
        target.bicSwiftTitle = Utils.findRequiredViewAsType(source, R.id.bic_swift_header, "field 'bicSwiftTitle'", TextView.class);
    }

    @Override
    public final void unbind() {
        BankIdSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bicSwiftTxtInput = null;
        target.bankId = null;
        target.bankIdError = null;
        target.bicSwiftTitle = null;

        // The superclass is unbound last, after this class's four fields are nulled.
        super.unbind();
    }

}
