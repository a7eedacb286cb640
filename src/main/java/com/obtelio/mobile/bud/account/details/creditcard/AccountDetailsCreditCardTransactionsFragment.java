/*
 * Fills a fragment with an account's posted transactions. onCreate restores the AccountValue that
 * onSaveInstanceState stores under "accountDetailsMessage". onCreateView builds a
 * HistoryController with this fragment as its listener, and the controller then calls
 * onAdapterReady. That method adds a heading, then either a not-available message or rows grouped
 * by date. accountDetailsMessage must be set before onCreateView runs.
 */
package com.obtelio.mobile.bud.account.details.creditcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import account.AccountLink;
import account.AccountValue;

import app.transactions.HistoryAdapter;
import app.transactions.HistoryController;

import java.util.List;

/**
 * Lists the posted transactions of the account in accountDetailsMessage, grouping entries by
 * date under date headers once the HistoryController reports its adapter is ready.
 */
public class AccountDetailsCreditCardTransactionsFragment extends BaseFragment implements HistoryController.AdapterReadyListener {
    @BindView(R.id.errorMessage)
    protected TextView errorMessage;
    public AccountValue accountDetailsMessage;
    public HistoryController historyController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation the bundle is null, so the field keeps whatever the caller assigned.
        if (savedInstanceState != null) {
            this.accountDetailsMessage = (AccountValue) savedInstanceState.getSerializable("accountDetailsMessage");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_details_list, container, false);

        // accountDetailsMessage is dereferenced here without a null check, unlike in
        // onAdapterReady.
        this.historyController = new HistoryController(getActivity(), this, view, this, this.accountDetailsMessage.account);

        Integer count = this.accountDetailsMessage.count;
        // A null, zero or negative count leaves lastPage as the controller set it; a count of 3
        // sets lastPage to 3.
        if ((count != null) && (count > 0)) {
            historyController.lastPage = this.accountDetailsMessage.count;
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("accountDetailsMessage", this.accountDetailsMessage);
    }

    @Override
    public void onAdapterReady(HistoryAdapter adapter) {
        // The heading is added before the null check, so it shows even when there is no account.
        adapter.addHeader(getResources().getString(R.string.posted_transactions));

        if (this.accountDetailsMessage == null || this.accountDetailsMessage.account == null) {
            return;
        }

        List<AccountLink> transactions = this.accountDetailsMessage.account.transactions;

        if (transactions == null || transactions.size() == 0) {
            adapter.addMessage(getResources().getString(R.string.posted_transactions_not_available));
        } else {

            int pointer = 0;
            AccountLink item = null;

            // The first item is read ahead of the loop; pointer always holds the index of the next
            // unread entry.
            if (pointer < transactions.size()) {
                item = transactions.get(pointer++);
            }

            // Consecutive entries with the same code are grouped under one date header
            while (item != null) {
                String currentDate = item.date;

                adapter.addDateHeader(currentDate);

                // Only adjacent entries are grouped, so dates A, A, B, A give three headers: A, B,
                // A. item.date must be non-null here.
                while ((item != null) && (item.date.equals(currentDate))) {
                    String linkcode = item.date;
                    String amount = item.amount.getDisplayAmount();
                    String category = item.description;
                    adapter.addTransaction(category, amount, linkcode);

                    // Clearing item before the read-ahead is what ends both loops once the list is
                    // used up.
                    item = null;
                    if (pointer < transactions.size()) { //there's more...
                        item = transactions.get(pointer++);
                    }
                }
                // A subfooter only goes between groups, never after the last; dates A, A, B give
                // one.
                if ((item != null)) {
                    adapter.addSubfooter();
                }
            }
        }
    }
}
