/*
 * Shows transfer history, recurring transfers and upcoming transfers as three tabs, and builds the
 * tabs only after all three lists have reported. onViewCreated starts the three loads. Each load
 * reports through its own callback into one shared counting callback (loadCallback), and the third
 * report either leaves the screen if any load failed or creates the tab fragments and pager.
 * Loaded flags and counts live on the fragment, so a recreated view or a restart after onStop
 * issues only the loads not yet done. Tab positions 0, 1 and 2 decide which menu items show and
 * which sort screen opens.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import adapters.EmptyTransferAdapter;

import app.annotation.LayoutRes;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.pendingtransfers.ui.NoScrollViewPager;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferQueueFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferSortFragment;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.RecurringTransferRequest;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ScheduledTransferResponseDTO;

import app.endpoint.EndpointFactory;

import app.errors2.ServiceError;

import history.transfers.TransferListResponseListener;
import history.transfers.HistoryState;
import history.transfers.HistoryListenerBridge;
import history.transfers.TransferHistorySorter;
import history.transfers.UpcomingState;
import history.transfers.UpcomingTransferManager;

import java.util.ArrayList;

import app.network.callbacks.RecurringTransfersErrorListener;
import app.network.callbacks.RecurringTransfersResponseListener;
import app.network.callbacks.TransferHistoryService;

import app.transfers.PendingTransfersLoader;
import app.transfers.TransferGrouping;

import app.transfers.model.TransferCallback;

import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

@LayoutRes(R.layout.fragment_scheduledhistory)
public class HistoryAndUpcomingFragment extends BaseFragment {
    @BindView(R.id.tabPendingTransfer)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Tab fragments in pager order: history at 0, recurring at 1, upcoming at 2. It stays empty
     * until all three loads succeed, so getCount returns 0 before that.
     */
    public ArrayList tabFragments;

    public HistoryQueueFragment historyFragment;
    public RecurringQueueFragment recurringFragment;
    public PendingTransferQueueFragment pendingFragment;

    public UpcomingState upcomingState;
    public HistoryState historyState;
    public PendingTransfersLoader pendingLoader;

    /**
     * Item counts shown in the tab titles. Each is set when its load finishes, or when
     * onViewCreated runs again for a list already loaded.
     */
    public int historyCount = 0;
    public int recurringCount = 0;
    public int upcomingCount = 0;

    /**
     * Mark the lists already fetched. onViewCreated skips the request for each one set and reports
     * it as finished at once, and onStop uses them to decide whether onStart must reload.
     */
    public boolean historyLoaded = false;
    public boolean recurringLoaded = false;
    public boolean upcomingLoaded = false;

    /**
     * Set when onStop cancels loads before all three lists are loaded, so onStart issues them
     * again. A destroyed view needs no restart, since onViewCreated loads them for the new one.
     */
    public boolean reloadOnStart = false;


    /**
     * Counting callback, made afresh in each onViewCreated call. The three per-list callbacks
     * forward into whichever instance is current.
     */
    public TransferCallback loadCallback;

    public static final int DEFAULT_STATE = 0;
    public Menu menu;



    /**
     * Upcoming-transfers callback. A fallback error counts as a failed load, while a partial error
     * is shown but the list still counts as loaded.
     */
    public final PendingTransfersLoader.PendingTransfersCallback pendingCallback = new PendingTransfersLoader.PendingTransfersCallback() {
        @Override
        public final void onFallback(ServiceError error) {
            loadCallback.handleResult(error);
        }

        @Override
        public final void onComplete() {
            onUpcomingLoaded();
        }

        @Override
        public final void onPartial(ServiceError error) {
            // Swaps the progress helper's error handler before showing the error, then finishes as
            // a full load does.
            progressHelper.errorHandler = new EmptyTransferAdapter(getContext());
            progressHelper.showError(error);
            onUpcomingLoaded();
        }
    };

    public final TransferCallback recurringCallback = new TransferCallback() {
        @Override
        public final void handleResult(ServiceError error) {
            loadCallback.handleResult(error);
        }

        @Override
        public final void dismiss() {
            // Records the count and flag before reporting, so a tab title built on the third
            // report already sees this count.
            recurringCount = upcomingState.manager.pendingItems.size();
            recurringLoaded = true;
            loadCallback.dismiss();
        }
    };

    public final TransferCallback historyCallback = new TransferCallback() {
        @Override
        public final void handleResult(ServiceError error) {
            loadCallback.handleResult(error);
        }

        @Override
        public final void dismiss() {
            // Same order as the recurring callback: count and flag first, then the report that may
            // build the tabs.
            historyCount = historyState.history.items.size();
            historyLoaded = true;
            loadCallback.dismiss();
        }
    };

    public HistoryAndUpcomingFragment() {
        tabFragments = new ArrayList();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setHasOptionsMenu(true);
        this.pendingLoader = new PendingTransfersLoader();
        this.upcomingState = new UpcomingState(this.getContext());
        this.historyState = new HistoryState(this.getContext());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.baseActivity.getMenuInflater().inflate(R.menu.menu_pendingtransfer, menu);
        this.menu = menu;
        // The menu can be created before the view is bound; in that case every item stays visible.
        if (this.tabLayout != null) {
            MenuItem sortItem = menu.findItem(R.id.action_sort);

            // Sort is hidden on the recurring tab (position 1), for which onOptionsItemSelected
            // opens no sort screen.
            if (sortItem != null && this.tabLayout.getSelectedTabPosition() == 1) {
                sortItem.setVisible(false);
            }

            MenuItem helpItem = this.menu.findItem(R.id.action_help);
            // Help stays visible only on the upcoming tab (position 2).
            if (helpItem != null && this.tabLayout.getSelectedTabPosition() != 2) {
                helpItem.setVisible(false);
            }

        }
    }

    @Override
    public final void onDestroyView() {
        this.reloadOnStart = false;
        this.progressBar.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            HelpFragment helpFragment = HelpFragment.newInstance(this.getString(R.string.help), this.getString(R.string.pending_help));
            this.navigateTo(helpFragment, true);
        } else {
            // Any item other than help is treated as sort. Position 0 opens the history sort
            // screen, sharing the live sorter and queue fragment; 2 opens the pending sort screen
            // with the current grouping; 1 does nothing.
            int sortyby = this.tabLayout.getSelectedTabPosition();
            if (sortyby != 0) {
                if (sortyby == 2) {
                    TransferGrouping grouping = this.pendingLoader.pendingGroup;
                    PendingTransferSortFragment fragment = new PendingTransferSortFragment();
                    fragment.sortOption = grouping;
                    this.navigateTo(fragment, true);
                }
            } else {
                HistoryQueueFragment currentFragment = this.historyFragment;
                HistoryState historyState = this.historyState;
                TransferHistorySorter history = historyState.history;
                HistorySortFragment fragment = new HistorySortFragment();
                fragment.sortSettings = history;
                fragment.queueFragment = currentFragment;
                this.navigateTo(fragment, true);
            }
        }

        // Returns false even after navigating, so the event is not marked as consumed here.
        return false;
    }

    @Override
    public final void onPause() {
        // Puts the window back in resize mode on leaving; onResume sets pan mode while this screen
        // is in front.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Shared completion step for upcoming transfers, used by the pending callback and by
     * onViewCreated when the list is already loaded. It counts the grouping's items before
     * reporting.
     */
    public final void onUpcomingLoaded() {
        this.upcomingCount = this.pendingLoader.pendingGroup.items.size();
        this.upcomingLoaded = true;
        this.loadCallback.dismiss();
    }

    /**
     * Cancels all three outstanding loads; onStart issues again those not loaded yet.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.pendingLoader.service.cancel();
        this.upcomingState.client.cancel();
        this.historyState.client.cancel();
        // Example: history and recurring are done but upcoming was cancelled in flight, giving
        // true, so onStart asks again for upcoming only.
        this.reloadOnStart = !(this.historyLoaded && this.recurringLoaded && this.upcomingLoaded);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.reloadOnStart) {
            this.reloadOnStart = false;
            // Reruns the whole setup on the existing view with a new counting callback. Loaded
            // lists report at once and only the rest are fetched.
            onViewCreated(requireView(), null);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        setToolbarTitleText(getString(R.string.history_and_scheduled));

        // Counts finished loads; the tabs are built once all three requests have answered
        loadCallback = new TransferCallback() {
            public int completedCount = 0;
            public int errorCount = 0;

            @Override
            public final void handleResult(ServiceError error) {
                // A failure counts both as a finished load and as an error, so a later dismiss
                // also sees errorCount above zero.
                ++this.completedCount;
                ++this.errorCount;
                progressHelper.showError(error);
                // If the failure is the third report, the screen is left at once.
                if (this.completedCount == 3) {
                    progressBar.setVisibility(View.GONE);
                    goBack();
                }

            }

            @Override
            public final void dismiss() {
                ++completedCount;
                // Example: history and recurring succeed and upcoming fails. The count reaches 3
                // with errorCount 1, so whichever report comes last leaves the screen and no tabs
                // are built.
                if (completedCount == 3) {
                    progressBar.setVisibility(View.GONE);
                    if (this.errorCount != 0) {
                        goBack();
                    } else {
                        // A fresh list each time, so a rerun after a restart replaces the earlier
                        // tabs instead of adding three more.
                        tabFragments = new ArrayList();
                        HistoryState historyState = HistoryAndUpcomingFragment.this.historyState;
                        TransferHistorySorter sorter = historyState.history;
                        HistoryQueueFragment fragment = new HistoryQueueFragment();
                        fragment.parentFragment = HistoryAndUpcomingFragment.this;
                        fragment.sorter = sorter;
                        fragment.historyState = historyState;
                        fragment.loadingMore = false;
                        historyFragment = fragment;
                        Bundle arguments = new Bundle();
                        // The tabnumber arguments 0, 1 and 2 match the page positions that the
                        // menu logic reads from the tab layout.
                        arguments.putInt("tabnumber", 0);
                        fragment.setArguments(arguments);
                        tabFragments.add(historyFragment);
                        UpcomingTransferManager manager = upcomingState.manager;
                        RecurringQueueFragment queueFragment = new RecurringQueueFragment();
                        queueFragment.queueModel = manager;
                        recurringFragment = queueFragment;
                        Bundle recurringArguments = new Bundle();
                        recurringArguments.putInt("tabnumber", 1);
                        queueFragment.setArguments(recurringArguments);
                        tabFragments.add(recurringFragment);
                        TransferGrouping pendingGroup = pendingLoader.pendingGroup;
                        PendingTransferQueueFragment pendingFragment = new PendingTransferQueueFragment();
                        pendingFragment.transferGrouping = pendingGroup;
                        HistoryAndUpcomingFragment.this.pendingFragment = pendingFragment;
                        pendingFragment.emptyMessage = getString(R.string.upcoming_transfers_empty_message);
                        pendingFragment.isTabbed = true;
                        Bundle pendingArguments = new Bundle();
                        pendingArguments.putInt("tabnumber", 2);
                        pendingFragment.setArguments(pendingArguments);
                        tabFragments.add(HistoryAndUpcomingFragment.this.pendingFragment);
                        tabLayout.setBackgroundColor(Application.instance.getResources().getColor(R.color.theme_primary));
                        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                        // The adapter takes the counts as they stand now, which is why every
                        // callback records its count before calling dismiss.
                        HistoryPagerAdapter pagerAdapter = HistoryAndUpcomingFragment.this.new HistoryPagerAdapter(getChildFragmentManager());
                        viewPager.setAdapter(pagerAdapter);
                        // With three pages, a limit of 3 keeps every tab fragment alive while
                        // switching tabs.
                        viewPager.setOffscreenPageLimit(3);
                        tabLayout.setupWithViewPager(viewPager);
                        tabLayout.addOnTabSelectedListener(new TabSelectionListener(HistoryAndUpcomingFragment.this));
                    }
                }
            }
        };
        // Stays visible until the third report hides it.
        progressBar.setVisibility(View.VISIBLE);

        // The counter does not depend on which report comes last. A list already loaded reports
        // synchronously, so with all three loaded the tabs are built before this method returns.
        if (!upcomingLoaded) {
            pendingLoader.loadPendingTransfers(pendingCallback);
        } else {
            onUpcomingLoaded();
        }

        // Recurring transfers
        if (!recurringLoaded) {
            UpcomingState upcomingState = this.upcomingState;
            HistoryListenerBridge listListener = new HistoryListenerBridge(upcomingState, this.recurringCallback);
            TransferHistoryService service = upcomingState.client;
            RecurringTransferRequest request = new RecurringTransferRequest();
            // The recurring list uses a hand-built request whose success and error listeners both
            // report through the bridge to recurringCallback.
            LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.HISTORY_RECURRING_LIST, ScheduledTransferResponseDTO.class);
            volleyRequest.setTag("x1");
            Context context = service.context;
            volleyRequest.prepareRequest(request, context);
            volleyRequest.successListener = new RecurringTransfersResponseListener(service, listListener);
            volleyRequest.errorListener = new RecurringTransfersErrorListener(service, listListener);
            VolleyManager.getInstance(context).addToQueue(volleyRequest);
        } else {
            recurringCount = this.upcomingState.manager.pendingItems.size();
            recurringLoaded = true;
            loadCallback.dismiss();
        }

        // History
        if (!historyLoaded) {
            // The first history page is requested sorted by date, descending, and the listener
            // gets the same sort label and order.
            HistoryState iter = historyState;
            String title = this.getString(R.string.transfer_history_sort_date);
            String sort = this.getString(R.string.transfer_history_sort_descending);
            String page = this.getString(R.string.transfer_history_page_one);
            TransferListResponseListener listListener = new TransferListResponseListener(iter, title, sort, historyCallback);
            iter.client.fetchHistory(title, sort, page, listListener);
        } else {
            historyCount = historyState.history.items.size();
            historyLoaded = true;
            loadCallback.dismiss();
        }

    }
    /**
     * Pager adapter over tabFragments. The titles at positions 1 and 2 are fixed when the adapter
     * is created, while position 0 is rebuilt from historyCount on each call.
     */
    public final class HistoryPagerAdapter extends FragmentStatePagerAdapter {
        public final String[] titles = new String[]{getString(R.string.history)+" ("+historyCount+")", getString(R.string.recurring)+" ("+recurringCount+")", getString(R.string.upcoming)+" ("+upcomingCount+")"};

        public HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return tabFragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Example: if HistoryQueueFragment later sets historyCount to 57, tab 0 shows the
            // history label followed by " (57)".
            return (position == 0) ? HistoryAndUpcomingFragment.this.getString(R.string.history) + " ("+HistoryAndUpcomingFragment.this.historyCount+")" :this.titles[position];
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) HistoryAndUpcomingFragment.this.tabFragments.get(position);
        }
    }
}
