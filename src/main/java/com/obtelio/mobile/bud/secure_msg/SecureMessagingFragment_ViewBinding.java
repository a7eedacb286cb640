/*
 * Sets SecureMessagingFragment's view fields from the inflated layout after the base binding, and
 * clears them on unbind. Each view is found with Butter Knife's findRequiredViewAsType, which
 * fails with a message naming the field when the id is missing or the view has another type.
 * unbind drops the target reference before nulling the fields, so a second call throws before
 * reaching the base unbind.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.pendingtransfers.ui.NoScrollViewPager;

public class SecureMessagingFragment_ViewBinding extends BaseFragment_ViewBinding {
  public SecureMessagingFragment target;

  public SecureMessagingFragment_ViewBinding(SecureMessagingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.securemsg_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", NoScrollViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.advisoryLayout = Utils.findRequiredViewAsType(source, R.id.advisory_warning_layout, "field 'advisoryLayout'", RelativeLayout.class);
    target.advisoryTxtview = Utils.findRequiredViewAsType(source, R.id.advisory_warning_textview, "field 'advisoryTxtview'", TextView.class);
  }

  @Override
  public void unbind() {
    SecureMessagingFragment target = this.target;
    // Having target null marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.progressBar = null;
    target.advisoryLayout = null;
    target.advisoryTxtview = null;

    // The base bindings are cleared after this class's fields.
    super.unbind();
  }
}
