/*
 * Shows a searchable list of billers from which a new payee is chosen. When the view is created,
 * it either starts a biller search through BillerSearchService or, if billers are already held
 * from an earlier load, shows them at once. During a search the UI is blocked and the progress bar
 * shown. PayeeLoadCallback stores the result in billers and calls showPayees, which sorts the list
 * by name, gives a copy to a PayeeSearchAdapter and reveals the list. Typing in the SearchView
 * filters that adapter, and the options menu opens a help screen.
 */
package com.obtelio.mobile.bud.manage_payees.payee;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.HelpFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.annotation.LayoutRes;
import app.network.callbacks.BillerSearchService;
import app.payees.PayeeSearchAdapter;
import app.transfer.model.Biller;

@LayoutRes(R.layout.manage_payees_payee_add_search_fragment)
public class PayeeAddSearchFragment extends BaseFragment {
    public static final int INITIAL_INDEX = 0;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.listView)
    RecyclerView listView;

    @BindView(R.id.searchView)
    SearchView searchView;

    public final BillerNameComparator billerComparator = new BillerNameComparator();

    public BillerSearchService payeeRepository;
    /**
     * Null until the first search succeeds; it is not cleared in onDestroyView, so a recreated
     * view reuses it instead of searching again.
     */
    public List<Biller> billers;

    /**
     * Stays null until showPayees gets a non-empty list; the query listener checks for null before
     * filtering.
     */
    public PayeeSearchAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.payeeRepository = new BillerSearchService(getContext());
        setHasOptionsMenu(true);
    }


    @Override
    public void onDestroyView() {
        progressBar.setVisibility(View.GONE);
        super.onDestroyView();
    }

    public void showPayees() {
        // A null or empty result leaves the adapter unset, but the list is still shown and the UI
        // unblocked below.
        if (this.billers != null && !this.billers.isEmpty()) {
            Collections.sort(this.billers, this.billerComparator);
            // The list is sorted in place, and the adapter receives a new ArrayList copy of it
            // rather than the field itself.
            adapter = new PayeeSearchAdapter(this, new ArrayList<>(this.billers));
            listView.setAdapter(adapter);
        }
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        setUiBlocked(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        baseActivity.getMenuInflater().inflate(R.menu.menu_payee_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item opens the help screen; the item is not inspected.
        HelpFragment helpFragment = HelpFragment.newInstance(getString(R.string.manage_payees_client_add_help), getString(R.string.manage_payees_help_text_body));
        navigateTo(helpFragment, true);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the service created in onCreate to cancel, which covers the search started in
        // onViewCreated.
        payeeRepository.cancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getActivity();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        listView.setLayoutManager(llm);

        searchView.setIconified(false);
        searchView.setQueryHint(getResources().getString(R.string.search_for_payee));
        // Clearing focus after expanding the field leaves the search box open without input focus.
        searchView.clearFocus();
        setToolbarTitleText(getResources().getString(R.string.manage_payees_add_payee));
        // Null billers means no search result is held yet. Until PayeeLoadCallback answers, the
        // list is hidden, the progress bar is shown and the UI stays blocked.
        if (billers == null) {
            setUiBlocked(true);
            listView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            payeeRepository.searchBillers(new PayeeLoadCallback(this));
        } else {
            showPayees();
        }

        // Both handlers return false, so the SearchView keeps its default behaviour on submit and
        // on change; a changed text also filters the listed billers.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }
}
