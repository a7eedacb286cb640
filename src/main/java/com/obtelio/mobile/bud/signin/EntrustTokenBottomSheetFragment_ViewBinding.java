/*
 * Connects the fragment's fields to the views of its layout by id, wires three click targets to
 * fragment methods, and undoes both on unbind. The constructor looks up each required view,
 * casting it where the field has a narrower type. It keeps the sign-in, PIN-mask and no-access
 * views so that unbind can later remove their listeners. unbind nulls every bound field, detaches
 * those listeners, then calls the base unbind. A second call finds target already null and throws.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class EntrustTokenBottomSheetFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * These three fields hold the clickable views only so unbind can clear their listeners. They
     * are null once unbind has run.
     */
    public View pinMaskView;
    public View noAccessView;
    public View signInButtonView;
    /**
     * The fragment being bound. It becomes null in unbind, which is how a repeated unbind is
     * detected.
     */
    public EntrustTokenBottomSheetFragment target;

    public EntrustTokenBottomSheetFragment_ViewBinding(EntrustTokenBottomSheetFragment entrustTokenBottomSheetFragment, View view) {
        super(entrustTokenBottomSheetFragment, view);
        this.target = entrustTokenBottomSheetFragment;
        // findRequiredView throws when the id is missing from the layout. The description names
        // both the field and the click method, so the failure also points at the click binding.
        View btnSignIn = Utils.findRequiredView(view, R.id.btnSignIn, "field 'btnSignIn' and method 'signin'");
        entrustTokenBottomSheetFragment.btnSignIn = Utils.castView(btnSignIn, R.id.btnSignIn, "field 'btnSignIn'", SpinnerButton.class);
        this.signInButtonView = btnSignIn;
        // Clicks go through a debouncing listener that calls signin, the same method the keyboard
        // Enter or DONE action calls.
        btnSignIn.setOnClickListener(new TokenSheetSignInClickListener(entrustTokenBottomSheetFragment));
        entrustTokenBottomSheetFragment.txtTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        entrustTokenBottomSheetFragment.linearLayoutUserIdLayout = Utils.findRequiredViewAsType(view, R.id.txtUseridLayout, "field 'linearLayoutUserIdLayout'", LinearLayout.class);
        entrustTokenBottomSheetFragment.viewUserIdGroupDivider = Utils.findRequiredView(view, R.id.userIdGroupDivider, "field 'viewUserIdGroupDivider'");
        entrustTokenBottomSheetFragment.txtUserId = Utils.findRequiredViewAsType(view, R.id.txtUserid, "field 'txtUserId'", EditText.class);
        entrustTokenBottomSheetFragment.txtEntrustTokenInput = Utils.findRequiredViewAsType(view, R.id.txtEntrustTokenInput, "field 'txtEntrustTokenInput'", EditText.class);
        entrustTokenBottomSheetFragment.txtError = Utils.findRequiredViewAsType(view, R.id.txtError, "field 'txtError'", TextView.class);
        entrustTokenBottomSheetFragment.linearLayoutErrorView = Utils.findRequiredViewAsType(view, R.id.linearLayoutError, "field 'linearLayoutErrorView'", LinearLayout.class);
        entrustTokenBottomSheetFragment.linearLayoutDeviceName = Utils.findRequiredViewAsType(view, R.id.linearLayoutDeviceName, "field 'linearLayoutDeviceName'", LinearLayout.class);
        entrustTokenBottomSheetFragment.viewDeviceNameSeparator = Utils.findRequiredView(view, R.id.viewSeparatorDeviceName, "field 'viewDeviceNameSeparator'");
        entrustTokenBottomSheetFragment.imageViewSelectProtectedDevice = Utils.findRequiredViewAsType(view, R.id.drop_down_chevron, "field 'imageViewSelectProtectedDevice'", ImageView.class);
        // The mask button is bound the same way, and its clicks go to togglePIN.
        View pinBtnMask = Utils.findRequiredView(view, R.id.btnMask1, "field 'pinBtnMask' and method 'togglePIN'");
        entrustTokenBottomSheetFragment.pinBtnMask = Utils.castView(pinBtnMask, R.id.btnMask1, "field 'pinBtnMask'", ImageButton.class);
        this.pinMaskView = pinBtnMask;
        pinBtnMask.setOnClickListener(new TogglePinClickListener(entrustTokenBottomSheetFragment));
        entrustTokenBottomSheetFragment.textViewTokenSetDeviceName = Utils.findRequiredViewAsType(view, R.id.device_name, "field 'textViewTokenSetDeviceName'", TextView.class);
        // The no-access link is typed as a TextView but is clickable, and its clicks go to
        // noAccessToProtectedDevice.
        View noAccessButton = Utils.findRequiredView(view, R.id.btnNoAccessToProtectedDevice, "field 'textViewDoNotHaveAccessToProtectedDevice' and method 'noAccessToProtectedDevice'");
        entrustTokenBottomSheetFragment.textViewDoNotHaveAccessToProtectedDevice = Utils.castView(noAccessButton, R.id.btnNoAccessToProtectedDevice, "field 'textViewDoNotHaveAccessToProtectedDevice'", TextView.class);
        this.noAccessView = noAccessButton;
        noAccessButton.setOnClickListener(new NoAccessClickListener(entrustTokenBottomSheetFragment));
        entrustTokenBottomSheetFragment.textViewSheetHeader = Utils.findRequiredViewAsType(view, R.id.sheet_header, "field 'textViewSheetHeader'", TextView.class);
        entrustTokenBottomSheetFragment.textViewForgotPasswordSubText = Utils.findRequiredViewAsType(view, R.id.txtForgotPasswordSubText, "field 'textViewForgotPasswordSubText'", TextView.class);
        entrustTokenBottomSheetFragment.imageViewBackButton = Utils.findRequiredViewAsType(view, R.id.back_button, "field 'imageViewBackButton'", ImageView.class);
        // help_icon is bound to imageViewCloseSheet, and the fragment turns it into a close
        // button.
        entrustTokenBottomSheetFragment.imageViewCloseSheet = Utils.findRequiredViewAsType(view, R.id.help_icon, "field 'imageViewCloseSheet'", ImageView.class);
        entrustTokenBottomSheetFragment.uiBlockerView = Utils.findRequiredView(view, R.id.uiblocker, "field 'uiBlockerView'");
        entrustTokenBottomSheetFragment.linearLayoutProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar_layout, "field 'linearLayoutProgressBar'", LinearLayout.class);
        entrustTokenBottomSheetFragment.textViewAdvisoryNote = Utils.findRequiredViewAsType(view, R.id.textAdvisoryNote, "field 'textViewAdvisoryNote'", TextView.class);
    }

    /**
     * Once this has run, every bound field of the fragment is null, and setTextOrHide's null check
     * on the error panel handles that state.
     */
    @Override // com.obtelio.mobile.bud.common.BaseFragment_ViewBinding, butterknife.Unbinder
    public final void unbind() {
        EntrustTokenBottomSheetFragment entrustTokenBottomSheetFragment = this.target;
        if (entrustTokenBottomSheetFragment != null) {
            // target is cleared first, so any later call reaches the exception below.
            this.target = null;
            entrustTokenBottomSheetFragment.btnSignIn = null;
            entrustTokenBottomSheetFragment.txtTitle = null;
            entrustTokenBottomSheetFragment.linearLayoutUserIdLayout = null;
            entrustTokenBottomSheetFragment.viewUserIdGroupDivider = null;
            entrustTokenBottomSheetFragment.txtUserId = null;
            entrustTokenBottomSheetFragment.txtEntrustTokenInput = null;
            entrustTokenBottomSheetFragment.txtError = null;
            entrustTokenBottomSheetFragment.linearLayoutErrorView = null;
            entrustTokenBottomSheetFragment.linearLayoutDeviceName = null;
            entrustTokenBottomSheetFragment.viewDeviceNameSeparator = null;
            entrustTokenBottomSheetFragment.imageViewSelectProtectedDevice = null;
            entrustTokenBottomSheetFragment.pinBtnMask = null;
            entrustTokenBottomSheetFragment.textViewTokenSetDeviceName = null;
            entrustTokenBottomSheetFragment.textViewDoNotHaveAccessToProtectedDevice = null;
            entrustTokenBottomSheetFragment.textViewSheetHeader = null;
            entrustTokenBottomSheetFragment.textViewForgotPasswordSubText = null;
            entrustTokenBottomSheetFragment.imageViewBackButton = null;
            entrustTokenBottomSheetFragment.imageViewCloseSheet = null;
            entrustTokenBottomSheetFragment.uiBlockerView = null;
            entrustTokenBottomSheetFragment.linearLayoutProgressBar = null;
            entrustTokenBottomSheetFragment.textViewAdvisoryNote = null;
            // Listeners are removed from the stored views so those views no longer hold the
            // fragment through them.
            this.signInButtonView.setOnClickListener(null);
            this.signInButtonView = null;
            this.pinMaskView.setOnClickListener(null);
            this.pinMaskView = null;
            this.noAccessView.setOnClickListener(null);
            this.noAccessView = null;
            // The base unbind runs last, after this class's own fields are cleared.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
