/*
 * Hosts the tutorial screens in a ViewPager filled by TutorialPagerAdapter, with a TabLayout
 * linked to the pager as page dots. It adds a done menu; choosing any of its items makes the
 * BaseActivity reload its current navigation item. While the fragment is resumed, the window's
 * soft input is in pan mode, and resize mode is restored on pause.
 */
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

@LayoutRes(R.layout.tutorial_view_pager)
public class TutorialPagerFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayoutDots;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the done menu appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        baseActivity.getMenuInflater().inflate( R.menu.menu_tutorial_done, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ((BaseActivity) getActivity()).reloadCurrentNavItem();
        return true;
    }

    @Override
    public void onPause(){
        // Restores resize mode for the soft keyboard, undoing the pan mode that onResume sets.
        getActivity()
                .getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onPause();
    }
    @Override
    public void onResume(){
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Each resume moves to page 1 and then, 100 ms later via the pager's message queue, back
        // to page 0, so the pager ends on the first page.
        viewPager.setCurrentItem(1);
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(0);
            }
        }, 100);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final TutorialPagerAdapter adapter = new TutorialPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(adapter);
        viewPager.setBackgroundColor(getContext().getColor(R.color.theme_primary));
        // Passing false stops the tabs from rebuilding when the adapter's data changes.
        tabLayoutDots.setupWithViewPager(viewPager, false);
    }
}
