/*
 * Shows a three-page tab pager of bank search fragments that all share this fragment's
 * TransferState. onCreate decides whether to offer the delete menu. onViewCreated builds the child
 * fragments, the adapter and the tab listener. onResume then picks the starting page from the
 * stored bank's id type, and onPause restores the soft-input mode. The delete action blanks every
 * intermediary bank field and navigates back.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import app.annotation.LayoutRes;
import app.transfer.model.BankDetails;
import app.transfer.model.BankSearchCriteria;
import app.transfer.model.TransferState;
import app.root.StringUtils;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.NoScrollViewPager;

import java.util.ArrayList;

/**
 * Hosts the bank lookup tabs for a transfer: BIC/SWIFT at position 0, ABA at 1 and bank name at 2.
 * The host must set transfer before use, because onCreate and onViewCreated both read transfer.role.
 */
@LayoutRes(R.layout.fragment_bankid_lookup)
public class BankIdAndNameFragment extends BaseFragment {

    /**
     * The generated BankIdAndNameFragment_ViewBinding fills this and viewPager from the inflated
     * layout, and nulls both on unbind.
     */
    @BindView(R.id.tabBankID)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    NoScrollViewPager viewPager;

    /**
     * The same instance is handed to every child fragment, so bank details a child writes are the
     * ones onResume and the delete action read here.
     */
    public TransferState transfer;
    /**
     * These three references stay null until onViewCreated, so selectTabForBank checks them for
     * null before each use.
     */
    public BankIdSearchFragment abaFragment;
    public BankIdSearchFragment bicSwiftFragment;
    public BankNameSearchFragment bankNameFragment;
    /**
     * List order is page order: BIC/SWIFT, ABA, bank name. The adapter reads both its page count
     * and its pages from this list.
     */
    public ArrayList tabFragments = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The delete menu (which clears the intermediary bank) is offered only for the
        // intermediary role, and only when bank id, display name and id type are all non-empty.
        // The beneficiary role never gets it.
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
        // Switches the window to pan mode. onPause puts resize mode back, so the two calls must stay
        // paired.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // This runs only when the activity holds an error result: it re-attaches this fragment and
        // scrolls the inherited mainList to the top.
        if (baseActivity != null && baseActivity.getErrorResult() != null) {
            baseActivity.onAttached(this);
            mainList.smoothScrollTo(0,0);
        }
        // The role decides which stored bank drives the starting page. With no stored bank for
        // that role, the pager opens on BIC/SWIFT.
        if (transfer.role == TransferState.BankRole.BENEFICIARY) {
            if (transfer.beneficiaryBank != null) {
                selectTabForBank(transfer.beneficiaryBank);
            } else {
                viewPager.setCurrentItem(0);
            }
        } else {
            if (transfer.intermediaryBank != null) {
                selectTabForBank(transfer.intermediaryBank);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public final void onPause() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onPause();
    }

    /**
     * Does nothing when bankIdType is null or empty. If the type contains the ABA string resource
     * as a case-sensitive substring, the pager goes to the ABA page and the BIC field is emptied.
     * Any other non-empty type goes to the BIC/SWIFT page and the ABA field is emptied. So only
     * one id stays on screen.
     */
    public final void selectTabForBank(final BankDetails bankDetails) {
        if(!StringUtils.isEmpty(bankDetails.bankIdType)) {
            String aba = getResources().getString(R.string.aba);
            if (bankDetails.bankIdType.contains(aba)) {
                viewPager.setCurrentItem(1);
                // selectTab prefills the ABA field from the transfer and fixes its mode. It
                // returns early when that fragment is not attached and visible.
                if (abaFragment != null) abaFragment.selectTab(1);
                // The other tab is cleared only while its views are attached and visible; a
                // detached tab keeps whatever text it had.
                if (bicSwiftFragment != null && bicSwiftFragment.isAttachedAndVisible()) {
                    bicSwiftFragment.bankId.setText("");
                    bicSwiftFragment.bankIdError.setVisibility(View.GONE);
                }
            } else {
                viewPager.setCurrentItem(0);
                if (bicSwiftFragment != null) bicSwiftFragment.selectTab(0);
                if (abaFragment != null && abaFragment.isAttachedAndVisible()) {
                    abaFragment.bankId.setText("");
                    abaFragment.bankIdError.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (transfer.role == TransferState.BankRole.INTERMEDIARY) {
            setToolbarTitleText(getString(R.string.intermediary_bank));
        } else {
            setToolbarTitleText(getString(R.string.beneficiary_bank));
        }

        // A new list is built each time the view is created, so a recreated view does not add
        // pages on top of the old ones.
        tabFragments = new ArrayList<>();
        bicSwiftFragment = new BankIdSearchFragment();
        // tabIndex must be set before the child's onViewCreated runs, because that call uses it to
        // choose the hint, the input type and the length filter.
        bicSwiftFragment.tabIndex = 0;
        // selectTab reads prefillTransfer, so both fields point at the same state.
        bicSwiftFragment.prefillTransfer = transfer;
        bicSwiftFragment.transfer = transfer;
        bicSwiftFragment.formMode = true;
        bicSwiftFragment.searchParams = new BankSearchCriteria();
        Bundle bicSwiftArgs = new Bundle();
        // Each page's arguments carry its pager position under "tabnumber"; the value matches its
        // index in tabFragments.
        bicSwiftArgs.putInt("tabnumber", 0);
        bicSwiftFragment.setArguments(bicSwiftArgs);
        tabFragments.add(bicSwiftFragment);
        abaFragment = new BankIdSearchFragment();
        abaFragment.tabIndex = 1;
        abaFragment.prefillTransfer = transfer;
        abaFragment.transfer = transfer;
        abaFragment.formMode = true;
        abaFragment.searchParams = new BankSearchCriteria();
        Bundle abaArgs = new Bundle();
        abaArgs.putInt("tabnumber", 1);
        abaFragment.setArguments(abaArgs);
        tabFragments.add(abaFragment);

        // The bank name page has no tabIndex or prefillTransfer; only the two id pages are
        // prefilled by selectTabForBank.
        bankNameFragment = new BankNameSearchFragment();
        bankNameFragment.transfer = transfer;
        bankNameFragment.formMode = true;
        bankNameFragment.searchParams = new BankSearchCriteria();
        Bundle bankNameArgs = new Bundle();
        bankNameArgs.putInt("tabnumber", 2);
        bankNameFragment.setArguments(bankNameArgs);
        tabFragments.add(bankNameFragment);

        tabLayout.setBackgroundColor(getResources().getColor(R.color.theme_primary, null));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final TabAdapter adapter = new TabAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 is at least the page count minus one, so all three pages are kept created
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // The listener gets this fragment so it can reach the child fragments and the transfer
        // when the user changes tabs.
        tabLayout.addOnTabSelectedListener(new BankIdAndNameTabListener(this));
    }

    /**
     * Positions map one-to-one onto tabFragments indices. Titles come from a fixed three-entry
     * array in the same order.
     */
    public final class TabAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public TabAdapter(androidx.fragment.app.FragmentManager manager) {
            super(manager);
        }

        /**
         * The strings are resolved through the outer fragment when the adapter is constructed, so
         * the fragment must already be attached at that point.
         */
        public final String[] titles = new String[]{
                getString(R.string.bic_swift),
                getString(R.string.aba),
                getString(R.string.bank_name)
        };

        @Override
        public final int getCount() {
            return tabFragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Position 0 gets the same string as titles[0]; every other position indexes the array
            // directly.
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
     * Called only after onCreate has called setHasOptionsMenu(true), meaning the intermediary role
     * with a complete intermediary bank.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Add the menu items
        baseActivity.getMenuInflater().inflate(R.menu.menu_delete, menu);
    }

    /**
     * Reacts the same way to any menu item. It sets all nine intermediary fields to empty strings
     * (not null) and goes back one screen. intermediaryBank must be non-null, which onCreate's
     * menu condition ensures when the menu is shown.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        transfer.intermediaryBank.bankNameDisplay = "";
        transfer.intermediaryBank.bankId = "";
        transfer.intermediaryBank.bankIdType = "";
        transfer.intermediaryBank.country = "";
        transfer.intermediaryBank.address = "";
        transfer.intermediaryBank.bic = "";
        transfer.intermediaryBank.aba = "";
        transfer.intermediaryBank.name = "";
        transfer.intermediaryBank.city = "";
        navigateBack();
        return false;
    }
}
