/*
 * Binds the parentLinearLayout view of a NavHostBottomSheetFragment from a source view, and
 * unbind() clears that field again.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;

public class NavHostBottomSheetFragment_ViewBinding implements Unbinder {
  public NavHostBottomSheetFragment target;

  public NavHostBottomSheetFragment_ViewBinding(NavHostBottomSheetFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a LinearLayout.
    target.parrentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parrentLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NavHostBottomSheetFragment target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parrentLinearLayout = null;
  }
}
