/*
 * Connects a ChangePinFragment to its inflated layout. The constructor looks up each required view
 * by resource ID and stores it in a fragment field. It also attaches debounced click listeners
 * that forward taps on the three mask buttons, submit, cancel and help to fragment methods. Those
 * six clickable views are kept in this object's own fields so unbind can detach their listeners
 * later. unbind reverses the work: it clears the fragment's view fields, removes the listeners,
 * then lets the base binding release its own references, and a second call throws.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.RbcEditText;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class ChangePinFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment that receives the views. It is non-null from construction until unbind, and
   * unbind uses its null value to detect a repeated call.
   */
  public ChangePinFragment target;

  /**
   * Kept so unbind can remove the listener from the old-PIN mask button. The next five fields do
   * the same for their own clickable views.
   */
  public View viewOldPasswordMask;

  public View viewNewPasswordMask;

  public View viewConfirmPasswordMask;

  public View viewSubmit;

  public View viewCancel;

  public View viewHelp;

  /**
   * Binds against source, the inflated root of the fragment's layout. Every lookup is required, so
   * a layout that lacks a listed ID, or holds a view of another type than the one named, fails
   * here. The exception message names the field, and the method for clickable views, and the
   * string arguments exist only for that message. super runs first so the base-class bindings
   * exist before this class's.
   */
  public ChangePinFragment_ViewBinding(final ChangePinFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: the view is found untyped, cast for the fragment field,
    // remembered in a field here, and then given its listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.password_setup_scrollview, "field 'scrollView'", ScrollView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.reset_password_layout, "field 'parentLayout'", LinearLayout.class);
    target.setupView = Utils.findRequiredViewAsType(source, R.id.password_setup_view, "field 'setupView'", LinearLayout.class);
    target.hintHeader = Utils.findRequiredViewAsType(source, R.id.setup_hint_header, "field 'hintHeader'", LinearLayout.class);
    target.errorMessageOldPIN = Utils.findRequiredViewAsType(source, R.id.inline_error_old_pin, "field 'errorMessageOldPIN'", TextView.class);
    target.errorMessageEnterPIN = Utils.findRequiredViewAsType(source, R.id.inline_error_enter_pin, "field 'errorMessageEnterPIN'", TextView.class);
    target.errorMessageConfirmPIN = Utils.findRequiredViewAsType(source, R.id.inline_error_confirm_pin, "field 'errorMessageConfirmPIN'", TextView.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword_text, "field 'oldPassword'", RbcEditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword_text, "field 'newPassword'", RbcEditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword_text, "field 'confirmPassword'", RbcEditText.class);
    // Found as a plain View before casting, so the same reference can be stored for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btnMask1, "field 'oldPasswordBtnMask' and method 'toggleOldPassword'");
    target.oldPasswordBtnMask = Utils.castView(view, R.id.btnMask1, "field 'oldPasswordBtnMask'", ImageButton.class);
    viewOldPasswordMask = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // toggleOldPassword only once. The same listener type guards submit, cancel and help.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleOldPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMask2, "field 'newPasswordBtnMask' and method 'toggleNewPassword'");
    target.newPasswordBtnMask = Utils.castView(view, R.id.btnMask2, "field 'newPasswordBtnMask'", ImageButton.class);
    viewNewPasswordMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleNewPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMask3, "field 'confirmPasswordBtnMask' and method 'toggleConfirmPassword'");
    target.confirmPasswordBtnMask = Utils.castView(view, R.id.btnMask3, "field 'confirmPasswordBtnMask'", ImageButton.class);
    viewConfirmPasswordMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleConfirmPassword();
      }
    });
    // The lookup and the cast run before the listener is attached, so a view of the wrong type
    // fails before any handler exists on it.
    view = Utils.findRequiredView(source, R.id.finish_reset_button, "field 'spinnerButton' and method 'submitPassword'");
    target.spinnerButton = Utils.castView(view, R.id.finish_reset_button, "field 'spinnerButton'", SpinnerButton.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitPassword();
      }
    });
    target.txtPasswordReq = Utils.findRequiredViewAsType(source, R.id.txtPasswordReq, "field 'txtPasswordReq'", TextView.class);
    target.oldPasswordLayout = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'oldPasswordLayout'", RelativeLayout.class);
    target.newPasswordLayout = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPasswordLayout'", RelativeLayout.class);
    target.confirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'confirmPasswordLayout'", RelativeLayout.class);
    // Dividers are bound as plain View, so any view type under these IDs is accepted.
    target.oldPasswordDivider = Utils.findRequiredView(source, R.id.oldPasswordDivider, "field 'oldPasswordDivider'");
    target.newPasswordDivider = Utils.findRequiredView(source, R.id.new_password_divider, "field 'newPasswordDivider'");
    target.confirmPasswordDivider = Utils.findRequiredView(source, R.id.confirm_password_divider, "field 'confirmPasswordDivider'");
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'spinnerButtonCancel' and method 'cancel'");
    target.spinnerButtonCancel = Utils.castView(view, R.id.cancel_btn, "field 'spinnerButtonCancel'", SpinnerButton.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel();
      }
    });
    target.textViewSetUpPinHeader = Utils.findRequiredViewAsType(source, R.id.set_up_pin_header, "field 'textViewSetUpPinHeader'", TextView.class);
    target.textInputLayoutNewPasswordHeader = Utils.findRequiredViewAsType(source, R.id.newPasswordHeader, "field 'textInputLayoutNewPasswordHeader'", TextInputLayout.class);
    target.textInputLayoutConfirmPasswordHeader = Utils.findRequiredViewAsType(source, R.id.confirmPasswordHeader, "field 'textInputLayoutConfirmPasswordHeader'", TextInputLayout.class);
    // The device-name views are required just like the PIN views, so a layout without them fails
    // the whole binding.
    target.textInputLayoutDeviceName = Utils.findRequiredViewAsType(source, R.id.two_factor_auth_textinput, "field 'textInputLayoutDeviceName'", TextInputLayout.class);
    target.editTextDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'editTextDeviceName'", EditText.class);
    target.textViewDeviceNameHeader = Utils.findRequiredViewAsType(source, R.id.two_factor_auth_device_name_header, "field 'textViewDeviceNameHeader'", TextView.class);
    target.viewDeviceNameSeparator = Utils.findRequiredView(source, R.id.device_name_separator, "field 'viewDeviceNameSeparator'");
    target.textViewDeviceNameError = Utils.findRequiredViewAsType(source, R.id.device_name_error_message, "field 'textViewDeviceNameError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.help_image, "field 'imageViewHelp' and method 'showHelpText'");
    target.imageViewHelp = Utils.castView(view, R.id.help_image, "field 'imageViewHelp'", ImageView.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showHelpText();
      }
    });
  }

  /**
   * Throws IllegalStateException when called again after a successful unbind. The fragment's
   * references are dropped so the discarded view tree is not kept reachable through the fragment.
   */
  @Override
  public final void unbind() {
    ChangePinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so the unbound state is recorded up front.
    this.target = null;

    target.scrollView = null;
    target.parentLayout = null;
    target.setupView = null;
    target.hintHeader = null;
    target.errorMessageOldPIN = null;
    target.errorMessageEnterPIN = null;
    target.errorMessageConfirmPIN = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.confirmPassword = null;
    target.oldPasswordBtnMask = null;
    target.newPasswordBtnMask = null;
    target.confirmPasswordBtnMask = null;
    target.spinnerButton = null;
    target.txtPasswordReq = null;
    target.oldPasswordLayout = null;
    target.newPasswordLayout = null;
    target.confirmPasswordLayout = null;
    target.oldPasswordDivider = null;
    target.newPasswordDivider = null;
    target.confirmPasswordDivider = null;
    target.spinnerButtonCancel = null;
    target.textViewSetUpPinHeader = null;
    target.textInputLayoutNewPasswordHeader = null;
    target.textInputLayoutConfirmPasswordHeader = null;
    target.textInputLayoutDeviceName = null;
    target.editTextDeviceName = null;
    target.textViewDeviceNameHeader = null;
    target.viewDeviceNameSeparator = null;
    target.textViewDeviceNameError = null;
    target.imageViewHelp = null;

    // Each anonymous listener captures target, so the listeners are removed from the views
    // themselves. Leaving them set would keep the fragment reachable through the view hierarchy.
    viewOldPasswordMask.setOnClickListener(null);
    viewOldPasswordMask = null;
    viewNewPasswordMask.setOnClickListener(null);
    viewNewPasswordMask = null;
    viewConfirmPasswordMask.setOnClickListener(null);
    viewConfirmPasswordMask = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;

    // Base cleanup runs last, the reverse of the constructor, where the base binding was created
    // first.
    super.unbind();
  }
}
