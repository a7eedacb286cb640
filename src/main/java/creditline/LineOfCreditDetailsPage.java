package creditline;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.account.details.common.AccountDetailsFragment;
import accountdetails.TransactionsFragment;
import com.obtelio.mobile.bud.common.BaseFragment;

import account.AccountValue;
import account.details.AccountDetailsListFragment;
import app.transactions.AccountDetailsPager;
import app.transactions.TabsPagerAdapter;

/**
 * Account details page for personal lines of credit: an overview tab (available credit and limit) and
 * a tab of the account transactions.
 */
public final class LineOfCreditDetailsPage extends AccountDetailsPager {
    public final BaseFragment fragment;

    public LineOfCreditDetailsPage(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getMenuLayoutId() {
        return 0;
    }

    @Override
    public final void bindSummary(AccountValue message) {
        TabsPagerAdapter adapter = new TabsPagerAdapter(fragment.getChildFragmentManager());
        AccountDetailsListFragment overview = new AccountDetailsListFragment();
        overview.message = message;
        adapter.addPage(overview, fragment.getResources().getString(R.string.overview));
        TransactionsFragment transactions = new TransactionsFragment();
        transactions.message = message;
        adapter.addPage(transactions, fragment.getResources().getString(R.string.transactions));
        pager.setAdapter(adapter);
        // Opens on the transactions tab, the second page added above.
        pager.setCurrentItem(1);
    }

    @Override
    public final void refresh() {
        // The pages load their own data when shown; a new adapter is built on each bindSummary.
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }
}
