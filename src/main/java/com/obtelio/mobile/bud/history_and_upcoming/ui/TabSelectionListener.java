/*
 * Keeps the options menu and the view pager in step with the selected tab of the history and
 * upcoming screen. Only selection has an effect, because reselecting or leaving a tab does
 * nothing.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.view.MenuItem;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final HistoryAndUpcomingFragment fragment;

    public TabSelectionListener(HistoryAndUpcomingFragment historyAndUpcomingFragment) {
        this.fragment = historyAndUpcomingFragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    // Sorting is hidden on the second tab, help is only shown on the third.
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // fragment.menu must be set before a tab is selected, and a missing item is skipped.
        // Selecting tab 1 hides sort and help, tab 2 shows both, and tab 0 shows sort only.
        MenuItem menuItem = fragment.menu.findItem(R.id.action_sort);
        if (menuItem != null) {
            if (tab.getPosition() == 1) {
                menuItem.setVisible(false);
            } else {
                menuItem.setVisible(true);
            }
        }
        menuItem = fragment.menu.findItem(R.id.action_help);
        if (menuItem != null) {
            if (tab.getPosition() != 2) {
                menuItem.setVisible(false);
            } else {
                menuItem.setVisible(true);
            }
        }
        // The pager page follows the tab index, so tab order and page order must match.
        this.fragment.viewPager.setCurrentItem(tab.getPosition());
    }
}
