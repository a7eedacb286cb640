/*
 * Connects the four view fields of ProtectedDeviceFragment to the inflated layout and releases
 * them again. The constructor looks up each view by id and expected class; the lookup reports the
 * field name if a view is missing or of the wrong type. unbind nulls those fields before letting
 * the base binding clear its own, and it works once per binding.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class ProtectedDeviceFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ProtectedDeviceFragment target;

  public ProtectedDeviceFragment_ViewBinding(ProtectedDeviceFragment target, View source) {
    super(target, source);

    this.target = target;

    target.wrapperView = Utils.findRequiredViewAsType(source, R.id.account_details, "field 'wrapperView'", FrameLayout.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", LinearLayout.class);
    target.noHoldsMessage = Utils.findRequiredViewAsType(source, R.id.no_alerts_layout, "field 'noHoldsMessage'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    ProtectedDeviceFragment target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapperView = null;
    target.progressBarLayout = null;
    target.noHoldsMessage = null;
    target.recyclerView = null;

    // The base binding is released after this class's fields are cleared.
    super.unbind();
  }
}
