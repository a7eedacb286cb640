package app.transactions;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final AccountDetailsPager host;

    public TabSelectionListener(AccountDetailsPager host) {
        this.host = host;
    }

    @Override
    public final void a(TabLayout.Tab tab) {
    }

    @Override
    public final void b(TabLayout.Tab tab) {
    }

    @Override
    public final void c(final TabLayout.Tab tab) {
        // Only c moves the pager, to page tab.d; a and b do nothing.
        host.pager.setCurrentItem(tab.d);
    }
}
