/*
 * Shows an account's details as a vertical list of label and value rows. The host sets message
 * before the fragment is shown; the value is saved to and restored from the instance state bundle
 * under one key so the rows can be rebuilt after recreation. onViewCreated creates the adapter and
 * calls addDetailRows, which picks a row set by the account's product code. The two credit-line
 * codes share the credit limit, available credit and interest rows, differing in order and in one
 * account row, and every other code gets loan-style balance, payment and date rows.
 */
package accountdetails;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.Account;
import account.AccountValue;

import app.annotation.LayoutRes;
import account.format.AccountFormatter;
import app.transactions.AccountDetailsAdapter;
import app.root.StringUtils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DateUtils;

@LayoutRes(R.layout.account_details_list)
public class AccountOverviewFragment extends BaseFragment
{
 
  /**
   * Must hold a non-null account before onViewCreated runs, because addDetailRows reads
   * message.account without any checks.
   */
  public AccountValue message;

  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Only a recreated fragment gets a bundle; a fresh one keeps whatever message the host
    // assigned.
    if (savedInstanceState != null)
      message = (AccountValue) savedInstanceState.getSerializable("accountDetailsMessage");
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // Written under the key onCreate reads back, so the rows can be rebuilt after recreation.
    outState.putSerializable("accountDetailsMessage", message);
  }
  
  public void addAvailableCredit(Account account, AccountDetailsAdapter adapter)
  {
    // Both the amount object and its cents must be set; otherwise the row is left out.
    if(account.availableCredit!=null && account.availableCredit.cents != null){
      adapter.addLinkedRow(getResources().getString(R.string.available_credit),
              account.availableCredit.getDisplayAmount());
    }
  }

  public void addCreditLimit(Account account, AccountDetailsAdapter adapter)
  {
    if(account.creditLimit!=null && account.creditLimit.cents != null){
      adapter.addLinkedRow(getResources().getString(R.string.credit_limit),
              account.creditLimit.getDisplayAmount());
    }
  }

  public void addInterestDueDate(Account account, AccountDetailsAdapter adapter)
  {
    // The row takes the interest owing date label and shows limitAmount's display amount as a
    // simple row; it is skipped unless limitAmount and its cents are set.
    if(account.limitAmount!=null && account.limitAmount.cents != null){
      adapter.addSimpleRow(getResources().getString(R.string.interest_owing_date),
              account.limitAmount.getDisplayAmount());
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    final RecyclerView listView = view.findViewById(R.id.listView);
    listView.setHasFixedSize(true);
    listView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
    AccountDetailsAdapter adapter = new AccountDetailsAdapter(this);
    // Rows are added before setAdapter, so the list first lays out with its full contents.
    addDetailRows(adapter);
    listView.setAdapter(adapter);
  }

  public void addInterestPaymentDate(Account account, AccountDetailsAdapter adapter,
      String naString)
  {
    // The row appears only when interestDueDate has text, and it shows that ISO date as formatted
    // by DateUtils.
    if (!StringUtils.isEmpty(account.interestDueDate))
    {
      String date = naString;
      if (account.interestDueDate != null)
        date = DateUtils.formatIsoDateString(account.interestDueDate);
      adapter.addSimpleRow(getResources()
          .getString(R.string.interest_payment_date),date);
    }
  }

  public void addInterestRate(Account account, AccountDetailsAdapter adapter)
  {
    // The check is on interestRate's text, but the value shown comes from
    // AccountFormatter.formatRate applied to the whole account.
    if (!StringUtils.isEmpty(account.interestRate))
    adapter.addSimpleRow(getResources().getString(R.string.interest_rate),AccountFormatter.formatRate(account));
  }

  public void addDetailRows(AccountDetailsAdapter adapter)
  {
    Resources resources = getResources();
    
    // One not-applicable string seeds each date value, so a missing timestamp shows it instead of
    // an empty cell.
    String naString = resources.getString(R.string.not_applicable);
    String balanceDateString = naString;
    String maturityDateString = naString;
    
    final Account account = this.message.account;
    
    // The comparison is exact and case-sensitive, and productCode must be non-null; any other code
    // falls through to the loan-style branch.
    if (account.productCode.equals("WorCapLine"))
    {
      addCreditLimit(account,adapter);
      addAvailableCredit(account,adapter);

      if(!StringUtils.isEmpty(account.operatingAccount)){
        adapter.addSimpleRow(resources.getString(R.string.operating_account),account.operatingAccount);
      }

      addInterestPaymentDate(account, adapter,naString);
      addInterestDueDate(account, adapter);
      addInterestRate(account, adapter);

    }
    else if (account.productCode.equals("PerLineCred"))
    {
      addCreditLimit(account,adapter);
      addAvailableCredit(account,adapter);

      if(!StringUtils.isEmpty(account.servicingAccount)) {

        // The servicing account is a linked row, whereas the operating account in the other credit
        // branch is a simple row.
        adapter.addLinkedRow(getResources()
                .getString(R.string.servicing_account), account.servicingAccount);
      }

      // Same rows as the WorCapLine branch, except the interest rate comes before the interest
      // owing row.
      addInterestPaymentDate(account, adapter,naString);
      addInterestRate(account, adapter);
      addInterestDueDate(account, adapter);
    }
    else
    {
      String nextPaymentDueString = naString;

      // A null timestamp leaves the not-applicable string in place; the balance date and next
      // payment rows are added in this branch either way.
      if (account.balanceTimestamp != null)
      {
        balanceDateString = DateUtils.formatIsoDateString(account.balanceTimestamp);
      }

      if (account.nextPaymentDate != null)
      {
        nextPaymentDueString = DateUtils.formatIsoDateString(account.nextPaymentDate);
      }
      adapter.addSimpleRow(resources.getString(R.string.balance_date),balanceDateString);

      // The original loan amount row is always added, showing the display amount or the
      // not-applicable string.
      if(account.originalLoanAmount !=null) {
        adapter.addLinkedRow(resources.getString(R.string.original_loan_amount),
                account.originalLoanAmount.getDisplayAmount());
      }else{
        adapter.addLinkedRow(resources.getString(R.string.original_loan_amount),
                getString(R.string.not_applicable));
      }
      adapter.addSimpleRow(resources.getString(R.string.next_payment_due),nextPaymentDueString);
      addInterestRate(account, adapter);

      // The maturity date row is filled from account.nickname, formatted as an ISO date, and
      // appears only when that field has text.
      if (!StringUtils.isEmpty(account.nickname))
      {
        maturityDateString = DateUtils.formatIsoDateString(account.nickname);
        adapter.addSimpleRow(resources.getString(R.string.maturity_date),maturityDateString);
      }

      // Unlike the balance and payment dates, an empty issue date leaves the row out instead of
      // showing not-applicable.
      if(!StringUtils.isEmpty(account.issueDate)) {
        String strDate = DateUtils.formatIsoDateString(account.issueDate);
        adapter.addSimpleRow(resources.getString(R.string.issue_dt), strDate);
      }

    }
  }
 


}
