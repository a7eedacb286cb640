package com.obtelio.mobile.bud;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.AnimatedHeader;

public class PinChangeSucessFragment_ViewBinding extends BaseFragment_ViewBinding {
    public PinChangeSucessFragment fragment;

    public View finishButton;

    public PinChangeSucessFragment_ViewBinding(PinChangeSucessFragment fragment, View root) {
        super(fragment, root);
        this.fragment = fragment;

        fragment.textViewSuccessMessage = Utils.findRequiredViewAsType(root, R.id.txt_success_message_details, "field 'textViewSuccessMessage'", TextView.class);

        fragment.animatedHeader = Utils.findRequiredViewAsType(root, R.id.animated_header_container, "field 'animatedHeader'", AnimatedHeader.class);
        fragment.animation_wrapper = Utils.findRequiredViewAsType(root, R.id.animation_wrapper, "field 'animation_wrapper'", FrameLayout.class);

        // The finish button is not stored on the fragment; only its click is wired here, and it is
        // removed on unbind.
        this.finishButton = Utils.findRequiredView(root, R.id.finish_reset_button, "method 'continueButton'");
        // Debouncing keeps rapid repeat taps from running continueButton, and its double back
        // step, more than once.
        this.finishButton.setOnClickListener(new FinishClickListener(fragment));
    }

    @Override
    public void unbind() {
        PinChangeSucessFragment target = this.fragment;
        // A second unbind throws before the base binding is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            target.textViewSuccessMessage = null;
            target.animatedHeader = null;
            target.animation_wrapper = null;
            this.finishButton.setOnClickListener(null);
            this.finishButton = null;
        }

        super.unbind();
    }
}
