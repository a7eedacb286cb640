/*
 * Binds the one-time-password fragment's views from an inflated layout. The constructor looks up
 * each required view by id into the fragment's fields and attaches debounced click listeners to
 * the continue and skip-for-now buttons. It keeps those two views so unbind can detach them.
 * unbind reverses all of this and can run only once per binding.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class TokenOneTimePasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  public TokenOneTimePasswordFragment target;

  public View continueButtonView;

  public View skipForNowView;

  public TokenOneTimePasswordFragment_ViewBinding(final TokenOneTimePasswordFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the id is absent from the layout, so a layout missing any of these
    // views fails at bind time rather than later.
    target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.header_text_view, "field 'textViewHeader'", TextView.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.two_factor_auth_textinput, "field 'textInputLayout'", TextInputLayout.class);
    target.textInputLayoutUserId = Utils.findRequiredViewAsType(source, R.id.user_id_text_input_layout, "field 'textInputLayoutUserId'", TextInputLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.security_code, "field 'editText'", EditText.class);
    target.editTextUserId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'editTextUserId'", EditText.class);
    target.viewUserIdDivider = Utils.findRequiredView(source, R.id.user_id_divider, "field 'viewUserIdDivider'");
    target.textViewOtpErrorCode = Utils.findRequiredViewAsType(source, R.id.otp_error_code, "field 'textViewOtpErrorCode'", TextView.class);
    target.textViewUserIdErrorCode = Utils.findRequiredViewAsType(source, R.id.user_id_error_code, "field 'textViewUserIdErrorCode'", TextView.class);
    // The same view is both cast into the SpinnerButton field and wired to continueButton. Keeping
    // it in continueButtonView lets unbind remove the listener.
    View view = Utils.findRequiredView(source, R.id.continue_btn, "field 'spinnerButtonContinue' and method 'continueButton'");
    target.spinnerButtonContinue = Utils.castView(view, R.id.continue_btn, "field 'spinnerButtonContinue'", SpinnerButton.class);
    continueButtonView = view;
    view.setOnClickListener(new ContinueButtonClickListener(target));
    view = Utils.findRequiredView(source, R.id.skip_for_now_btn, "field 'spinnerButtonSkipForNow' and method 'skipForNowButtonClick'");
    target.spinnerButtonSkipForNow = Utils.castView(view, R.id.skip_for_now_btn, "field 'spinnerButtonSkipForNow'", SpinnerButton.class);
    skipForNowView = view;
    view.setOnClickListener(new SkipForNowClickListener(target));
  }

  @Override
  public final void unbind() {
    TokenOneTimePasswordFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewHeader = null;
    target.textInputLayout = null;
    target.textInputLayoutUserId = null;
    target.editText = null;
    target.editTextUserId = null;
    target.viewUserIdDivider = null;
    target.textViewOtpErrorCode = null;
    target.textViewUserIdErrorCode = null;
    target.spinnerButtonContinue = null;
    target.spinnerButtonSkipForNow = null;

    // Listeners are removed so the views no longer hold listeners that reference the fragment, and
    // super.unbind runs last to release the base bindings.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    skipForNowView.setOnClickListener(null);
    skipForNowView = null;

    super.unbind();
  }
}
