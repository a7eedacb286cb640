/*
 * Builds a two-tab pager for one account, with an overview tab and a transactions tab. Both tabs
 * get the same AccountValue, live in the host fragment's child fragment manager and take their
 * labels from the host's resources. The order in which pages are added fixes their indexes:
 * overview is 0 and transactions is 1.
 */
package accountdetails2;

import androidx.fragment.app.Fragment;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.account.details.common.AccountDetailsFragment;

import account.AccountValue;
import app.annotation.LayoutRes;
import app.transactions.AccountDetailsPager;
import app.transactions.TabsPagerAdapter;

@LayoutRes(R.layout.account_details_view_pager)
public final class AccountDetailsPagerFragment extends AccountDetailsPager {
    public final Fragment fragment;

    public AccountDetailsPagerFragment(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getMenuLayoutId() {
        return 0;
    }

    @Override
    public final void bindSummary(AccountValue aValue) {
        Fragment host = this.fragment;
        // The host's child fragment manager ties the pages to the host fragment's lifecycle rather
        // than to the activity's.
        TabsPagerAdapter adapter = new TabsPagerAdapter(host.getChildFragmentManager());
        AccountDetailsOverviewFragment overview = new AccountDetailsOverviewFragment();
        overview.message = aValue;
        adapter.addPage(overview, host.getResources().getString(R.string.overview));
        AccountTransactionsFragment transactions = new AccountTransactionsFragment();
        transactions.message = aValue;
        adapter.addPage(transactions, host.getResources().getString(R.string.transactions));
        this.pager.setAdapter(adapter);
        // Open on the transactions tab
        this.pager.setCurrentItem(1);
    }

    @Override
    public final void refresh() {
    }
}
