/*
 * Syncs the pending-transfer pager with the tab bar. Selecting a tab sets the queue type on that
 * tab's fragment. Leaving for the second tab first ends any open action mode on the approvals
 * fragment. The pager is then moved to the tapped tab.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import com.google.android.material.tabs.TabLayout;

/**
 * Act on tab selection.
 */
public final class PendingTransferTabListener implements TabLayout.OnTabSelectedListener {

  public final PendingTransferBaseFragment fragment;

  public PendingTransferTabListener(PendingTransferBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onTabSelected(TabLayout.Tab tab) {
    // Position 0 is the approvals tab and uses queue type 0; any other position is treated as the
    // processing tab with type 1.
    if (tab.getPosition() == 0) {
      fragment.approvalsFragment.queueType = 0;
    } else {
      // An action mode left open on the approvals list is finished and cleared before the pager
      // moves away from it.
      if (fragment.approvalsFragment.actionMode != null) {
        fragment.approvalsFragment.actionMode.finish();
        fragment.approvalsFragment.actionMode = null;
      }
      fragment.processingFragment.queueType = 1;
    }
    // The page changes only after the queue type is set, so the new page sees the right type.
    fragment.viewPager.setCurrentItem(tab.getPosition());
  }

  @Override
  public final void onTabReselected(TabLayout.Tab tab) {
    //Not used
  }

  @Override
  public final void onTabUnselected(TabLayout.Tab tab) {
    //Not used
  }
}
