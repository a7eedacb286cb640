/*
 * Butter Knife view binding for PayeeAddUpdateFragment. The constructor finds each required view
 * by id and writes it into the fragment's fields, failing with the quoted description if an id is
 * absent or has the wrong type. It wires the continue button to ContinueClickListener and the help
 * image to HelpClickListener, and keeps both views so their listeners can be removed later. unbind
 * clears the fragment fields and removes both click listeners.
 */
package com.obtelio.mobile.bud.manage_payees.payee;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class PayeeAddUpdateFragment_ViewBinding extends BaseFragment_ViewBinding {
    public PayeeAddUpdateFragment target;

    /**
     * Held only so unbind can remove the click listeners; the fragment's continueBtn field is
     * cleared separately.
     */
    public View continueView;
    public View helpView;

    public PayeeAddUpdateFragment_ViewBinding(final PayeeAddUpdateFragment target, View source) {
        super(target, source);
        this.target = target;

        target.frameLayoutMain = Utils.findRequiredViewAsType(source, R.id.main_frame_layout, "field 'frameLayoutMain'", FrameLayout.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.company_name_text, "field 'nameText'", TextView.class);
        target.instructionText = Utils.findRequiredViewAsType(source, R.id.instruction_text, "field 'instructionText'", TextView.class);
        target.accountHldrNameError = Utils.findRequiredViewAsType(source, R.id.invalid_account_hldr_name, "field 'accountHldrNameError'", TextView.class);
        target.accountNumError = Utils.findRequiredViewAsType(source, R.id.invalid_account_num_text, "field 'accountNumError'", TextView.class);
        // The separator and the holder name wrapper are bound as plain View, so no type is checked
        // for them.
        target.viewReferenceNumberSeparator = Utils.findRequiredView(source, R.id.reference_number_separator, "field 'viewReferenceNumberSeparator'");
        target.accountNumEdit = Utils.findRequiredViewAsType(source, R.id.account_num_edit, "field 'accountNumEdit'", EditText.class);
        target.accountHldrNameWrapper = Utils.findRequiredView(source, R.id.account_hldr_name_wrapper, "field 'accountHldrNameWrapper'");
        target.accountHldrNameLayout = Utils.findRequiredViewAsType(source, R.id.account_hldr_name_textinput, "field 'accountHldrNameLayout'", TextInputLayout.class);
        target.accountHldrNameEdit = Utils.findRequiredViewAsType(source, R.id.account_hldr_name_edit, "field 'accountHldrNameEdit'", EditText.class);
        // The button is found once as a View for its click listener, then cast to SpinnerButton
        // for the fragment field; the description names both uses for the error message.
        View continueBtn = Utils.findRequiredView(source, R.id.continue_btn, "field 'continueBtn' and method 'onContinueClick'");
        target.continueBtn = Utils.castView(continueBtn, R.id.continue_btn, "field 'continueBtn'", SpinnerButton.class);
        continueView = continueBtn;
        continueBtn.setOnClickListener(new ContinueClickListener(target));

        // The help image has no fragment field and is bound only for its click handler.
        helpView = Utils.findRequiredView(source, R.id.help_image, "method 'onHelpClick'");
        helpView.setOnClickListener(new HelpClickListener(target));
    }

    @Override
    public final void unbind() {
        PayeeAddUpdateFragment target = this.target;
        // Checking target first makes a second unbind throw instead of touching views that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayoutMain = null;
        target.nameText = null;
        target.instructionText = null;
        target.accountHldrNameError = null;
        target.accountNumError = null;
        target.viewReferenceNumberSeparator = null;
        target.accountNumEdit = null;
        target.accountHldrNameWrapper = null;
        target.accountHldrNameLayout = null;
        target.accountHldrNameEdit = null;
        target.continueBtn = null;

        // Removing the listeners stops the views from holding listeners that reference the
        // fragment.
        continueView.setOnClickListener(null);
        continueView = null;

        helpView.setOnClickListener(null);
        helpView = null;

        super.unbind();
    }
}
