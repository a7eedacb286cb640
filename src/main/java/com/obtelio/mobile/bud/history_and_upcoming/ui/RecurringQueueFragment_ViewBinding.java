/*
 * Binds the recurring queue fragment's views in the ButterKnife style. The constructor looks up
 * each required view by id and assigns it to the fragment, and unbind clears those fields again.
 * The base class binds and unbinds its own views. unbind may run only once per binding, because a
 * second call throws.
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

public class RecurringQueueFragment_ViewBinding extends BaseFragment_ViewBinding {
    public RecurringQueueFragment fragment;

    public RecurringQueueFragment_ViewBinding(RecurringQueueFragment fragment, View view) {
        super(fragment, view);
        this.fragment = fragment;

        // Each required lookup throws if the id is missing or the view has a different type. The
        // quoted text names the field in that error message.
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
        fragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        fragment.wrapperView = Utils.findRequiredViewAsType(view, R.id.shared_recycler_view_wrapper, "field 'wrapperView'", CoordinatorLayout.class);
        fragment.noDataView = Utils.findRequiredView(view, R.id.no_data_view, "field 'noDataView'");
        fragment.messageTxt = Utils.findRequiredViewAsType(view, R.id.empty_message, "field 'messageTxt'", TextView.class);
        fragment.commandTxt = Utils.findRequiredViewAsType(view, R.id.empty_command, "field 'commandTxt'", TextView.class);
    }

    @Override
    public final void unbind() {
        RecurringQueueFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing this reference first marks the binding as used, so a later unbind fails the
            // null check above.
            this.fragment = null;
            fragment.recyclerView = null;
            fragment.progressBar = null;
            fragment.wrapperView = null;
            fragment.noDataView = null;
            fragment.messageTxt = null;
            fragment.commandTxt = null;
            // The base class clears its own views after this class's fields.
            super.unbind();
        }
    }
}
