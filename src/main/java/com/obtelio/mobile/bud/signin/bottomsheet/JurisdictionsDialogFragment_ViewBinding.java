/*
 * Binds JurisdictionsDialogFragment's four view fields (list, back button, help icon and header)
 * from the given root view, and nulls them on unbind. Each lookup is required, so a layout missing
 * one of these ids fails at binding time. The target reference also works as a guard: unbind
 * clears it, and throws if it is already null.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class JurisdictionsDialogFragment_ViewBinding extends BaseFragment_ViewBinding {
  public JurisdictionsDialogFragment target;

  public JurisdictionsDialogFragment_ViewBinding(JurisdictionsDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.imageViewBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'imageViewBackButton'", ImageView.class);
    target.imageViewHelpButton = Utils.findRequiredViewAsType(source, R.id.help_icon, "field 'imageViewHelpButton'", ImageView.class);
    target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.sheet_header, "field 'textViewHeader'", TextView.class);
  }

  @Override
  public final void unbind() {
    JurisdictionsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any second unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.imageViewBackButton = null;
    target.imageViewHelpButton = null;
    target.textViewHeader = null;

    // Parent bindings are released after this class's own fields.
    super.unbind();
  }
}
