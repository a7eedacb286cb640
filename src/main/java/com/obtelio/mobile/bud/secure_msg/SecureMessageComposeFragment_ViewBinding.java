/*
 * Wires the compose fragment's nine annotated view fields from the given root view and nulls them
 * on unbind. The constructor must run before any fragment code touches these fields. unbind may be
 * called only once, since a second call finds target null and throws.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class SecureMessageComposeFragment_ViewBinding extends BaseFragment_ViewBinding {
  public SecureMessageComposeFragment target;

  public SecureMessageComposeFragment_ViewBinding(SecureMessageComposeFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all nine ids with matching view types.
    target.invalidFormError = Utils.findRequiredViewAsType(source, R.id.invalidFormError, "field 'invalidFormError'", TextView.class);
    target.generalFieldValidationError = Utils.findRequiredViewAsType(source, R.id.generalFieldValidationError, "field 'generalFieldValidationError'", TextView.class);
    target.messageSubject = Utils.findRequiredViewAsType(source, R.id.securemsg_subject, "field 'messageSubject'", EditText.class);
    target.subjectError = Utils.findRequiredViewAsType(source, R.id.subjectError, "field 'subjectError'", TextView.class);
    target.subjectFieldValidationError = Utils.findRequiredViewAsType(source, R.id.subjectFieldValidationError, "field 'subjectFieldValidationError'", TextView.class);
    target.messageBody = Utils.findRequiredViewAsType(source, R.id.msg_body, "field 'messageBody'", EditText.class);
    target.messageError = Utils.findRequiredViewAsType(source, R.id.messageError, "field 'messageError'", TextView.class);
    target.messageFieldValidationError = Utils.findRequiredViewAsType(source, R.id.messageFieldValidationError, "field 'messageFieldValidationError'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SecureMessageComposeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any further unbind call throws at the check above.
    this.target = null;

    target.invalidFormError = null;
    target.generalFieldValidationError = null;
    target.messageSubject = null;
    target.subjectError = null;
    target.subjectFieldValidationError = null;
    target.messageBody = null;
    target.messageError = null;
    target.messageFieldValidationError = null;
    target.progressBar = null;

    // The superclass bindings are released after this class's fields.
    super.unbind();
  }
}
