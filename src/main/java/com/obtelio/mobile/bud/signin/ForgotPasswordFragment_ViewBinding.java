package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

/**
 * Binds the forgot-password screen's views and its Continue handler; unbind releases them once.
 */
public class ForgotPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
    public ForgotPasswordFragment target;

    public View continueView;

    public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
        super(target, source);
        this.target = target;
        target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserId'", EditText.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'submitUserId'");
        target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", SpinnerButton.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitUserId();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtUserId = null;
        target.txtError = null;
        target.btnContinue = null;
        continueView.setOnClickListener(null);
        continueView = null;
        super.unbind();
    }
}
