/*
 * Lists transfer history in sections and loads more pages as the user scrolls. The parent screen
 * normally injects the sorter and state and is kept told of the current item count; onCreate
 * supplies fresh ones when they are absent. Each onResume rebuilds the sectioned adapter from the
 * sorter's sections and attaches a scroll listener, which asks the history client for the next
 * page once the user nears the end of what is loaded. setViewState switches between the list, a
 * progress bar and an empty view.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.annotation.LayoutRes;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.SectionedAdapter;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.movemoney.send_money.SendMoneyMenuFragment;

import history.transfers.HistoryDataListener;
import history.transfers.HistoryState;
import history.transfers.TransferHistorySorter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.transfers.model.SelectableItem;

@LayoutRes(R.layout.fragment_scheduledhistory_section)
public class HistoryQueueFragment extends BaseFragment {
    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.shared_recycler_view_wrapper)
    CoordinatorLayout wrapperView;
    @BindView(R.id.no_data_view)
    View noDataView;

    @BindView(R.id.empty_message)
    TextView messageTxt;
    @BindView(R.id.empty_command)
    TextView commandTxt;

    public TransferHistorySorter sorter;
    public HistoryState historyState;
    /**
     * One header item per sorter section, rebuilt in each onResume. Its size is subtracted from
     * the adapter's row count to get the number of transfers.
     */
    public ArrayList headerItems;
    public HistoryAndUpcomingFragment parentFragment;
    public HistoryQueueHeaderAdapter adapter;

    public LinearLayoutManager layoutManager;
    /**
     * Set when a next-page request is sent, so further scrolling does not send another while this
     * flag stays true.
     */
    public boolean loadingMore = false;
    /**
     * Set to the loaded transfer count plus one before each next-page request, and sent as that
     * request's page value.
     */
    public int pageNumber = 1;

    public static final int DEFAULT_STATE = 0;

    public HistoryQueueFragment() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Defaults for when the fragment is created without the parent setting these fields.
        if(sorter == null)
            sorter = new TransferHistorySorter();
        if(historyState == null)
            historyState = new HistoryState(this.getContext());

    }

    @Override
    public final void onDestroyView() {
        progressBar.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Shows the progress bar while the sections are turned into adapters.
        this.setViewState(1);
        this.headerItems = new ArrayList();
        List sectionList = this.sorter.sections;
        if (sectionList != null && !sectionList.isEmpty()) {
            HistoryAndUpcomingFragment parentFragment = this.parentFragment;
            if (parentFragment != null) {
                // Keeps the parent's history tab count in step with the items loaded so far, later
                // pages included.
                parentFragment.historyCount = this.sorter.items.size();
            }

            Iterator iterator = sectionList.iterator();

            while(iterator.hasNext()) {
                SelectableItem section = (SelectableItem)iterator.next();
                TransferHistoryAdapter adapter = new com.obtelio.mobile.bud.history_and_upcoming.ui.TransferHistoryAdapter(this, section.items);
                this.headerItems.add(new HistoryQueueHeaderAdapter.HistoryQueueHeaderItem(section.title, adapter, section.enabled));
            }

            TransferHistorySorter.SortField sort = this.sorter.sortField;
            this.adapter = new HistoryQueueHeaderAdapter(this);
            Object[] objectArr = new SectionedAdapter.Section[this.headerItems.size()];
            this.adapter.setSections((SectionedAdapter.Section[]) this.headerItems.toArray(objectArr));
            this.recyclerView.setAdapter(this.adapter);
            this.setViewState(0);
            this.getActivity();
           // Vertical and not reversed. It is created only when there are sections, and the scroll
           // listener reads it.
           this.layoutManager = new LinearLayoutManager(this.getActivity(), 1, false);
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(this.layoutManager);
        } else {
            HistoryAndUpcomingFragment parentFragment = this.parentFragment;
            if (parentFragment != null) {
                parentFragment.historyCount = 0;
            }

            // Empty view whose command opens the send money menu.
            this.setViewState(2);
        }
        // Requests the next page when scrolling down close to the end of the loaded items
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0) {
                    // Example: 63 adapter rows with 3 section headers give 60 transfers. If the
                    // sorter's total is 200 and the first visible row is past 10, page value 61 is
                    // requested.
                    int totalItemCount = layoutManager.getItemCount() - headerItems.size();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (totalItemCount < sorter.totalCount) {
                        if ((firstVisibleItem > totalItemCount - 50) && !loadingMore) {
                            loadingMore = true;
                            pageNumber = totalItemCount +1;
                            HistoryState historyState = HistoryQueueFragment.this.historyState;
                            String sortField = HistoryQueueFragment.this.sorter.sortField.toString();
                            boolean ascending = HistoryQueueFragment.this.sorter.ascending;
                            // The next page keeps the current sort field and direction, so new
                            // pages follow the existing order.
                            String sortOrder = ascending ? Application.instance.getString(R.string.transfer_history_sort_ascending) : Application.instance.getString(R.string.transfer_history_sort_descending);
                            String pageNumberText = String.valueOf(pageNumber);
                            HistoryQueueLoadListener loadListener = new HistoryQueueLoadListener(HistoryQueueFragment.this);
                            HistoryDataListener pageListener = new HistoryDataListener(historyState, loadListener);
                            historyState.client.fetchHistory(sortField, sortOrder, pageNumberText, pageListener);
                        }
                    }


                }

            }
        });
    }

    /**
     * 0 shows the list, 1 the progress bar and 2 the empty view; any other value leaves visibility
     * unchanged.
     */
    public final void setViewState(int state) {
        if(state == 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.noDataView.setVisibility(View.GONE);
        } else if(state == 1) {
            this.recyclerView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.noDataView.setVisibility(View.GONE);
        } else if(state == 2) {
            this.messageTxt.setText(R.string.transfer_history_empty_message);
            this.commandTxt.setText(R.string.transfer_history_empty_command);
            this.commandTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    SendMoneyMenuFragment sendMoneyFragment = SendMoneyMenuFragment.newInstance();
                    HistoryQueueFragment.this.navigateTo(sendMoneyFragment, true);
                }
            });
            this.recyclerView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            this.noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels the sorter's transfer and PDF requests when the fragment stops; this step is
        // skipped when there is no sorter.
        TransferHistorySorter it = this.sorter;
        if (it != null) {
            it.transferClient.cancel();
            it.pdfService.cancel();
        }
    }
}
