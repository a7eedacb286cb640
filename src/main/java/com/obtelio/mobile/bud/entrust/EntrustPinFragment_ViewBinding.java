/*
 * Fills the PIN fragment's view fields from the inflated layout and connects two click listeners:
 * the continue button calls submitPIN and the mask button calls togglePIN. Those two views are
 * also kept here so that unbind can detach their listeners. unbind nulls the fragment reference
 * first, then every field the constructor set, then the listeners, and it throws if called a
 * second time.
 */
package com.obtelio.mobile.bud.entrust;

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

public class EntrustPinFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses its null state to detect a repeated call.
   */
  public EntrustPinFragment pinFragment;

  /**
   * Held only so unbind can clear this view's click listener; maskButtonView below serves the same
   * purpose.
   */
  public View continueButtonView;

  public View maskButtonView;

  public EntrustPinFragment_ViewBinding(EntrustPinFragment pinFragment, View source) {
    super(pinFragment, source);
    this.pinFragment = pinFragment;
    View view;
    // For the continue button, one required lookup feeds both the field and the listener. The
    // lookup throws when the id is missing from the layout, and the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.button_pin_continue, "field 'spinnerButtonPinContinue' and method 'submitPIN'");
    // castView throws if the view it found is not a SpinnerButton.
    pinFragment.spinnerButtonPinContinue = Utils.castView(view, R.id.button_pin_continue, "field 'spinnerButtonPinContinue'", SpinnerButton.class);
    continueButtonView = view;
    view.setOnClickListener(new SubmitPinClickListener(pinFragment));
    // A plain required lookup returns a View, while findRequiredViewAsType, used for most fields
    // below, also checks the class.
    pinFragment.viewUserIdGroupDivider = Utils.findRequiredView(source, R.id.userIdGroupDivider, "field 'viewUserIdGroupDivider'");
    pinFragment.linearLayoutUserIdLayout = Utils.findRequiredViewAsType(source, R.id.txtUseridLayout, "field 'linearLayoutUserIdLayout'", LinearLayout.class);
    pinFragment.txtUserId = Utils.findRequiredViewAsType(source, R.id.txtUserid, "field 'txtUserId'", EditText.class);
    pinFragment.rbcEditTextEnterPin = Utils.findRequiredViewAsType(source, R.id.edit_enter_pin, "field 'rbcEditTextEnterPin'", EditText.class);
    pinFragment.textViewSubEntity = Utils.findRequiredViewAsType(source, R.id.txtSubEntityName, "field 'textViewSubEntity'", TextView.class);
    pinFragment.textViewForgotPasswordSubText = Utils.findRequiredViewAsType(source, R.id.txtForgotPasswordSubText, "field 'textViewForgotPasswordSubText'", TextView.class);
    pinFragment.textViewPinError = Utils.findRequiredViewAsType(source, R.id.inline_error_enter_pin, "field 'textViewPinError'", TextView.class);
    pinFragment.linearLayoutInlineError = Utils.findRequiredViewAsType(source, R.id.linearLayoutError, "field 'linearLayoutInlineError'", LinearLayout.class);
    pinFragment.textViewButtonForgotPin = Utils.findRequiredViewAsType(source, R.id.btnForgotPassword, "field 'textViewButtonForgotPin'", TextView.class);
    pinFragment.txtPinAdvisoryNote = Utils.findRequiredViewAsType(source, R.id.txtPinAdvisoryNote, "field 'txtPinAdvisoryNote'", TextView.class);
    pinFragment.txtPinHelpText = Utils.findRequiredViewAsType(source, R.id.txtPinHelpText, "field 'txtPinHelpText'", TextView.class);
    // The mask button gets both its field and the togglePIN listener, handled like the continue
    // button.
    view = Utils.findRequiredView(source, R.id.btnMask1, "field 'pinBtnMask' and method 'togglePIN'");
    pinFragment.pinBtnMask = Utils.castView(view, R.id.btnMask1, "field 'pinBtnMask'", ImageButton.class);
    maskButtonView = view;
    view.setOnClickListener(new TogglePinClickListener(pinFragment));
    pinFragment.textViewSheetHeader = Utils.findRequiredViewAsType(source, R.id.sheet_header, "field 'textViewSheetHeader'", TextView.class);
    // The back and close image views are only stored here; onViewCreated gives them their click
    // listeners.
    pinFragment.imageViewBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'imageViewBackButton'", ImageView.class);
    pinFragment.imageViewCloseSheet = Utils.findRequiredViewAsType(source, R.id.help_icon, "field 'imageViewCloseSheet'", ImageView.class);
    pinFragment.uiBlockerView = Utils.findRequiredView(source, R.id.uiblocker, "field 'uiBlockerView'");
  }

  @Override
  public final void unbind() {
    EntrustPinFragment pinFragment = this.pinFragment;
    // A second unbind finds the reference already null and throws, so each binding can be released
    // only once.
    if (pinFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.pinFragment = null;

    // Clearing the fields drops the fragment's references to the bound views.
    pinFragment.spinnerButtonPinContinue = null;
    pinFragment.viewUserIdGroupDivider = null;
    pinFragment.linearLayoutUserIdLayout = null;
    pinFragment.txtUserId = null;
    pinFragment.rbcEditTextEnterPin = null;
    pinFragment.textViewSubEntity = null;
    pinFragment.textViewForgotPasswordSubText = null;
    pinFragment.textViewPinError = null;
    pinFragment.linearLayoutInlineError = null;
    pinFragment.textViewButtonForgotPin = null;
    pinFragment.txtPinAdvisoryNote = null;
    pinFragment.txtPinHelpText = null;
    pinFragment.pinBtnMask = null;
    pinFragment.textViewSheetHeader = null;
    pinFragment.imageViewBackButton = null;
    pinFragment.imageViewCloseSheet = null;
    pinFragment.uiBlockerView = null;

    // The listeners are removed so that the two views no longer reference the fragment through
    // them.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    maskButtonView.setOnClickListener(null);
    maskButtonView = null;

    // The base binding is released last.
    super.unbind();
  }
}
