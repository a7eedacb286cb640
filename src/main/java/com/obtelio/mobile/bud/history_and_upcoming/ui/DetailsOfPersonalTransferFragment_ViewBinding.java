/*
 * Looks up the details fragment's expandable list in the inflated layout, assigns it on top of the
 * base fragment bindings, and clears it again on unbind.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class DetailsOfPersonalTransferFragment_ViewBinding extends
                                  BaseFragment_ViewBinding {
  public DetailsOfPersonalTransferFragment target;
  
  public DetailsOfPersonalTransferFragment_ViewBinding(
    DetailsOfPersonalTransferFragment target, View source) {
    super(target, source);
    this.target = target;
    // Throws an error naming the field if the layout has no list view with this id.
    target.expListView = Utils.findRequiredViewAsType(source,
      R.id.lvExp, "field 'expListView'",
      ExpandableListView.class);
  }
  
  @Override
  public final void unbind() {
    final DetailsOfPersonalTransferFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) {
      throw new IllegalStateException(
        "Bindings already cleared.");
    }
    this.target = null;
    target.expListView = null;
    super.unbind();
  }
}
