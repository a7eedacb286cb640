/*
 * Keeps a SignInFragment's viewPager in step with its TabLayout.
 */
package com.obtelio.mobile.bud.signin;

import com.google.android.material.tabs.TabLayout;

public final class SignInTabListener implements TabLayout.OnTabSelectedListener {
    public final SignInFragment fragment;

    public SignInTabListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
 
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
 
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// The tab position is used directly as the page index, so tab order must match page order.
		fragment.viewPager.setCurrentItem(tab.getPosition());
	}
}
