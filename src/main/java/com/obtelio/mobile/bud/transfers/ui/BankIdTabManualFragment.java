/*
 * Two-page tab host for entering a bank id by hand: BIC/SWIFT at position 0 and ABA at position 1.
 * Each page is a BankIdAddManualFragment seeded with initialBankId and sharing this fragment's
 * transfer. The host must set transfer before onCreate, which reads its role. Unlike the search
 * host, onResume does not choose a starting page, and the delete action pops two fragments.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import app.annotation.LayoutRes;
import app.transfer.model.BankSearchCriteria;
import app.transfer.model.TransferState;
import app.root.StringUtils;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.NoScrollViewPager;

import java.util.ArrayList;

@LayoutRes(R.layout.fragment_bankid_lookup)
public class BankIdTabManualFragment extends BaseFragment {

    /**
     * Copied into both pages' searchText when the view is created. If it is null, both pages start
     * with a null searchText.
     */
    public String initialBankId;

    @BindView(R.id.tabBankID)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    NoScrollViewPager viewPager;

    /**
     * Shared by reference with both pages, so what they write lands in the same transfer state.
     */
    public TransferState transfer;
    public BankIdAddManualFragment abaFragment;
    public BankIdAddManualFragment bicSwiftFragment;
    /**
     * Page order is BIC/SWIFT, then ABA. The adapter takes its count and its pages from this list,
     * and onViewCreated rebuilds the list.
     */
    public ArrayList tabFragments = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Offers the delete menu only for the intermediary role, and only when id, display name
        // and id type are all non-empty.
        if (transfer.role == TransferState.BankRole.INTERMEDIARY) {
            if (transfer.intermediaryBank != null
                    && !StringUtils.isEmpty(transfer.intermediaryBank.bankId)
                    && !StringUtils.isEmpty(transfer.intermediaryBank.bankNameDisplay)
                    && !StringUtils.isEmpty(transfer.intermediaryBank.bankIdType)) setHasOptionsMenu(true);
        }}

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pan mode here, resize mode in onPause; keep the two paired.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Only when the activity holds an error result: this fragment is re-attached and the
        // inherited mainList is scrolled to the top.
        if (baseActivity != null && baseActivity.getErrorResult() != null) {
            baseActivity.onAttached(this);
            mainList.smoothScrollTo(0,0);
        }
    }

    @Override
    public final void onPause() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The title is the same for both roles, unlike the search host, which titles by role.
        setToolbarTitleText(getString(R.string.enter_bank_info));

        tabFragments = new ArrayList<>();
        bicSwiftFragment = new BankIdAddManualFragment();
        // bankIdMode matches the page position: 0 for BIC/SWIFT, 1 for ABA.
        bicSwiftFragment.bankIdMode = 0;
        bicSwiftFragment.transfer = transfer;
        // Each page gets its own new criteria object, so entries on one page do not appear in the
        // other's criteria.
        bicSwiftFragment.selectedBank = new BankSearchCriteria();
        bicSwiftFragment.searchText = initialBankId;
        Bundle bicSwiftArgs = new Bundle();
        bicSwiftArgs.putInt("tabnumber", 0);
        bicSwiftFragment.setArguments(bicSwiftArgs);
        tabFragments.add(bicSwiftFragment);
        abaFragment = new BankIdAddManualFragment();
        abaFragment.bankIdMode = 1;
        abaFragment.transfer = transfer;
        abaFragment.selectedBank = new BankSearchCriteria();
        abaFragment.searchText = initialBankId;
        Bundle abaArgs = new Bundle();
        abaArgs.putInt("tabnumber", 1);
        abaFragment.setArguments(abaArgs);
        tabFragments.add(abaFragment);

        tabLayout.setBackgroundColor(getResources().getColor(R.color.theme_primary, null));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final BankIdTabManualFragment.TabAdapter adapter = new BankIdTabManualFragment.TabAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither is destroyed while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // The listener gets this fragment so it can reach both pages on a tab change.
        tabLayout.addOnTabSelectedListener(new BankIdTabManualListener(this));
    }

    /**
     * Positions map directly onto tabFragments indices. The two titles follow the same order.
     */
    public final class TabAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public TabAdapter(androidx.fragment.app.FragmentManager manager) {
            super(manager);
        }

        /**
         * Resolved through the outer fragment when the adapter is built, which requires the
         * fragment to be attached.
         */
        public final String[] titles = new String[]{
                getString(R.string.bic_swift),
                getString(R.string.aba),
        };

        @Override
        public final int getCount() {
            return tabFragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            if (position == 0) return getString(R.string.bic_swift);
            else return titles[position];
        }

        @Override
        public final androidx.fragment.app.Fragment getItem(int position) {
            // The cast is needed because tabFragments is a raw ArrayList.
            return (androidx.fragment.app.Fragment) tabFragments.get(position);
        }
    }

    /**
     * Called only when onCreate enabled the options menu, meaning the intermediary role with a
     * complete intermediary bank.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Add the menu items
        baseActivity.getMenuInflater().inflate(R.menu.menu_delete, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Resets every intermediary field to an empty string, then goes back two screens
        // instead of one. Requires intermediaryBank to be non-null.
        transfer.intermediaryBank.bankNameDisplay = "";
        transfer.intermediaryBank.bankId = "";
        transfer.intermediaryBank.bankIdType = "";
        transfer.intermediaryBank.country = "";
        transfer.intermediaryBank.address = "";
        transfer.intermediaryBank.bic = "";
        transfer.intermediaryBank.aba = "";
        transfer.intermediaryBank.name = "";
        transfer.intermediaryBank.city = "";
        baseActivity.popFragments(2);
        return false;
    }

}
