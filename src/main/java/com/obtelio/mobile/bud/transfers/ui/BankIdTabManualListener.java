package com.obtelio.mobile.bud.transfers.ui;

import com.google.android.material.tabs.TabLayout;

/**
 * Only c acts; a and b do nothing.
 */
public final class BankIdTabManualListener implements TabLayout.OnTabSelectedListener {
    public final BankIdTabManualFragment fragment;

    public BankIdTabManualListener(BankIdTabManualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(TabLayout.Tab tab) {

    }

    @Override
    public void b(TabLayout.Tab tab) {

    }

    @Override
    public void c(TabLayout.Tab tab) {
        BankIdTabManualFragment fragment = this.fragment;
        // The same tab.d value goes to both child fragments and to the pager. Either child may be
        // null.
        if (fragment.bicSwiftFragment != null) {
            fragment.bicSwiftFragment.updateBankIdMode(tab.d);
        }
        if (fragment.abaFragment != null) {
            fragment.abaFragment.updateBankIdMode(tab.d);
        }
        fragment.viewPager.setCurrentItem(tab.d);
    }
}
