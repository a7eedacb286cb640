package accountdetails2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import account.AccountLink;
import account.AccountValue;
import app.transactions.HistoryAdapter;
import app.transactions.HistoryController;

import java.util.List;

public class AccountTransactionsFragment extends BaseFragment implements HistoryController.AdapterReadyListener {
    public AccountValue message;
    public HistoryController historyController;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Uses the same key as AccountDetailsOverviewFragment for its message.
            this.message = (AccountValue) bundle.getSerializable("accountDetailsMessage");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.account_details_list, viewGroup, false);
        this.historyController = new HistoryController(getActivity(), this, view, this, this.message.account);
        Integer count = this.message.count;
        // Only a positive count overrides lastPage; null or 0 keeps the controller's own default.
        if (count != null && count.intValue() > 0) {
            HistoryController historyController = this.historyController;
            Integer lastPage = this.message.count;
            historyController.getClass();
            historyController.lastPage = lastPage;
        }
        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putSerializable("accountDetailsMessage", this.message);
    }

    @Override
    public final void onAdapterReady(HistoryAdapter historyAdapter) {
        List<AccountLink> list;
        AccountValue accountValue = this.message;
        // A null message, a null account, or null or empty transactions shows one message instead
        // of transactions.
        if (accountValue == null || accountValue.account == null || (list = accountValue.account.transactions) == null || list.isEmpty()) {
            historyAdapter.addMessage(getResources().getString(R.string.transactions_not_available));
            return;
        }
        List<AccountLink> transactions = this.message.account.transactions;
        int size = transactions.size();
        AccountLink accountLink = null;
        // i is always the index of the next transaction to read.
        int i = 0;
        if (size > 0) {
            i = 1;
            accountLink = transactions.get(0);
        }
        // Entries are grouped under one header per consecutive date
        while (accountLink != null) {
            // Assumes transactions are ordered by date, e.g. dates A, A, B, A give three headers:
            // A, B, A. date must be non-null, since equals is called on it.
            String date = accountLink.date;
            historyAdapter.addDateHeader(date);
            while (accountLink != null && accountLink.date.equals(date)) {
                String amount = accountLink.amount.getDisplayAmount();
                historyAdapter.addTransaction(accountLink.description, amount, date);
                if (i < transactions.size()) {
                    accountLink = transactions.get(i);
                    i++;
                } else {
                    accountLink = null;
                }
            }
        }
    }
}
