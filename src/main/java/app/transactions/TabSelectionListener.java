/*
 * Moves the host's pager to the position of the tab being selected; reselecting and unselecting do
 * nothing. onTabSelected reads host.pager, so the pager must be set before a tab is selected.
 */
package app.transactions;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final AccountDetailsPager host;

    public TabSelectionListener(AccountDetailsPager host) {
        this.host = host;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        host.pager.setCurrentItem(tab.getPosition());
    }
}
