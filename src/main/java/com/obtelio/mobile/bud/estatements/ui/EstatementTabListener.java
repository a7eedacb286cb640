/*
 * Keeps the e-statement tab strip, view pager and help menu item in step when a tab is selected;
 * reselecting or leaving a tab does nothing.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;

public final class EstatementTabListener implements TabLayout.OnTabSelectedListener {
  public final EstatementFragment fragment;

  public EstatementTabListener(EstatementFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onTabReselected(TabLayout.Tab tab) {

  }

  @Override
  public final void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override
  public final void onTabSelected(TabLayout.Tab tab) {
    EstatementFragment fragment = this.fragment;
    Menu menu = fragment.optionsMenu;
    // Before the options menu exists, only the help toggle is skipped; the page still switches.
    if (menu != null) {
      MenuItem item = menu.findItem(R.id.action_help);
      if (item != null) {
        // Help is only offered on the first tab
        if (tab.getPosition() != 0) {
          item.setVisible(false);
        } else {
          item.setVisible(true);
        }
      }
    }
    fragment.viewPager.setCurrentItem(tab.getPosition());
    // Selecting position 1 calls onShown on manageFragment; reselecting it does not, since
    // onTabReselected is empty.
    if (tab.getPosition() == 1) {
      fragment.manageFragment.onShown();
    }
  }
}
