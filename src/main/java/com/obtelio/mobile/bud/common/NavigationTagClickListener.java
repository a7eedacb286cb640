/*
 * Click handler shared by navigation views: it scans the fragment's entries for the one whose
 * itemId equals the clicked view's Integer tag, then asks the hosting activity, cast to
 * BaseActivity, to navigate to the matching NavigationItem.
 */
package com.obtelio.mobile.bud.common;

import android.view.View;

import java.util.Iterator;

public final class NavigationTagClickListener implements View.OnClickListener {
  public final NavigationFragment fragment;

  public NavigationTagClickListener(NavigationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    Iterator menuIterator = fragment.items.iterator();
    NavigationFragment.NavigationEntry menuItem;
    while (true) {
      if (menuIterator.hasNext()) {
        menuItem = (NavigationFragment.NavigationEntry) menuIterator.next();
        // The tag is reread for every entry; a null tag skips entries until the iterator runs out,
        // which leaves menuItem null.
        Object tag = view.getTag();
        if (tag == null) {
          continue;
        }
        // The tag must be an Integer, or this cast throws.
        int itemTag = ((Integer) tag).intValue();
        if (itemTag == menuItem.itemId) {
          break;
        }
      } else {
        menuItem = null;
        break;
      }
    }

    if (fragment.listener != null) {
      ((BaseActivity) fragment.listener).navigateTo(NavigationItem.getByTag(menuItem.itemId));
    }

  }
}
