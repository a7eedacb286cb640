/*
 * Binds the six views of HistoryQueueFragment by id and nulls them on unbind. They cover the list,
 * its wrapper, the progress bar, and the empty-state view with its message and command texts.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class HistoryQueueFragment_ViewBinding extends BaseFragment_ViewBinding {
    public HistoryQueueFragment target;

    public HistoryQueueFragment_ViewBinding(HistoryQueueFragment historyQueueFragment, View view) {
        super(historyQueueFragment, view);
        this.target = historyQueueFragment;
        // A required lookup throws if the id is absent or the view has another type, so a layout
        // change surfaces at binding time.
        historyQueueFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
        historyQueueFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        historyQueueFragment.wrapperView = Utils.findRequiredViewAsType(view, R.id.shared_recycler_view_wrapper, "field 'wrapperView'", CoordinatorLayout.class);
        // The empty-state view is bound as a plain View, so any view type fits that id.
        historyQueueFragment.noDataView = Utils.findRequiredView(view, R.id.no_data_view, "field 'noDataView'");
        historyQueueFragment.messageTxt = Utils.findRequiredViewAsType(view, R.id.empty_message, "field 'messageTxt'", TextView.class);
        historyQueueFragment.commandTxt = Utils.findRequiredViewAsType(view, R.id.empty_command, "field 'commandTxt'", TextView.class);
    }

    @Override
    public final void unbind() {
        HistoryQueueFragment historyQueueFragment = this.target;
        // Unbinding works only once: the first call clears the target and fields, and a second
        // finds target null and throws.
        if (historyQueueFragment != null) {
            this.target = null;
            historyQueueFragment.recyclerView = null;
            historyQueueFragment.progressBar = null;
            historyQueueFragment.wrapperView = null;
            historyQueueFragment.noDataView = null;
            historyQueueFragment.messageTxt = null;
            historyQueueFragment.commandTxt = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
