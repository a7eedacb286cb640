/*
 * Fills BaseConfirmationFragment's bound view fields from an inflated root view and sends clicks
 * on the two inline error buttons to the fragment's handlers; unbind undoes both. txtCompanyName
 * is looked up as optional and may stay null. Every other lookup is required and fails when its
 * view is missing, so the layout must contain those ids. The footer buttons are not bound here,
 * because the fragment wires them itself in onCreateView.
 */
package com.obtelio.mobile.bud.movemoney.common;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.AnimatedHeader;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class BaseConfirmationFragment_ViewBinding extends BaseFragment_ViewBinding {
    public BaseConfirmationFragment target;

    /**
     * The button views are kept so that unbind can remove their click listeners.
     */
    public View button1View;
    public View button2View;

    public BaseConfirmationFragment_ViewBinding(BaseConfirmationFragment target, View source) {
        super(target, source);

        this.target = target;

        target.txtCompanyName = Utils.findOptionalViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
        target.confirmationList = Utils.findRequiredViewAsType(source, R.id.confirmationList, "field 'confirmationList'", ConfirmationListControl.class);
        target.animatedHeader = Utils.findRequiredViewAsType(source, R.id.animated_header_container, "field 'animatedHeader'", AnimatedHeader.class);
        target.txtInlineMessage = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtInlineMessage'", TextView.class);
        View view;
        // Each button view is found once and then cast, so the field and the listener refer to the
        // same view.
        view = Utils.findRequiredView(source, R.id.error_button1, "field 'button1_inline' and method 'button_middleClicked'");
        target.button1_inline = Utils.castView(view, R.id.error_button1, "field 'button1_inline'", SpinnerButton.class);
        button1View = view;
        view.setOnClickListener(new BaseConfirmationFragment_ViewBinding$MiddleButtonClickListener(target));
        view = Utils.findRequiredView(source, R.id.error_button2, "field 'button2_inline' and method 'button_bottomClicked'");
        target.button2_inline = Utils.castView(view, R.id.error_button2, "field 'button2_inline'", Button.class);
        button2View = view;
        view.setOnClickListener(new BaseConfirmationFragment_ViewBinding$BottomButtonClickListener(target));
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.idscroll, "field 'scrollView'", ScrollView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottomLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseConfirmationFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.txtCompanyName = null;
        target.confirmationList = null;
        target.animatedHeader = null;
        target.txtInlineMessage = null;
        target.button1_inline = null;
        target.button2_inline = null;
        target.scrollView = null;
        target.bottomLayout = null;

        // The listeners are removed so the views stop calling into the fragment.
        button1View.setOnClickListener(null);
        button1View = null;
        button2View.setOnClickListener(null);
        button2View = null;

        // The base class clears its own bindings last, after this class's bindings are cleared.
        super.unbind();
    }
}
