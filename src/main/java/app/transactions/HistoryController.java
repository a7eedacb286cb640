/*
 * Sets up the history list: it finds the progress bar and list view, attaches a vertical
 * LinearLayoutManager and a new HistoryAdapter, and registers a HistoryScrollListener for the
 * account. Its public fields are shared paging state that HistoryScrollListener and
 * HistoryLoadCallback read and write between requests.
 */
package app.transactions;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import account.Account;

import app.network.callbacks.AccountDetailsService2;

public final class HistoryController {
    public final BaseFragment fragment;
    public HistoryAdapter adapter;
    public int currentPage;
    /**
     * Minus one means the last page is not yet known; it is set to a page index when a load
     * returns no transactions or a last-page error.
     */
    public int lastPage = -1;
    public Boolean endReached = false;
    /**
     * True while a page request is in flight, so that scrolling does not start a second one.
     */
    public boolean loading = false;
    public final Context context;
    public final AccountDetailsService2 pageLoader;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;

    public HistoryController(FragmentActivity context, BaseFragment fragment, View view, AdapterReadyListener
            adapterReadyListener, Account details) {
        this.pageLoader = new AccountDetailsService2(context);
        this.progressBar = view.findViewById(R.id.listView_loading_progressBar);
        this.recyclerView = view.findViewById(R.id.listView);
        this.layoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL,
                false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new HistoryAdapter(view.getContext());
        // The listener receives the adapter before it is attached to the list, so it can add
        // initial rows first.
        adapterReadyListener.onAdapterReady(this.adapter);
        this.recyclerView.setAdapter(this.adapter);
        this.context = context;
        this.currentPage = 1;
        this.fragment = fragment;
        this.recyclerView.addOnScrollListener(new HistoryScrollListener(this, context, details));
    }

    public interface AdapterReadyListener {
        void onAdapterReady(HistoryAdapter adapter);
    }
}
