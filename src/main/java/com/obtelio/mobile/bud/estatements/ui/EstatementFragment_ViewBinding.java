/*
 * Binds the e-statement fragment's tab bar and pager views from the inflated layout onto its
 * fields, failing if either required view is absent. unbind clears those fields and then defers to
 * the base binding. A second unbind throws because target has already been nulled.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.pendingtransfers.ui.NoScrollViewPager;

public class EstatementFragment_ViewBinding extends BaseFragment_ViewBinding {
  public EstatementFragment target;

  public EstatementFragment_ViewBinding(EstatementFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabPendingTransfer, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public final void unbind() {
    EstatementFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
