/*
 * Click handler for one navigation entry: it looks up the NavigationItem matching the entry's
 * itemId and asks the hosting activity, cast to BaseActivity, to navigate there, doing nothing
 * when the fragment has no listener.
 */
package com.obtelio.mobile.bud.common;

import android.view.View;

public final class NavigationItemClickListener implements View.OnClickListener {
  public final NavigationFragment fragment;

  public final NavigationFragment.NavigationEntry item;

  public NavigationItemClickListener(NavigationFragment fragment, NavigationFragment.NavigationEntry item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    if (fragment.listener != null) {
      ((BaseActivity) fragment.listener).navigateTo(NavigationItem.getByTag(item.itemId));
    }
  }

}
