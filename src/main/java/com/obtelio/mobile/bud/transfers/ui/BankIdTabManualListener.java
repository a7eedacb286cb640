/*
 * Keeps the manual bank-ID pager in step with its tab bar: the selected tab's position goes to
 * each child fragment that exists as its bank-ID mode, then the pager moves to the same page.
 */
package com.obtelio.mobile.bud.transfers.ui;

import com.google.android.material.tabs.TabLayout;

public final class BankIdTabManualListener implements TabLayout.OnTabSelectedListener {
    public final BankIdTabManualFragment fragment;

    public BankIdTabManualListener(BankIdTabManualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        BankIdTabManualFragment fragment = this.fragment;
        // Each child is null-checked because either may not exist yet.
        if (fragment.bicSwiftFragment != null) {
            fragment.bicSwiftFragment.updateBankIdMode(tab.getPosition());
        }
        if (fragment.abaFragment != null) {
            fragment.abaFragment.updateBankIdMode(tab.getPosition());
        }
        fragment.viewPager.setCurrentItem(tab.getPosition());
    }
}
