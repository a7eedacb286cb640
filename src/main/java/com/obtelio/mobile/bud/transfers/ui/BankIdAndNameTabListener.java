/*
 * Keeps the bank-ID/bank-name pager in step with its tab bar: selecting a tab passes its position
 * as the mode to each child fragment that exists, then shows the matching page.
 */
package com.obtelio.mobile.bud.transfers.ui;

import com.google.android.material.tabs.TabLayout;

public final class BankIdAndNameTabListener implements TabLayout.OnTabSelectedListener {
    public final BankIdAndNameFragment fragment;

    public BankIdAndNameTabListener(BankIdAndNameFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reselecting or leaving a tab needs no action; only selection changes the mode.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        BankIdAndNameFragment fragment = this.fragment;
        // Either child may not exist yet, so each is null-checked before it gets the new mode.
        if (fragment.bicSwiftFragment != null) {
            fragment.bicSwiftFragment.setTabMode(tab.getPosition());
        }
        if (fragment.abaFragment != null) {
            fragment.abaFragment.setTabMode(tab.getPosition());
        }
        fragment.viewPager.setCurrentItem(tab.getPosition());
    }
}
