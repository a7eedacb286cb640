/*
 * Binds PvqFragment's views from a source view by id and attaches debounced click listeners to the
 * sign-in button and the two mask buttons. Each required lookup throws if the id is missing or the
 * view has the wrong type. The three clickable views are kept in fields so unbind can detach their
 * listeners. unbind nulls every bound field and may be called only once.
 * PvqFragmentWireTransfer_ViewBinding extends this class and calls its constructor and unbind.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.RbcEditText;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class PvqFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set to null by unbind, and a null value is how a repeated unbind is detected.
     */
    public PvqFragment target;
    /**
     * These clickable views are kept only so unbind can remove their listeners.
     */
    public View signInButtonView, maskButtonView, maskButtonTwoView;

    public PvqFragment_ViewBinding(final PvqFragment target, View source) {
        super(target, source);
        this.target = target;

        target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txtAnswer, "field 'txtAnswer'", RbcEditText.class);
        target.txtAnswer2 = Utils.findRequiredViewAsType(source, R.id.txtAnswer2, "field 'txtAnswer2'", RbcEditText.class);
        target.switchTrustedDevice = Utils.findRequiredViewAsType(source, R.id.trustedDeviceSwitch, "field 'switchTrustedDevice'", SwitchCompat.class);
        target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txtQuestion, "field 'txtQuestion'", TextView.class);
        target.txtQuestion2 = Utils.findRequiredViewAsType(source, R.id.txtQuestion2, "field 'txtQuestion2'", TextView.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);

        // The button is looked up as a plain View first, so the same reference can be cast to
        // SpinnerButton for the field and also given the click listener. The string is used in the
        // lookup's error message.
        View view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'signin'");
        target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", SpinnerButton.class);
        signInButtonView = view;
        view.setOnClickListener(new PvqSignInClickListener(target));

        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.btnMask, "field 'btnMask' and method 'maskInput'");
        target.btnMask = Utils.castView(view, R.id.btnMask, "field 'btnMask'", ImageButton.class);
        maskButtonView = view;
        // Clicks on this button reach maskInput through MaskClickListener, which also debounces
        // them.
        view.setOnClickListener(new MaskClickListener(target));

        view = Utils.findRequiredView(source, R.id.btnMask2, "field 'btnMask2' and method 'maskInput2'");
        target.btnMask2 = Utils.castView(view, R.id.btnMask2, "field 'btnMask2'", ImageButton.class);
        maskButtonTwoView = view;
        // The second mask button reaches maskSecondAnswer through MaskTwoClickListener.
        view.setOnClickListener(new MaskTwoClickListener(target));
        target.relativeTrust = Utils.findRequiredViewAsType(source, R.id.relativeTrust, "field 'relativeTrust'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PvqFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.txtAnswer = null;
            target.txtAnswer2 = null;
            target.switchTrustedDevice = null;
            target.txtQuestion = null;
            target.txtQuestion2 = null;
            target.txtError = null;
            target.btnSignIn = null;
            target.info = null;
            target.errorLayout = null;
            target.btnMask = null;
            target.btnMask2 = null;
            target.relativeTrust = null;

            // Listeners are removed through the kept views rather than the target's fields,
            // because those fields were nulled just above.
            this.signInButtonView.setOnClickListener(null);
            this.signInButtonView = null;
            this.maskButtonView.setOnClickListener(null);
            this.maskButtonView = null;
            this.maskButtonTwoView.setOnClickListener(null);
            this.maskButtonTwoView = null;
            // super.unbind runs last, after this binding's own fields are cleared.
            super.unbind();
        }
    }
}
