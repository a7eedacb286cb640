/*
 * A tab layout that keeps each tab's content description as its text, a space, and either the tab
 * or the tab-selected string, so screen readers announce which tab is selected. Descriptions are
 * set when a tab is added, when the layout is bound to a view pager, and on each selection change
 * through a wrapping listener.
 */
package com.obtelio.mobile.bud.common.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;

public class AccessibilityTabLayout extends TabLayout {

    public AccessibilityTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addOnTabSelectedListener(final TabLayout.OnTabSelectedListener listener) {
        // This wrapper, not the given listener, is what gets registered. It forwards each callback
        // when the given listener is non-null and then rewrites the description, so even a null
        // listener installs the description updates.
        final TabLayout.OnTabSelectedListener describingListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(Tab tab) {
                if (listener != null) {
                    listener.onTabReselected(tab);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if (listener != null) {
                    listener.onTabUnselected(tab);
                }

                // Rebuilds the description as the tab text, a space, then the tab string.
                tab.setContentDescription(tab.getText() + " " + getContext().getString(R.string.tab));
            }

            @Override
            public void onTabSelected(Tab tab) {
                if (listener != null) {
                    listener.onTabSelected(tab);
                }

                tab.setContentDescription(tab.getText() + " " + getContext().getString(R.string.tab_selected));
            }
        };

        super.addOnTabSelectedListener(describingListener);
    }

    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);
        // After each add, tab 0 is marked selected and the added tab gets the plain tab suffix.
        getTabAt(0).setContentDescription(getTabAt(0).getText() + " " + getContext().getString(R.string.tab_selected));
        tab.setContentDescription(tab.getText() + " " + getContext().getString(R.string.tab));
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);

        // Requires the pager to have an adapter and one tab per adapter page. With three pages,
        // tab 0 gets the selected suffix and tabs 1 and 2 get the plain suffix.
        if (viewPager.getAdapter().getCount() > 0) {
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                if (i == 0) {
                    getTabAt(0).setContentDescription(getTabAt(0).getText() + " " + getContext().getString(R.string.tab_selected));
                } else {
                    getTabAt(i).setContentDescription(getTabAt(i).getText() + " " + getContext().getString(R.string.tab));
                }
            }
        }
    }
}
