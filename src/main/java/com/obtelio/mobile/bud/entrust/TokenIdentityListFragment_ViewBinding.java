/*
 * Connects the RecyclerView and the two progress views of TokenIdentityListFragment to the
 * inflated layout and releases them again. The constructor looks up each view by id and expected
 * class, naming the field if the lookup fails. unbind clears those fields and then the base
 * binding's, and it may run only once per binding.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class TokenIdentityListFragment_ViewBinding extends BaseFragment_ViewBinding {
  public TokenIdentityListFragment target;

  public TokenIdentityListFragment_ViewBinding(TokenIdentityListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarLinearLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLinearLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    TokenIdentityListFragment target = this.target;
    // target serves as the "still bound" flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mProgressBar = null;
    target.mProgressBarLinearLayout = null;

    // The base class releases its own fields only after this class's are cleared.
    super.unbind();
  }
}
