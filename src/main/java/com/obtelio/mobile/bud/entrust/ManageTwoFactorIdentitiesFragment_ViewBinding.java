/*
 * Binds the identities screen's recycler view and progress views into the fragment, failing with
 * the quoted field name when one is missing, and sets them back to null in unbind.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class ManageTwoFactorIdentitiesFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ManageTwoFactorIdentitiesFragment target;

  public ManageTwoFactorIdentitiesFragment_ViewBinding(ManageTwoFactorIdentitiesFragment target,
                                                       View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarLinearLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageTwoFactorIdentitiesFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mProgressBar = null;
    target.mProgressBarLinearLayout = null;

    // This class's fields are cleared before the base binding releases its own.
    super.unbind();
  }
}
