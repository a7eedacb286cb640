/*
 * Binds the PIN screen's views into the fragment's fields and wires its two buttons, then undoes
 * both in unbind. The constructor looks up each view in source and fails with the quoted field
 * name when one is absent. It keeps the two clickable views so that unbind can detach their
 * listeners. unbind clears the fields, removes the listeners and then lets the base binding
 * finish.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.RbcEditText;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class EntrustPinFullScreenFragment_ViewBinding extends BaseFragment_ViewBinding {
  public EntrustPinFullScreenFragment target;

  public View continueButtonView;

  public View pinMaskButtonView;

  public EntrustPinFullScreenFragment_ViewBinding(EntrustPinFullScreenFragment target,
                                                  View source) {
    super(target, source);

    this.target = target;

    // The description string names the field and the method in the error raised when the layout
    // lacks this view.
    View continueButton = Utils.findRequiredView(source, R.id.button_pin_continue, "field 'spinnerButtonPinContinue' and method 'submitPIN'");
    target.spinnerButtonPinContinue = Utils.castView(continueButton, R.id.button_pin_continue, "field 'spinnerButtonPinContinue'", SpinnerButton.class);
    continueButtonView = continueButton;
    // Click handling for the continue button is set here, with the fragment as its target.
    continueButton.setOnClickListener(new FullScreenSubmitPinClickListener(target));
    target.userIdTextInput = Utils.findRequiredViewAsType(source, R.id.userId_textInput, "field 'userIdTextInput'", TextInputLayout.class);
    target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txtUserid, "field 'txtUserId'", EditText.class);
    target.rbcEditTextEnterPin = Utils.findRequiredViewAsType(source, R.id.edit_enter_pin, "field 'rbcEditTextEnterPin'", RbcEditText.class);
    target.textViewSubEntity = Utils.findRequiredViewAsType(source, R.id.txtSubEntityName, "field 'textViewSubEntity'", TextView.class);
    target.textViewPinError = Utils.findRequiredViewAsType(source, R.id.inline_error_enter_pin, "field 'textViewPinError'", TextView.class);
    target.textViewButtonForgotPin = Utils.findRequiredViewAsType(source, R.id.btnForgotPassword, "field 'textViewButtonForgotPin'", TextView.class);
    target.txtPinAdvisoryNote = Utils.findRequiredViewAsType(source, R.id.txtPinAdvisoryNote, "field 'txtPinAdvisoryNote'", TextView.class);
    View pinMaskButton = Utils.findRequiredView(source, R.id.btnMask1, "field 'pinBtnMask' and method 'togglePIN'");
    target.pinBtnMask = Utils.castView(pinMaskButton, R.id.btnMask1, "field 'pinBtnMask'", ImageButton.class);
    pinMaskButtonView = pinMaskButton;
    // Clicks on the mask button reach togglePIN through a debouncing listener.
    pinMaskButton.setOnClickListener(new FullScreenTogglePinClickListener(target));
  }

  @Override
  public void unbind() {
    EntrustPinFullScreenFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerButtonPinContinue = null;
    target.userIdTextInput = null;
    target.txtUserId = null;
    target.rbcEditTextEnterPin = null;
    target.textViewSubEntity = null;
    target.textViewPinError = null;
    target.textViewButtonForgotPin = null;
    target.txtPinAdvisoryNote = null;
    target.pinBtnMask = null;

    // Removing the listeners stops the views from holding listeners that reference the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    pinMaskButtonView.setOnClickListener(null);
    pinMaskButtonView = null;

    // The base binding is released last, after this class's fields are cleared.
    super.unbind();
  }
}
