/*
 * Binds HoldDetailsFragment's five views with Butterknife after the base class has bound its own.
 * The constructor looks each view up by id in the source view and stores it in the fragment's
 * matching field. unbind clears all five fields before the base class releases its views.
 */
package com.obtelio.mobile.bud.account.details.banking;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class HoldDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  public HoldDetailsFragment target;

  public HoldDetailsFragment_ViewBinding(HoldDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view has another
    // type, so every id here must exist in the fragment's layout.
    target.wrapperView = Utils.findRequiredViewAsType(source, R.id.account_details, "field 'wrapperView'", FrameLayout.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", LinearLayout.class);
    target.noHoldsMessage = Utils.findRequiredViewAsType(source, R.id.no_alerts_layout, "field 'noHoldsMessage'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.help_image, "field 'imageButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    HoldDetailsFragment target = this.target;
    // A second unbind call fails at this point, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapperView = null;
    target.progressBarLayout = null;
    target.noHoldsMessage = null;
    target.recyclerView = null;
    target.imageButton = null;

    // The base class is released last, the reverse of the constructor, which binds the base class
    // first.
    super.unbind();
  }
}
