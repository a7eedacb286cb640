package accountdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import account.Account;
import account.AccountLink;
import account.AccountValue;

import app.transactions.HistoryAdapter;
import app.transactions.HistoryController;

import java.util.List;

public class TransactionsFragment extends BaseFragment implements HistoryController.AdapterReadyListener {

	public AccountValue message;
	public HistoryController transactionsList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			message = (AccountValue)savedInstanceState.getSerializable("accountDetailsMessage");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.account_details_list, container, false);
		// Needs message to be set by the pager or restored in G. Unlike onAdapterReady, nothing
		// here checks for null.
		transactionsList = new HistoryController(getActivity(), this, v, this,message.account);
		// The controller's last page is overridden only by a positive value. Null or zero keeps its
		// own value.
		if(message.count != null && message.count>0) {
			transactionsList.lastPage = message.count;
		}

		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("accountDetailsMessage", message);
	}

  @Override
  public void onAdapterReady(HistoryAdapter adapter){
		adapter.addHeader(getResources().getString(R.string.transactions));

		final AccountValue value = message;
		if (value != null) {
			Account account = value.account;
			if (account != null) {
				List<AccountLink> transactions = account.transactions;
				// A null or empty list shows one message under the header instead of entries.
				if(transactions == null || transactions.size() == 0){
					adapter.addMessage(
							getResources().getString(R.string.transactions_not_available)
					);
				} else {
					// Grouping relies on entries with equal date being adjacent. A code that
					// reappears later gets another header: codes A, A, B, A give headers A, B, A.
					int index = 0;
					AccountLink accountLink = null;

					if (index < transactions.size()) {
						accountLink = transactions.get(index++);
					}

					// one date header per run of entries sharing the same date
					while (accountLink !=null) {
						String date = accountLink.date;
						adapter.addDateHeader(date);
						// date must be non-null. The inner loop advances through one run, and
						// the outer loop starts the next run from the entry that ended it.
						while (accountLink !=null &&accountLink.date.equals(date) ) {
							String amount = accountLink.amount.getDisplayAmount();
							adapter.addTransaction(accountLink.description, amount, date);
							if (index < transactions.size()) {
								accountLink = transactions.get(index++);
							}else{
								accountLink = null;
							}
						}
					}

				}

			}
		}
  }
}
