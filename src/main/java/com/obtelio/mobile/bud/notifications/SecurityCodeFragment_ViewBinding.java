/*
 * Binds SecurityCodeFragment's views and click handlers when constructed and releases them in
 * unbind. The continue and resend buttons are assigned to fields and given debouncing listeners,
 * the skip button only gets a listener, and the other five views are looked up by id and cast to
 * their field types. unbind nulls every field it set, detaches the three listeners, then lets the
 * base binding finish.
 */
package com.obtelio.mobile.bud.notifications;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class SecurityCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  public SecurityCodeFragment target;

  public View continueView;

  public View resendView;

  public View skipView;

  public SecurityCodeFragment_ViewBinding(final SecurityCodeFragment target, View source) {
    super(target, source);

    this.target = target;

    // One local variable is reused for the three clickable views; each is also kept in its own
    // field so unbind can detach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'spinnerButtonContinue' and method 'onContinueButtonClicked'");
    // Fails fast if the view with this id is not a SpinnerButton, naming the field in the error.
    target.spinnerButtonContinue = Utils.castView(view, R.id.continue_btn, "field 'spinnerButtonContinue'", SpinnerButton.class);
    continueView = view;
    view.setOnClickListener(new SecurityCodeContinueClickListener(target));
    view = Utils.findRequiredView(source, R.id.button_resend_code, "field 'buttonResendOTP' and method 'onButtonResendClick'");
    target.buttonResendOTP = Utils.castView(view, R.id.button_resend_code, "field 'buttonResendOTP'", Button.class);
    resendView = view;
    view.setOnClickListener(new ResendClickListener(target));
    target.textViewResendOTPClicked = Utils.findRequiredViewAsType(source, R.id.otp_message, "field 'textViewResendOTPClicked'", TextView.class);
    target.editTextSecurityCode = Utils.findRequiredViewAsType(source, R.id.security_code, "field 'editTextSecurityCode'", EditText.class);
    target.imageViewOtpTick = Utils.findRequiredViewAsType(source, R.id.otp_length_valid, "field 'imageViewOtpTick'", ImageView.class);
    target.textViewOtpErrorCode = Utils.findRequiredViewAsType(source, R.id.otp_error_code, "field 'textViewOtpErrorCode'", TextView.class);
    target.linearLayoutAutoFillCode = Utils.findRequiredViewAsType(source, R.id.auto_fill_code, "field 'linearLayoutAutoFillCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_skip_for_now, "method 'onButtonSkipForNowClick'");
    skipView = view;
    view.setOnClickListener(new SkipClickListener(target));
  }

  @Override
  public final void unbind() {
    SecurityCodeFragment target = this.target;
    // Guards against a second unbind; target is nulled first, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerButtonContinue = null;
    target.buttonResendOTP = null;
    target.textViewResendOTPClicked = null;
    target.editTextSecurityCode = null;
    target.imageViewOtpTick = null;
    target.textViewOtpErrorCode = null;
    target.linearLayoutAutoFillCode = null;

    // Listeners are removed so clicks after unbind do not reach a fragment whose views are
    // cleared.
    continueView.setOnClickListener(null);
    continueView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    skipView.setOnClickListener(null);
    skipView = null;

    super.unbind();
  }
}
