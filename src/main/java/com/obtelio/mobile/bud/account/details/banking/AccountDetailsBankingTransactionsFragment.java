/*
 * Shows an account's transaction history from accountDetailsMessage, which the caller sets before
 * the view is built and which is kept across recreation through the saved-instance Bundle.
 * onCreateView builds a HistoryController around the inflated layout and the account, and passes
 * it this fragment, which implements AdapterReadyListener. The controller uses that to reach
 * onAdapterReady, which adds a heading and then the transactions, grouped by date.
 */
package com.obtelio.mobile.bud.account.details.banking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import account.Account;
import account.AccountLink;
import account.AccountValue;

import app.transactions.HistoryAdapter;
import app.transactions.HistoryController;

import java.util.List;

public class AccountDetailsBankingTransactionsFragment extends BaseFragment implements HistoryController.AdapterReadyListener {

    @BindView(R.id.errorMessage)
    protected TextView errorMessage;

    /**
     * Must be non-null by onCreateView, which reads its account and count directly.
     */
    public AccountValue accountDetailsMessage;

    public HistoryController historyController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the Bundle is null and the field keeps whatever the caller assigned;
        // the key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            accountDetailsMessage = (AccountValue) savedInstanceState.getSerializable("accountDetailsMessage");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View fragmentRootView = inflater.inflate(R.layout.account_details_list, container, false);

        // The fragment is passed twice; because it implements AdapterReadyListener, this gives the
        // controller the object whose onAdapterReady it will call.
        historyController = new HistoryController(getActivity(), this, fragmentRootView, this, accountDetailsMessage.account);
        Integer count = accountDetailsMessage.count;
        // Only a positive count overrides the controller's lastPage. For example, count 3 sets
        // lastPage to 3, while null or 0 leaves the controller's own value.
        if(count != null && count > 0){
            historyController.lastPage = accountDetailsMessage.count;
        }
        return fragmentRootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // Written under the same key that onCreate reads, so the account data returns after the
        // fragment is recreated.
        outState.putSerializable("accountDetailsMessage", accountDetailsMessage);
   }

    // Fills the adapter with the transaction items, grouped by date
    @Override
    public void onAdapterReady(final HistoryAdapter adapter) {

        // Add the heading for transactions.
        adapter.addHeader(getResources().getString(R.string.transactions));

        // The heading was added before this check, so it still appears when there is no account to
        // show.
        if (accountDetailsMessage == null || accountDetailsMessage.account == null) {
            return;
        }

        final Account account = accountDetailsMessage.account;
        final List<AccountLink> holders = account.transactions;

        // A null or empty list gives one message row in place of any date groups.
        if (holders == null || holders.size() == 0) {
            adapter.addMessage(getResources().getString(R.string.transactions_not_available));
        } else {

            int iter = 0;
            AccountLink head = null;

            if (0 < holders.size()) {
                head = holders.get(iter++);
            }

            // Each run of adjacent holders with the same date forms one group. For example,
            // codes A, A, B give header A, two rows, a subfooter, then header B and one row. Equal
            // codes that are not adjacent start a new group.
            while (head != null) {
                String dateHeader = head.date;
                adapter.addDateHeader(dateHeader);

                // date must be non-null, because equals is called on it.
                while (head != null && head.date.equals(dateHeader)) {
                    // amount must be non-null; its display form goes into the adapter's second
                    // argument, between the description and the date.
                    String theType = head.amount.getDisplayAmount();
                    String theDesc = head.description;

                    adapter.addTransaction(theDesc, theType, dateHeader);

                    // iter always holds the index of the next unread holder; once it reaches the
                    // list size, head becomes null and both loops end.
                    if (iter < holders.size()) {
                        head = holders.get(iter++);
                    } else {
                        head = null;
                    }
                }
                // A subfooter goes only between groups. For dates X, X, Y the adapter gets group
                // X, a subfooter, then group Y, with nothing after Y.
                if (head != null) {
                    adapter.addSubfooter();
                }
            }
        }
    }
}
