/*
 * Binds SignInFragment's five view fields by resource id from the inflated layout, after the base
 * binding has bound its own, and clears them in unbind. Each lookup throws if the view is missing
 * or has another type. unbind throws on a second call because target is null after the first.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class SignInFragment_ViewBinding extends BaseFragment_ViewBinding {
  public SignInFragment target;

  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_signin_root_ll, "field 'rootView'", ViewGroup.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabSignIn, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    // Bound as a plain View with no cast; the fragment only animates its position.
    target.loginView = Utils.findRequiredView(source, R.id.rootScroll, "field 'loginView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loginView = null;
    target.toolbar = null;

    super.unbind();
  }
}
