/*
 * Connects EmailVerifyFragment to the views of its layout and routes clicks on the resend and
 * continue buttons to onResendButtonClicked and onContinueButtonClicked. Each view is found by id
 * and cast to the field's type, and each lookup throws if the view is missing or of the wrong
 * type. The two clickable views are also kept in fields of this binding, so unbind can remove
 * their listeners after the fragment's fields are nulled. unbind works only once and calls the
 * base unbind last.
 */
package com.obtelio.mobile.bud.notifications;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class EmailVerifyFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Nulled by unbind; a null value makes a second unbind call throw.
   */
  public EmailVerifyFragment target;

  /**
   * Kept only so that unbind can clear the continue button's listener.
   */
  public View continueView;

  /**
   * Kept only so that unbind can clear the resend button's listener.
   */
  public View resendLinkView;

  public EmailVerifyFragment_ViewBinding(final EmailVerifyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.textViewEmailId = Utils.findRequiredViewAsType(source, R.id.email_id_italic, "field 'textViewEmailId'", TextView.class);
    target.textViewResendEmailLinkClicked = Utils.findRequiredViewAsType(source, R.id.mobile_number_notes_usage, "field 'textViewResendEmailLinkClicked'", TextView.class);
    // One lookup serves both the field and the click handler, and the error message names both of
    // them.
    view = Utils.findRequiredView(source, R.id.button_resend_link, "field 'buttonResendLink' and method 'onResendButtonClicked'");
    target.buttonResendLink = Utils.castView(view, R.id.button_resend_link, "field 'buttonResendLink'", Button.class);
    resendLinkView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a fast double tap sends one resend request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResendButtonClicked();
      }
    });
    target.imageViewValidEmailIcon = Utils.findRequiredViewAsType(source, R.id.email_valid_icon, "field 'imageViewValidEmailIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'spinnerButtonContinue' and method 'onContinueButtonClicked'");
    target.spinnerButtonContinue = Utils.castView(view, R.id.continue_btn, "field 'spinnerButtonContinue'", SpinnerButton.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    EmailVerifyFragment target = this.target;
    // This stops a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewEmailId = null;
    target.textViewResendEmailLinkClicked = null;
    target.buttonResendLink = null;
    target.imageViewValidEmailIcon = null;
    target.spinnerButtonContinue = null;

    // Removing the listeners drops their references to the fragment; this happens after the fields
    // are nulled, using the views kept in this binding.
    resendLinkView.setOnClickListener(null);
    resendLinkView = null;
    continueView.setOnClickListener(null);
    continueView = null;

    super.unbind();
  }
}
