/*
 * Binds the detail fragment's four views by id at construction and nulls them on unbind, which
 * throws if called a second time.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class SecureMessageDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  public SecureMessageDetailsFragment target;

  public SecureMessageDetailsFragment_ViewBinding(SecureMessageDetailsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // The subject, date and body are bound as TextView; each lookup throws if the id is absent or
    // the view has another type.
    target.messageSubject = Utils.findRequiredViewAsType(source, R.id.securemsg_subject, "field 'messageSubject'", TextView.class);
    target.messageTimestamp = Utils.findRequiredViewAsType(source, R.id.securemsg_date, "field 'messageTimestamp'", TextView.class);
    target.messageBody = Utils.findRequiredViewAsType(source, R.id.msg_body, "field 'messageBody'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SecureMessageDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.messageSubject = null;
    target.messageTimestamp = null;
    target.messageBody = null;
    target.progressBar = null;

    super.unbind();
  }
}
