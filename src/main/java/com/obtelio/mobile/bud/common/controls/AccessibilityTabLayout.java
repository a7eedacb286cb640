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
        // Wraps the given listener. Each callback forwards only when the listener is non-null, so
        // a null listener still gets the text updates.
        final TabLayout.OnTabSelectedListener listener2 = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(g_2 tab) {
                if (listener != null) {
                    listener.a(tab);
                }
            }

            @Override
            public void onTabUnselected(g_2 tab) {
                if (listener != null) {
                    listener.b(tab);
                }

                // Rebuilds the text as tab.b, a space, then the tab string.
                tab.a(tab.b + " " + getContext().getString(R.string.tab));
            }

            @Override
            public void onTabSelected(g_2 tab) {
                if (listener != null) {
                    listener.c(tab);
                }

                tab.a(tab.b + " " + getContext().getString(R.string.tab_selected));
            }
        };

        if (!H.contains(listener2)) {
            H.add(listener2);
        }
    }

    @Override
    public void b(g_2 tab) {
        super.b(tab);
        // Tab 0 gets the tab_selected suffix and the given tab gets the tab suffix.
        getTabAt(0).a(getTabAt(0).b + " " + getContext().getString(R.string.tab_selected));
        tab.a(tab.b + " " + getContext().getString(R.string.tab));
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);

        // viewPager must already have an adapter. Index 0 is marked selected and every other index
        // plain, so "Accounts" becomes "Accounts " followed by the tab string.
        if (viewPager.getAdapter().getCount() > 0) {
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                if (i == 0) {
                    getTabAt(0).a(getTabAt(0).b + " " + getContext().getString(R.string.tab_selected));
                } else {
                    getTabAt(i).a(getTabAt(i).b + " " + getContext().getString(R.string.tab));
                }
            }
        }
    }
}
