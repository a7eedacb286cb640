/*
 * Binds the three views HistoryAndUpcomingFragment uses to its fields by view id, and clears them
 * again on unbind. Every lookup is required, so a layout missing one of the ids fails during
 * binding rather than later.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.pendingtransfers.ui.NoScrollViewPager;

public class HistoryAndUpcomingFragment_ViewBinding extends BaseFragment_ViewBinding {
    public HistoryAndUpcomingFragment target;

    public HistoryAndUpcomingFragment_ViewBinding(HistoryAndUpcomingFragment historyAndUpcomingFragment, View view) {
        super(historyAndUpcomingFragment, view);
        this.target = historyAndUpcomingFragment;
        historyAndUpcomingFragment.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabPendingTransfer, "field 'tabLayout'", TabLayout.class);
        historyAndUpcomingFragment.viewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'viewPager'", NoScrollViewPager.class);
        historyAndUpcomingFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public final void unbind() {
        HistoryAndUpcomingFragment historyAndUpcomingFragment = this.target;
        if (historyAndUpcomingFragment != null) {
            this.target = null;
            historyAndUpcomingFragment.tabLayout = null;
            historyAndUpcomingFragment.viewPager = null;
            historyAndUpcomingFragment.progressBar = null;
            // The parent bindings are released only after this class's own fields are nulled.
            super.unbind();
            return;
        }
        // A second unbind finds target null and throws instead of clearing twice.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
