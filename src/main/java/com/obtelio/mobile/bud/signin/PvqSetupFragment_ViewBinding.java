/*
 * Connects a PvqSetupFragment to its inflated layout. The constructor looks up each required view,
 * stores it in the fragment's fields, and wires click listeners on the five question dropdowns and
 * the finish button, each listener calling one fragment method. unbind reverses this: it clears
 * the fragment's fields, detaches those listeners, then defers to the base binding. The
 * constructor runs once per view hierarchy, and unbind may run at most once afterwards, since a
 * second call throws.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.RbcEditText;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class PvqSetupFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind relies on it being null to detect a repeated
   * call.
   */
  public PvqSetupFragment target;

  /**
   * The raw views kept here exist only so unbind can remove their click listeners; the answer and
   * error views get no listener and so are not stored.
   */
  public View dropdownQuestion1;

  public View dropdownQuestion2;

  public View dropdownQuestion3;

  public View dropdownQuestion4;

  public View dropdownQuestion5;

  public View finishSetupButton;

  public PvqSetupFragment_ViewBinding(final PvqSetupFragment target, View source) {
    // The base binding runs first, so the shared fields it binds are in place before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in its message;
    // castView then checks the widget type, so a mismatched layout fails here rather than on first
    // use.
    view = Utils.findRequiredView(source, R.id.dropdownQuestion1, "field 'spinnerQuestion1' and method 'selectQuestion1Clicked'");
    target.spinnerQuestion1 = Utils.castView(view, R.id.dropdownQuestion1, "field 'spinnerQuestion1'", CompoundSpinnerSelector.class);
    dropdownQuestion1 = view;
    // Each listener holds a strong reference to the fragment, which is why unbind detaches it
    // again.
    view.setOnClickListener(new PvqSetupFragment_ViewBinding$SelectQuestion1Listener(target));
    view = Utils.findRequiredView(source, R.id.dropdownQuestion2, "field 'spinnerQuestion2' and method 'selectQuestion2Clicked'");
    target.spinnerQuestion2 = Utils.castView(view, R.id.dropdownQuestion2, "field 'spinnerQuestion2'", CompoundSpinnerSelector.class);
    dropdownQuestion2 = view;
    view.setOnClickListener(new PvqSetupFragment_ViewBinding$SelectQuestion2Listener(target));
    view = Utils.findRequiredView(source, R.id.dropdownQuestion3, "field 'spinnerQuestion3' and method 'selectQuestion3Clicked'");
    target.spinnerQuestion3 = Utils.castView(view, R.id.dropdownQuestion3, "field 'spinnerQuestion3'", CompoundSpinnerSelector.class);
    dropdownQuestion3 = view;
    view.setOnClickListener(new PvqSetupFragment_ViewBinding$SelectQuestion3Listener(target));
    view = Utils.findRequiredView(source, R.id.dropdownQuestion4, "field 'spinnerQuestion4' and method 'selectQuestion4Clicked'");
    target.spinnerQuestion4 = Utils.castView(view, R.id.dropdownQuestion4, "field 'spinnerQuestion4'", CompoundSpinnerSelector.class);
    dropdownQuestion4 = view;
    view.setOnClickListener(new PvqSetupFragment_ViewBinding$SelectQuestion4Listener(target));
    view = Utils.findRequiredView(source, R.id.dropdownQuestion5, "field 'spinnerQuestion5' and method 'selectQuestion5Clicked'");
    target.spinnerQuestion5 = Utils.castView(view, R.id.dropdownQuestion5, "field 'spinnerQuestion5'", CompoundSpinnerSelector.class);
    dropdownQuestion5 = view;
    view.setOnClickListener(new PvqSetupFragment_ViewBinding$SelectQuestion5Listener(target));
    // Answer fields and their error labels are bound by type in pairs, one pair per question, with
    // no click handling.
    target.answer1 = Utils.findRequiredViewAsType(source, R.id.pvqAnswer1_text, "field 'answer1'", RbcEditText.class);
    target.error1 = Utils.findRequiredViewAsType(source, R.id.pvqAnswer1_error, "field 'error1'", TextView.class);
    target.answer2 = Utils.findRequiredViewAsType(source, R.id.pvqAnswer2_text, "field 'answer2'", RbcEditText.class);
    target.error2 = Utils.findRequiredViewAsType(source, R.id.pvqAnswer2_error, "field 'error2'", TextView.class);
    target.answer3 = Utils.findRequiredViewAsType(source, R.id.pvqAnswer3_text, "field 'answer3'", RbcEditText.class);
    target.error3 = Utils.findRequiredViewAsType(source, R.id.pvqAnswer3_error, "field 'error3'", TextView.class);
    target.answer4 = Utils.findRequiredViewAsType(source, R.id.pvqAnswer4_text, "field 'answer4'", RbcEditText.class);
    target.error4 = Utils.findRequiredViewAsType(source, R.id.pvqAnswer4_error, "field 'error4'", TextView.class);
    target.answer5 = Utils.findRequiredViewAsType(source, R.id.pvqAnswer5_text, "field 'answer5'", RbcEditText.class);
    target.error5 = Utils.findRequiredViewAsType(source, R.id.pvqAnswer5_error, "field 'error5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish_setup_button, "field 'okButton' and method 'submitAnswers'");
    target.okButton = Utils.castView(view, R.id.finish_setup_button, "field 'okButton'", SpinnerButton.class);
    finishSetupButton = view;
    view.setOnClickListener(new PvqSetupFragment_ViewBinding$SubmitAnswersListener(target));
  }

  @Override
  public void unbind() {
    PvqSetupFragment target = this.target;
    // Reading and nulling target before anything else makes a second unbind fail fast instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerQuestion1 = null;
    target.spinnerQuestion2 = null;
    target.spinnerQuestion3 = null;
    target.spinnerQuestion4 = null;
    target.spinnerQuestion5 = null;
    target.answer1 = null;
    target.error1 = null;
    target.answer2 = null;
    target.error2 = null;
    target.answer3 = null;
    target.error3 = null;
    target.answer4 = null;
    target.error4 = null;
    target.answer5 = null;
    target.error5 = null;
    target.okButton = null;

    // Listeners are removed before the stored views are nulled, because those views are the only
    // remaining handle to reach the listeners.
    dropdownQuestion1.setOnClickListener(null);
    dropdownQuestion1 = null;
    dropdownQuestion2.setOnClickListener(null);
    dropdownQuestion2 = null;
    dropdownQuestion3.setOnClickListener(null);
    dropdownQuestion3 = null;
    dropdownQuestion4.setOnClickListener(null);
    dropdownQuestion4 = null;
    dropdownQuestion5.setOnClickListener(null);
    dropdownQuestion5 = null;
    finishSetupButton.setOnClickListener(null);
    finishSetupButton = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
