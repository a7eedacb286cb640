package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

/**
 * Binds the four required views. A missing id fails here, and the message names the field.
 */
public class PendingTransferQueueFragment_ViewBinding extends BaseFragment_ViewBinding {
    public PendingTransferQueueFragment target;

    public PendingTransferQueueFragment_ViewBinding(PendingTransferQueueFragment pendingTransferQueueFragment, View view) {
        super(pendingTransferQueueFragment, view);
        this.target = pendingTransferQueueFragment;
        pendingTransferQueueFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        pendingTransferQueueFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
        pendingTransferQueueFragment.noDataView = Utils.findRequiredView(view, R.id.no_data_view, "field 'noDataView'");
        pendingTransferQueueFragment.messageTxt = Utils.findRequiredViewAsType(view, R.id.empty_message, "field 'messageTxt'", TextView.class);
    }

    /**
     * Nulls every bound field so the fragment does not keep them. A second call throws because
     * target is already null.
     */
    @Override
    public final void unbind() {
        PendingTransferQueueFragment pendingTransferQueueFragment = this.target;
        if (pendingTransferQueueFragment != null) {
            this.target = null;
            pendingTransferQueueFragment.progressBar = null;
            pendingTransferQueueFragment.recyclerView = null;
            pendingTransferQueueFragment.noDataView = null;
            pendingTransferQueueFragment.messageTxt = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
