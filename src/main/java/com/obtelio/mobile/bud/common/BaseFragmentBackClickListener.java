package com.obtelio.mobile.bud.common;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.obtelio.mobile.android.R;

public final class BaseFragmentBackClickListener implements View.OnClickListener {
  public final BaseFragment fragment;

  public BaseFragmentBackClickListener(BaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    if (fragment.toolbar != null) {
      // Identity comparison: the tag must be the BACK_NAV_STATE object itself. In that state the
      // click goes back; otherwise the drawer holding the navigation content view opens.
      if (fragment.toolbar.getTag(R.string.toolbar_state_tag) == BaseFragment.BACK_NAV_STATE) {
        fragment.baseActivity.onBackPressed();
      } else {
        NavigationFragment navFragment = fragment.baseActivity.navigationFragment;
        DrawerLayout drawerLayout = navFragment.drawerLayout;
        if (drawerLayout != null) {
          drawerLayout.openDrawer(navFragment.contentView);
        }
      }
    }
  }
}
