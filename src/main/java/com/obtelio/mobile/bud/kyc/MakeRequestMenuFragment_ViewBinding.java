/*
 * Assigns the menu fragment's two LinearLayout rows from the inflated view and sets them back to
 * null on unbind. The first unbind clears the fragment reference, so a second unbind throws
 * IllegalStateException.
 */
package com.obtelio.mobile.bud.kyc;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class MakeRequestMenuFragment_ViewBinding extends BaseFragment_ViewBinding {
  public MakeRequestMenuFragment fragment;

  public MakeRequestMenuFragment_ViewBinding(MakeRequestMenuFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;
    // Both lookups are required, so a missing id or a view that is not a LinearLayout throws here
    // during construction.
    fragment.makeRequestLayout = Utils.findRequiredViewAsType(source, R.id.make_request, "field 'makeRequestLayout'", LinearLayout.class);
    fragment.submittedRequestLayout = Utils.findRequiredViewAsType(source, R.id.submitted_request, "field 'submittedRequestLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    MakeRequestMenuFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.makeRequestLayout = null;
    fragment.submittedRequestLayout = null;

    super.unbind();
  }
}
