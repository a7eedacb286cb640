package com.obtelio.mobile.bud.tutorials;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import adapter.TutorialPagerAdapter;
import app.annotation.LayoutRes;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseActivity;
import com.obtelio.mobile.bud.common.BaseFragment;

/**
 * Swipeable tutorial pages with dot indicators, plus a menu item that leaves the tutorial.
 */
@LayoutRes(R.layout.tutorial_view_pager)
public class TutorialPagerFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayoutDots;

    @Override
    public void G(Bundle savedInstanceState) {
        super.G(savedInstanceState);
        i0();
    }

    @Override
    public void H(Menu menu, MenuInflater inflater)
    {
        baseActivity.getMenuInflater().inflate( R.menu.menu_tutorial_done, menu);
    }

    /**
     * Every menu item reloads the current navigation item and is reported as handled.
     */
    @Override
    public boolean O(MenuItem item) {
        ((BaseActivity) r()).reloadCurrentNavItem();
        return true;
    }

    @Override
    public void P(){
        // Restores resize mode for the soft keyboard, undoing the pan mode that T sets.
        r()
                .getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.P();
    }
    @Override
    public void T(){
        super.T();
        r().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Moves to page 1, then back to page 0 after 100 ms, so the pager ends on the first page.
        // This needs at least two pages.
        viewPager.setCurrentItem(1);
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(0);
            }
        }, 100);
    }


    @Override
    public void X(View view, Bundle savedInstanceState) {
        final TutorialPagerAdapter adapter = new TutorialPagerAdapter(s());

        viewPager.setAdapter(adapter);
        viewPager.setBackgroundColor(t().getColor(R.color.theme_primary));
        // Passing false means the tabs are not rebuilt on their own when the adapter's data
        // changes.
        tabLayoutDots.setupWithViewPager(viewPager, false);
    }
}
