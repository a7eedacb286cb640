/*
 * Assigns the details fragment's RecyclerView and progress layout from the inflated view and sets
 * them back to null on unbind. Both lookups are required, so a missing id or a view of the wrong
 * type throws during construction.
 */
package com.obtelio.mobile.bud.kyc;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class SubmittedRequestDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  public SubmittedRequestDetailsFragment fragment;

  public SubmittedRequestDetailsFragment_ViewBinding(SubmittedRequestDetailsFragment fragment,
      View source) {
    super(fragment, source);

    this.fragment = fragment;
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.linearLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    SubmittedRequestDetailsFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated unbind throw at the check above.
    this.fragment = null;

    fragment.recyclerView = null;
    fragment.linearLayout = null;

    super.unbind();
  }
}
