/*
 * Connects PreAuthLandingFragment's recyclerView field to the view with id shared_recycler_view,
 * failing at bind time if that view is missing. unbind clears the field again.
 */
package com.obtelio.mobile.bud.signup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class PreAuthLandingFragment_ViewBinding extends BaseFragment_ViewBinding {
  public PreAuthLandingFragment target;

  public PreAuthLandingFragment_ViewBinding(PreAuthLandingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override public final void unbind() {
    PreAuthLandingFragment target = this.target;
    // A second unbind throws, because target is set to null before the field is cleared and before
    // the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
