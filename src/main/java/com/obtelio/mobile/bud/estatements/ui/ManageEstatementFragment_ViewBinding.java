/*
 * Connects the list fragment to its layout by finding each view by id and casting it into the
 * fragment's fields, and unbind clears them all. The toolbar is optional and becomes null when the
 * layout lacks it; every other view is required, and a missing one throws. unbind may run only
 * once; a second call throws IllegalStateException before any field is touched.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class ManageEstatementFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ManageEstatementFragment target;

  public ManageEstatementFragment_ViewBinding(ManageEstatementFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Unlike the other lookups, this one returns null instead of throwing, so code that uses
    // toolbar must allow for null.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
    target.tryAgainContainer = Utils.findRequiredViewAsType(source, R.id.try_again_container, "field 'tryAgainContainer'", LinearLayout.class);
    target.tryAgainBtn = Utils.findRequiredViewAsType(source, R.id.try_again_btn, "field 'tryAgainBtn'", Button.class);
    target.tryAgaintxt = Utils.findRequiredViewAsType(source, R.id.try_again_message, "field 'tryAgaintxt'", TextView.class);
    target.manageEstatementHeader = Utils.findRequiredViewAsType(source, R.id.sub_title_layout, "field 'manageEstatementHeader'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    ManageEstatementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.tryAgainContainer = null;
    target.tryAgainBtn = null;
    target.tryAgaintxt = null;
    target.manageEstatementHeader = null;

    super.unbind();
  }
}
