/*
 * Binds the fragment's expandable list view from the inflated layout and clears it on unbind,
 * chaining to the base binding for the inherited views.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class DetailsOfACHTransferFragment_ViewBinding extends BaseFragment_ViewBinding {
  public DetailsOfACHTransferFragment target;

  public DetailsOfACHTransferFragment_ViewBinding(DetailsOfACHTransferFragment target, View source) {
    super(target, source);

    this.target = target;

    target.expListView = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'expListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    DetailsOfACHTransferFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expListView = null;

    super.unbind();
  }
}
