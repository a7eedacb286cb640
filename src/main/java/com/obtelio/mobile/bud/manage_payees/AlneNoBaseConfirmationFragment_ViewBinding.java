/*
 * Connects the confirmation base fragment's four view fields to views in the inflated layout. The
 * constructor fills each field, and a missing view or wrong type makes it fail. unbind clears them
 * in turn before the base class's own clearing.
 */
package com.obtelio.mobile.bud.manage_payees;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.AnimatedHeader;
import com.obtelio.mobile.bud.movemoney.common.ConfirmationListControl;

public class AlneNoBaseConfirmationFragment_ViewBinding extends BaseFragment_ViewBinding {
    public AlneNoBaseConfirmationFragment target;

    public AlneNoBaseConfirmationFragment_ViewBinding(AlneNoBaseConfirmationFragment target, View source) {
        super(target, source);
        this.target = target;
        // The description string names the field in the error raised when the view is missing or
        // has another type.
        target.confirmationList = Utils.findRequiredViewAsType(source, R.id.payeeConfirmationList, "field 'confirmationList'", ConfirmationListControl.class);
        target.animatedHeader = Utils.findRequiredViewAsType(source, R.id.alneNoAnimatedHeader, "field 'animatedHeader'", AnimatedHeader.class);
        target.txtInlineMessage = Utils.findRequiredViewAsType(source, R.id.tvAlneNoError, "field 'txtInlineMessage'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.svConfirmation, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public final void unbind() {
        AlneNoBaseConfirmationFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.confirmationList = null;
        target.animatedHeader = null;
        target.txtInlineMessage = null;
        target.scrollView = null;
        super.unbind();
    }
}
