/*
 * Connects ResetPasswordFragment to its inflated layout. The constructor looks up each required
 * view in source by resource id, casts it to the field's type and stores it on the fragment. It
 * also attaches debounced click listeners that call the fragment's three mask toggles and
 * submitPassword. The four clicked views are kept in this object as well, so unbind can still
 * reach them after the fragment's fields are cleared. unbind may run once: it nulls every field
 * set here, detaches the listeners, then hands over to the base binding.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.RbcEditText;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class ResetPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until the first unbind, which uses null here to detect a repeated
   * call.
   */
  public ResetPasswordFragment target;

  /**
   * Kept apart from target.oldPasswordBtnMask because unbind nulls the fragment's field before it
   * removes this listener.
   */
  public View oldPasswordMaskView;

  public View newPasswordMaskView;

  public View confirmPasswordMaskView;

  public View finishButtonView;

  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    // The base binding binds the base-class fields first; the fields below belong only to this
    // fragment.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent from source or the view has another type. The quoted description
    // names the field in that exception message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.password_setup_scrollview, "field 'scrollView'", ScrollView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.reset_password_layout, "field 'parentLayout'", LinearLayout.class);
    target.setupView = Utils.findRequiredViewAsType(source, R.id.password_setup_view, "field 'setupView'", LinearLayout.class);
    target.hintHeader = Utils.findRequiredViewAsType(source, R.id.setup_hint_header, "field 'hintHeader'", LinearLayout.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.inline_error_message, "field 'errorMessage'", TextView.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword_text, "field 'oldPassword'", RbcEditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword_text, "field 'newPassword'", RbcEditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword_text, "field 'confirmPassword'", RbcEditText.class);
    // Looked up once as a plain View and then cast, so the field and the click listener share the
    // same instance. The description names both the field and the method, for the error message.
    view = Utils.findRequiredView(source, R.id.btnMask1, "field 'oldPasswordBtnMask' and method 'toggleOldPassword'");
    target.oldPasswordBtnMask = Utils.castView(view, R.id.btnMask1, "field 'oldPasswordBtnMask'", ImageButton.class);
    oldPasswordMaskView = view;
    // The debouncing listener drops further clicks until the main thread has moved on from the
    // first one, so a double tap toggles the mask only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleOldPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMask2, "field 'newPasswordBtnMask' and method 'toggleNewPassword'");
    target.newPasswordBtnMask = Utils.castView(view, R.id.btnMask2, "field 'newPasswordBtnMask'", ImageButton.class);
    newPasswordMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleNewPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMask3, "field 'confirmPasswordBtnMask' and method 'toggleConfirmPassword'");
    target.confirmPasswordBtnMask = Utils.castView(view, R.id.btnMask3, "field 'confirmPasswordBtnMask'", ImageButton.class);
    confirmPasswordMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleConfirmPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_reset_button, "field 'finishButton' and method 'submitPassword'");
    target.finishButton = Utils.castView(view, R.id.finish_reset_button, "field 'finishButton'", SpinnerButton.class);
    finishButtonView = view;
    // Debouncing matters most here: a burst of taps on the finish button leads to one
    // submitPassword call rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitPassword();
      }
    });
    target.txtPasswordReq = Utils.findRequiredViewAsType(source, R.id.txtPasswordReq, "field 'txtPasswordReq'", TextView.class);
    target.oldPasswordLayout = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'oldPasswordLayout'", RelativeLayout.class);
    // Bound as a plain View, with no cast, since only the base type is needed.
    target.oldPasswordDivider = Utils.findRequiredView(source, R.id.oldPasswordDivider, "field 'oldPasswordDivider'");
  }

  @Override
  public final void unbind() {
    ResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later unbind call fails the null check above.
    this.target = null;

    target.scrollView = null;
    target.parentLayout = null;
    target.setupView = null;
    target.hintHeader = null;
    target.errorMessage = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.confirmPassword = null;
    target.oldPasswordBtnMask = null;
    target.newPasswordBtnMask = null;
    target.confirmPasswordBtnMask = null;
    target.finishButton = null;
    target.txtPasswordReq = null;
    target.oldPasswordLayout = null;
    target.oldPasswordDivider = null;

    // Uses the views stored in this object, because the matching fields on target are already null
    // at this point.
    oldPasswordMaskView.setOnClickListener(null);
    oldPasswordMaskView = null;
    newPasswordMaskView.setOnClickListener(null);
    newPasswordMaskView = null;
    confirmPasswordMaskView.setOnClickListener(null);
    confirmPasswordMaskView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;

    // The base binding is released last, after everything this subclass added.
    super.unbind();
  }
}
