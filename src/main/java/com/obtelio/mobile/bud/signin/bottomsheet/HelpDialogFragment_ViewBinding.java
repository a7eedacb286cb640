/*
 * Connects HelpDialogFragment's three view fields to views found by id in the given root, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails if an id is
 * absent or has the wrong type. unbind may run only once per binding; a second call throws
 * IllegalStateException.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class HelpDialogFragment_ViewBinding extends BaseFragment_ViewBinding {
  public HelpDialogFragment target;

  public HelpDialogFragment_ViewBinding(HelpDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.imageViewBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'imageViewBackButton'", ImageView.class);
    target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.sheet_header, "field 'textViewHeader'", TextView.class);
    target.textViewHelpDetails = Utils.findRequiredViewAsType(source, R.id.help_details, "field 'textViewHelpDetails'", TextView.class);
  }

  @Override
  public final void unbind() {
    HelpDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind reaches the exception above before it
    // touches any fields.
    this.target = null;

    target.imageViewBackButton = null;
    target.textViewHeader = null;
    target.textViewHelpDetails = null;

    // The superclass is unbound last, after this class's fields are nulled.
    super.unbind();
  }
}
