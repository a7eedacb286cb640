/*
 * Connects HelpFragment's two view fields to views found by id in the source view, failing if a
 * view is missing or of the wrong type. unbind clears those fields again.
 */
package com.obtelio.mobile.bud.common;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class HelpFragment_ViewBinding extends BaseFragment_ViewBinding {
  public HelpFragment target;

  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    super(target, source);

    this.target = target;

    target.helpTextView = Utils.findRequiredViewAsType(source, R.id.help_text_view, "field 'helpTextView'", TextView.class);
    target.spinnerButtonOk = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'spinnerButtonOk'", SpinnerButton.class);
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call before its fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpTextView = null;
    target.spinnerButtonOk = null;

    super.unbind();
  }
}
