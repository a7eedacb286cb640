/*
 * Binds the sign-in sheet's view fields to views in the inflated layout and clears them again. The
 * constructor runs the base binding first, then looks up each field by its id in source; unbind
 * nulls the same fields and then lets the base class clear its own. A binding can be unbound only
 * once.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class SignInBottomSheetFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set by the constructor and nulled at the start of unbind, which is how a second unbind is
     * detected.
     */
    public SignInBottomSheetFragment target;

    /**
     * Each lookup throws IllegalStateException naming the quoted field when the id is missing from
     * source or the view has another type, so the layout must contain all twenty views with
     * matching types.
     */
    public SignInBottomSheetFragment_ViewBinding(SignInBottomSheetFragment target, View source) {
        super(target, source);

        this.target = target;

        target.nickNameSelector = Utils.findRequiredViewAsType(source, R.id.nick_name_selector, "field 'nickNameSelector'", ImageView.class);
        target.editTextUserId = Utils.findRequiredViewAsType(source, R.id.txtAccountId, "field 'editTextUserId'", EditText.class);
        target.spinnerButton = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'spinnerButton'", SpinnerButton.class);
        target.imageViewClosePopUp = Utils.findRequiredViewAsType(source, R.id.close_pop_up, "field 'imageViewClosePopUp'", ImageView.class);
        target.imageViewPasswordToggle = Utils.findRequiredViewAsType(source, R.id.password_toggle, "field 'imageViewPasswordToggle'", ImageView.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'editTextPassword'", EditText.class);
        target.switchRememberMe = Utils.findRequiredViewAsType(source, R.id.rememberMeSwitch, "field 'switchRememberMe'", SwitchCompat.class);
        target.txtSetAlias = Utils.findRequiredViewAsType(source, R.id.txtSetAlias, "field 'txtSetAlias'", EditText.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
        target.linearLayoutErrorView = Utils.findRequiredViewAsType(source, R.id.linearLayoutError, "field 'linearLayoutErrorView'", LinearLayout.class);
        target.aliasContainer = Utils.findRequiredViewAsType(source, R.id.aliasContainer, "field 'aliasContainer'", LinearLayout.class);
        target.jurisdictionContainer = Utils.findRequiredViewAsType(source, R.id.jurisdiction_container, "field 'jurisdictionContainer'", LinearLayout.class);
        target.jurisdictionDropDown = Utils.findRequiredViewAsType(source, R.id.jurisdiction_drop_down, "field 'jurisdictionDropDown'", ImageView.class);
        target.textViewJurisdiction = Utils.findRequiredViewAsType(source, R.id.txtJurisdiction, "field 'textViewJurisdiction'", TextView.class);
        // uiBlockerView is a plain View, so it is found without a type check.
        target.uiBlockerView = Utils.findRequiredView(source, R.id.uiblocker, "field 'uiBlockerView'");
        target.btnTwoFactorIdentities = Utils.findRequiredViewAsType(source, R.id.btnTwoFactorIdentities, "field 'btnTwoFactorIdentities'", TextView.class);
        target.btnForgotPassword = Utils.findRequiredViewAsType(source, R.id.btnForgotPassword, "field 'btnForgotPassword'", TextView.class);
        target.textViewSignInMethod = Utils.findRequiredViewAsType(source, R.id.textSignInOption, "field 'textViewSignInMethod'", TextView.class);
        target.linearLayoutPasswordContainer = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'linearLayoutPasswordContainer'", LinearLayout.class);
        target.linearLayoutFooterButtons = Utils.findRequiredViewAsType(source, R.id.footerButtonsLayout, "field 'linearLayoutFooterButtons'", LinearLayout.class);
    }

    /**
     * Throws on a second call; otherwise drops the fragment's references to the views so the old
     * hierarchy is not held after the view is destroyed.
     */
    @Override
    public void unbind() {
        SignInBottomSheetFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call hits the exception above.
        this.target = null;

        target.nickNameSelector = null;
        target.editTextUserId = null;
        target.spinnerButton = null;
        target.imageViewClosePopUp = null;
        target.imageViewPasswordToggle = null;
        target.editTextPassword = null;
        target.switchRememberMe = null;
        target.txtSetAlias = null;
        target.txtError = null;
        target.linearLayoutErrorView = null;
        target.aliasContainer = null;
        target.jurisdictionContainer = null;
        target.jurisdictionDropDown = null;
        target.textViewJurisdiction = null;
        target.uiBlockerView = null;
        target.btnTwoFactorIdentities = null;
        target.btnForgotPassword = null;
        target.textViewSignInMethod = null;
        target.linearLayoutPasswordContainer = null;
        target.linearLayoutFooterButtons = null;

        // The base class's fields are cleared last, after this class's own.
        super.unbind();
    }
}
