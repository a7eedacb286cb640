/*
 * Binds the fragment's template layout and button on top of the base confirmation bindings, and
 * attaches the listener that calls saveOrUpdateTemplateButtonClicked. The constructor needs an
 * inflated view holding both ids, because the required-view lookups fail otherwise. unbind clears
 * these bindings and the listener, then the base ones, and may be called only once.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment_ViewBinding;

public class ACHTransferConfirmationFragment_ViewBinding
        extends BaseConfirmationFragment_ViewBinding {
    public ACHTransferConfirmationFragment target;

    /**
     * Kept so unbind can detach the listener even though the fragment's own field is cleared
     * first.
     */
    public View saveOrUpdateTemplateButtonView;

    public ACHTransferConfirmationFragment_ViewBinding(ACHTransferConfirmationFragment target, View source) {
        super(target, source);
        this.target = target;

        target.saveOrUpdateTemplateLayout = Utils.findRequiredViewAsType(source, R.id.save_or_update_template_layout, "field 'saveOrUpdateTemplateLayout'", LinearLayout.class);

        // Fetched first as a plain View, so that the same view is cast to ImageButton for the
        // field and also receives the click listener.
        View saveOrUpdateTemplateButtonView = Utils.findRequiredView(source, R.id.save_or_update_template_button, "field 'saveOrUpdateTemplateButton' and method 'saveOrUpdateTemplateButtonClicked'");
        target.saveOrUpdateTemplateButton = Utils.castView(saveOrUpdateTemplateButtonView, R.id.save_or_update_template_button, "field 'saveOrUpdateTemplateButton'", ImageButton.class);

        this.saveOrUpdateTemplateButtonView = saveOrUpdateTemplateButtonView;
        saveOrUpdateTemplateButtonView.setOnClickListener(new ACHTransferConfirmationFragment_ViewBinding$SaveOrUpdateTemplateClickListener(target));
    }

    @Override
    public final void unbind() {
        ACHTransferConfirmationFragment target = this.target;
        // target is cleared on the first call, so a second unbind reaches the exception below.
        if (target != null) {
            this.target = null;
            target.saveOrUpdateTemplateLayout = null;
            target.saveOrUpdateTemplateButton = null;
            this.saveOrUpdateTemplateButtonView.setOnClickListener(null);
            this.saveOrUpdateTemplateButtonView = null;
            // Base bindings are released last, after this class's own.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
