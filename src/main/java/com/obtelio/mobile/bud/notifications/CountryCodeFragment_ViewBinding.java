/*
 * Binds the shared recycler view of CountryCodeFragment by id, throwing if it is missing or not a
 * RecyclerView. unbind nulls that field once, throws IllegalStateException if called again, and
 * then calls the base unbind.
 */
package com.obtelio.mobile.bud.notifications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class CountryCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  public CountryCodeFragment target;

  public CountryCodeFragment_ViewBinding(CountryCodeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    CountryCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
