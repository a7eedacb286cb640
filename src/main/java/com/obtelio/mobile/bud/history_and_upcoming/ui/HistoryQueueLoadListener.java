/*
 * Finishes a history load. When the sorter has built sections, it updates the parent pager and the
 * history tab's count, then rebuilds the fragment's sectioned list with one adapter per section.
 * The loadingMore flag is cleared on both the dismiss and error paths, so another load can start
 * afterwards. handleResult routes failures to the fragment's progress helper.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.database.DataSetObserver;
import android.text.TextUtils;

import app.errors2.ServiceError;
import history.transfers.TransferHistorySorter;
import app.transfers.model.SelectableItem;
import app.transfers.model.TransferCallback;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.SectionedAdapter;

import java.util.ArrayList;
import java.util.List;

public final class HistoryQueueLoadListener implements TransferCallback {
    public final HistoryQueueFragment fragment;

    public HistoryQueueLoadListener(HistoryQueueFragment historyQueueFragment) {
        this.fragment = historyQueueFragment;
    }

    @Override
    public final void dismiss() {
        HistoryQueueFragment fragment = this.fragment;
        TransferHistorySorter sorter = fragment.sorter;
        // Sections are rebuilt from the sorter's data before they are read. If none result, the
        // list and tab title keep their previous contents.
        sorter.buildSections();
        List<SelectableItem> sections = sorter.sections;
        if (sections != null && !sections.isEmpty()) {
            HistoryAndUpcomingFragment historyAndUpcomingFragment = fragment.parentFragment;
            if (historyAndUpcomingFragment != null) {
                // historyCount is the size of the sorter's item list, not the number of sections.
                // With 7 items, the first tab reads the history string followed by " (7)".
                int transferCount = historyAndUpcomingFragment.historyCount = fragment.sorter.items.size();
                androidx.viewpager.widget.PagerAdapter adapter = historyAndUpcomingFragment.viewPager.getAdapter();
                // Tells the pager and the adapter's other observers that the data changed.
                adapter.notifyDataSetChanged();
                // The history tab title shows the number of transfers.
                if (historyAndUpcomingFragment.tabLayout.getTabCount() > 0) {
                    // Only the first tab is updated. The tab-count check avoids asking for a tab
                    // that does not exist.
                    TabLayout.Tab tab = historyAndUpcomingFragment.tabLayout.getTabAt(0);
                    if (tab != null) {
                        tab.setText(historyAndUpcomingFragment.getString(R.string.history) + " (" + transferCount + ")");
                    }
                }
            }
            // A fresh list replaces the old headers on every load, so repeated loads do not add
            // sections twice.
            fragment.headerItems = new ArrayList<>();
            for (SelectableItem selectableItem : sections) {
                // Each section gets its own TransferHistoryAdapter over that section's items, so
                // row positions restart at zero in every section.
                TransferHistoryAdapter transferHistoryAdapter = new TransferHistoryAdapter(fragment, selectableItem.items);
                fragment.headerItems.add(new HistoryQueueHeaderAdapter.HistoryQueueHeaderItem(selectableItem.title, transferHistoryAdapter, selectableItem.enabled));
            }
            SectionedAdapter.Section[] sectionArr = new SectionedAdapter.Section[fragment.headerItems.size()];
            sectionArr = (SectionedAdapter.Section[]) fragment.headerItems.toArray(sectionArr);
            // The array is filled in list order, so sections appear in the order the sorter built
            // them.
            fragment.adapter.setSections(sectionArr);
            fragment.adapter.notifyDataSetChanged();
        }
        // This runs after a filled result and after an empty one, so another load can be triggered
        // either way.
        fragment.loadingMore = false;
    }

    @Override
    public final void handleResult(ServiceError serviceError) {
        HistoryQueueFragment fragment = this.fragment;
        fragment.loadingMore = false;
        fragment.progressHelper.handleError(serviceError);
    }
}
