/*
 * Connects AddMobileFragment to the views of its layout and routes three button clicks to its
 * handler methods, then undoes all of it on unbind. The constructor finds each required view by id
 * in the source view and casts it to the field's type before storing it on the target. For the
 * three clickable views it also keeps the view in a field of this binding, so unbind can detach
 * the listener after the fragment's own fields are cleared. unbind works only once: it clears the
 * target, nulls every bound field, removes the listeners and calls the base unbind last.
 */
package com.obtelio.mobile.bud.notifications;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class AddMobileFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  public AddMobileFragment target;

  /**
   * Held here, apart from the fragment's field, because unbind nulls that field before it removes
   * this view's click listener.
   */
  public View continueView;

  public View removeView;

  public View resendLinkView;

  public AddMobileFragment_ViewBinding(final AddMobileFragment target, View source) {
    // The base binding binds the inherited fragment fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'spinnerButtonContinue' and method 'onContinueButtonClicked'");
    // castView throws if the found view is not a SpinnerButton, so a layout type mismatch fails at
    // bind time and not at first use.
    target.spinnerButtonContinue = Utils.castView(view, R.id.continue_btn, "field 'spinnerButtonContinue'", SpinnerButton.class);
    continueView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_remove, "field 'removeSpinnerButton' and method 'onRemoveButtonClicked'");
    target.removeSpinnerButton = Utils.castView(view, R.id.button_remove, "field 'removeSpinnerButton'", SpinnerButton.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_resend_link, "field 'mButtonResendLink' and method 'onResendLinkButtonClicked'");
    target.mButtonResendLink = Utils.castView(view, R.id.button_resend_link, "field 'mButtonResendLink'", Button.class);
    resendLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResendLinkButtonClicked();
      }
    });
    // The views from here on are bound only as fields, so the constructor keeps no reference to
    // them and unbind removes no listener from them.
    target.textViewCountryLabel = Utils.findRequiredViewAsType(source, R.id.country_label, "field 'textViewCountryLabel'", TextView.class);
    target.textViewCountryLabelAdd = Utils.findRequiredViewAsType(source, R.id.country_label_add, "field 'textViewCountryLabelAdd'", TextView.class);
    target.linearLayoutCountryCodeHint = Utils.findRequiredViewAsType(source, R.id.country_code_selector, "field 'linearLayoutCountryCodeHint'", RelativeLayout.class);
    target.textViewAddMobileNumberLabel = Utils.findRequiredViewAsType(source, R.id.add_mobile_number_label, "field 'textViewAddMobileNumberLabel'", TextView.class);
    target.textViewEmailAddressError = Utils.findRequiredViewAsType(source, R.id.email_address_invalid, "field 'textViewEmailAddressError'", TextView.class);
    target.textViewMobileNumberNotes = Utils.findRequiredViewAsType(source, R.id.mobile_number_notes, "field 'textViewMobileNumberNotes'", TextView.class);
    target.textViewMobileNumberNotesUsage = Utils.findRequiredViewAsType(source, R.id.mobile_number_notes_usage, "field 'textViewMobileNumberNotesUsage'", TextView.class);
    target.linearLayoutAddMobile = Utils.findRequiredViewAsType(source, R.id.mobile_number_layout, "field 'linearLayoutAddMobile'", RelativeLayout.class);
    target.textInputLayoutAddMobileNumber = Utils.findRequiredViewAsType(source, R.id.add_mobile_textinput, "field 'textInputLayoutAddMobileNumber'", TextInputLayout.class);
    target.editTextAddMobileNumber = Utils.findRequiredViewAsType(source, R.id.add_mobile_number, "field 'editTextAddMobileNumber'", EditText.class);
    target.imageViewCountryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'imageViewCountryFlag'", ImageView.class);
    target.textViewCountryCode = Utils.findRequiredViewAsType(source, R.id.add_country_code, "field 'textViewCountryCode'", TextView.class);
    target.textInputLayoutAddEmail = Utils.findRequiredViewAsType(source, R.id.add_email_textinput, "field 'textInputLayoutAddEmail'", TextInputLayout.class);
    target.editTextAddEmail = Utils.findRequiredViewAsType(source, R.id.add_email, "field 'editTextAddEmail'", EditText.class);
  }

  @Override
  public final void unbind() {
    AddMobileFragment target = this.target;
    // A second unbind, or one after a failed bind, stops here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so any later call is stopped by the guard
    // above.
    this.target = null;

    target.spinnerButtonContinue = null;
    target.removeSpinnerButton = null;
    target.mButtonResendLink = null;
    target.textViewCountryLabel = null;
    target.textViewCountryLabelAdd = null;
    target.linearLayoutCountryCodeHint = null;
    target.textViewAddMobileNumberLabel = null;
    target.textViewEmailAddressError = null;
    target.textViewMobileNumberNotes = null;
    target.textViewMobileNumberNotesUsage = null;
    target.linearLayoutAddMobile = null;
    target.textInputLayoutAddMobileNumber = null;
    target.editTextAddMobileNumber = null;
    target.imageViewCountryFlag = null;
    target.textViewCountryCode = null;
    target.textInputLayoutAddEmail = null;
    target.editTextAddEmail = null;

    // Removing each listener drops the anonymous class's reference to the fragment, which would
    // otherwise stay reachable from the view.
    continueView.setOnClickListener(null);
    continueView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    resendLinkView.setOnClickListener(null);
    resendLinkView = null;

    // The base class clears its bindings after this class has cleared its own.
    super.unbind();
  }
}
