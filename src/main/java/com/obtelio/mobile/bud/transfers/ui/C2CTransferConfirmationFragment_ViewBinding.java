/*
 * Copies the fragment's template layout and template button from the inflated layout into its
 * fields, and routes taps on the button through a debounced SaveTemplateClickListener. unbind
 * undoes this in reverse, and a second unbind throws because target is already null.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment_ViewBinding;

public class C2CTransferConfirmationFragment_ViewBinding extends BaseConfirmationFragment_ViewBinding {
    public C2CTransferConfirmationFragment target;

    public View saveOrUpdateTemplateView;

    /**
     * The lookups throw when an id is missing, naming the field in the message; the button view is
     * also kept so unbind can detach its listener.
     */
    public C2CTransferConfirmationFragment_ViewBinding(final C2CTransferConfirmationFragment target, View source) {
        super(target, source);
        this.target = target;
        target.saveOrUpdateTemplateLayout = Utils.findRequiredViewAsType(source, R.id.save_or_update_template_layout, "field 'saveOrUpdateTemplateLayout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.save_or_update_template_button, "field 'saveOrUpdateTemplateButton' and method 'saveOrUpdateTemplateButtonClicked'");
        target.saveOrUpdateTemplateButton = Utils.castView(view, R.id.save_or_update_template_button, "field 'saveOrUpdateTemplateButton'", ImageButton.class);
        saveOrUpdateTemplateView = view;
        view.setOnClickListener(new SaveTemplateClickListener(target));
    }

    /**
     * Clears target first so a repeated call fails fast, then nulls the fields, detaches the click
     * listener and unbinds the base class.
     */
    @Override
    public final void unbind() {
        C2CTransferConfirmationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.saveOrUpdateTemplateLayout = null;
        target.saveOrUpdateTemplateButton = null;

        saveOrUpdateTemplateView.setOnClickListener(null);
        saveOrUpdateTemplateView = null;

        super.unbind();
    }
}
