/*
 * Sets the fragment's recyclerView to the required view with id list in the given layout, and
 * clears it on unbind. Because unbind nulls target first, a second unbind throws
 * IllegalStateException.
 */
package com.obtelio.mobile.bud.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;

public class MoreMenuFragment_ViewBinding extends BaseFragment_ViewBinding {
  public MoreMenuFragment target;

  public MoreMenuFragment_ViewBinding(MoreMenuFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
