package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

/**
 * Binds the three required views. A missing id fails here, and the message names the field.
 */
public class PendingTransferBaseFragment_ViewBinding extends BaseFragment_ViewBinding {
    public PendingTransferBaseFragment target;

    public PendingTransferBaseFragment_ViewBinding(PendingTransferBaseFragment pendingTransferBaseFragment, View view) {
        super(pendingTransferBaseFragment, view);
        this.target = pendingTransferBaseFragment;
        pendingTransferBaseFragment.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabPendingTransfer, "field 'tabLayout'", TabLayout.class);
        pendingTransferBaseFragment.viewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'viewPager'", NoScrollViewPager.class);
        pendingTransferBaseFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Nulls the bound views so the fragment does not keep them. A second call throws because
     * target is already null.
     */
    @Override
    public final void unbind() {
        PendingTransferBaseFragment pendingTransferBaseFragment = this.target;
        if (pendingTransferBaseFragment != null) {
            this.target = null;
            pendingTransferBaseFragment.tabLayout = null;
            pendingTransferBaseFragment.viewPager = null;
            pendingTransferBaseFragment.progressBar = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
