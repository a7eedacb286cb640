/*
 * Builds the two-tab pager for an account's details. When the summary arrives, bindSummary gives
 * the same AccountValue to an overview page and a transactions page, adds them in that order to a
 * TabsPagerAdapter, and attaches that adapter to the inherited pager.
 */
package accountdetails;

import androidx.fragment.app.Fragment;

import app.annotation.LayoutRes;
import app.transactions.TabsPagerAdapter;

import account.AccountValue;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.account.details.common.AccountDetailsFragment;

import java.util.HashMap;

@LayoutRes(R.layout.account_details_view_pager)
public final class AccountDetailsPager extends app.transactions.AccountDetailsPager
{
  public final Fragment fragment;

  public AccountDetailsPager(AccountDetailsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public int getMenuLayoutId()
  {
    return 0;
  }

  @Override
  public void bindSummary(AccountValue message)
  {
    // The child fragment manager ties the page fragments to the host fragment's lifecycle rather
    // than the activity's, so the pages are torn down with the host.
    TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(fragment.getChildFragmentManager());

    AccountOverviewFragment overview = new AccountOverviewFragment();
    overview.message = message;
    pagerAdapter.addPage(overview, fragment.getResources().getString(R.string.overview));


    TransactionsFragment transactions = new TransactionsFragment();
    transactions.message = message;
    new HashMap<>();
    pagerAdapter.addPage(transactions, fragment.getResources().getString(R.string.transactions));
    
    pager.setAdapter(pagerAdapter);
  }


  
  @Override
  public void refresh()
  {
  
  }
  



}
