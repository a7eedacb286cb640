/*
 * Hosts the e-statement screen as up to two tabs, "view" and "manage", each added only if the
 * session's entitlement checker allows it. onViewCreated builds the pager adapter, fills it
 * through addFragment, then links the pager to the tab bar. The adapter reads this fragment's
 * fragments list, so the list and the adapter's titles must stay index-aligned. The help menu item
 * depends on the selected tab and on selectedTabIndex. While the screen is resumed the window pans
 * for the soft keyboard instead of resizing.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.annotation.LayoutRes;
import app.rules.EntitlementChecker;

import app.session.SessionManager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.pendingtransfers.ui.NoScrollViewPager;

import java.util.ArrayList;

@LayoutRes(R.layout.fragment_scheduledhistory)
public class EstatementFragment extends BaseFragment {
    @BindView(R.id.tabPendingTransfer)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    NoScrollViewPager viewPager;
    public EstatementPagerAdapter pagerAdapter;
    public Menu optionsMenu;
    /**
     * Pages shown by the pager; the adapter's getCount and getItem read this list directly.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ManageEstatementFragment manageFragment;
    /**
     * Ends up 1 whenever the manage tab was added, even if it is the only tab at position 0.
     */
    public int selectedTabIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        baseActivity.getMenuInflater().inflate(R.menu.menu_help, menu);
        optionsMenu = menu;
        // The menu can be created before the view is bound, so tabLayout may still be null here.
        if (tabLayout != null) {

            MenuItem helpMenuItem = menu.findItem(R.id.action_help);
            if (helpMenuItem != null) {
                if (tabLayout.getSelectedTabPosition() != 0) {
                    helpMenuItem.setVisible(false);
                }
                // Only the manage tab exists when the list has one entry and selectedTabIndex is
                // 1, so help is hidden. With both tabs the list has two entries, and only the tab
                // position check above applies.
                boolean childFragment = (fragments != null && fragments.size() == 1);
                if (childFragment && selectedTabIndex != 0) {
                    helpMenuItem.setVisible(false);
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_help) {
            // Opens the help page with the e-statements title and help text; the method returns
            // false for every item, this one included.
            navigateTo(HelpFragment.newInstance(getString(R.string.estatements_title), getString(R.string.estatements_help)), true);
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Resize mode applies once this screen leaves the foreground; onResume switches the window
        // to pan.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        setToolbarTitleText(getString(R.string.estatements_title));
        // The list is replaced on each view creation so a recreated view does not append to pages
        // left from the previous one.
        fragments = new ArrayList<>();
        pagerAdapter = new EstatementPagerAdapter(getChildFragmentManager());

        EntitlementChecker session = SessionManager.getEntitlementChecker();

        // If both checks pass, view is tab 0 and manage is tab 1. If neither passes, the adapter
        // has no pages.
        if (session.canViewEStatements()) {
            Fragment viewFragment = new ViewEstatementFragment();
            pagerAdapter.addFragment(viewFragment, getString(R.string.view_estatement_title));
            selectedTabIndex = 0;
        }

        if (session.canManageStatements()) {
            manageFragment = new ManageEstatementFragment();
            pagerAdapter.addFragment(manageFragment, getString(R.string.manage_estatements));
            selectedTabIndex = 1;
        }

        tabLayout.setBackgroundColor(Application.instance.getResources().getColor(R.color.theme_primary));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager.setAdapter(pagerAdapter);

        // Two pages is the most this screen adds, so neither tab's page is torn down when
        // switching.
        viewPager.setOffscreenPageLimit(2);
        // Must come after setAdapter, because the tabs and their labels are built from the
        // adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        // React to tab selection
        tabLayout.addOnTabSelectedListener(new EstatementTabListener(this));
    }

    /**
     * Pager adapter whose page list is the outer fragment's fragments and whose titles it keeps
     * itself, at the same indexes.
     */
    public final class EstatementPagerAdapter extends FragmentStatePagerAdapter {

        public final ArrayList<String> pageTitles = new ArrayList<>();

        public EstatementPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Appends to both lists together, so position n has the page and title of the nth call.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            pageTitles.add(title);
        }
    }
}
