/*
 * Binds the list fragment's view fields by id when constructed and clears them again on unbind.
 * Each lookup is required, so a view that is missing or of the wrong type fails at bind time, with
 * the quoted field name in the message.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class WireTransferTemplateListFragment_ViewBinding extends BaseFragment_ViewBinding {
    public WireTransferTemplateListFragment target;

    public WireTransferTemplateListFragment_ViewBinding(WireTransferTemplateListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.quickPayButton = Utils.findRequiredViewAsType(source, R.id.quick_pay_button, "field 'quickPayButton'", SpinnerButton.class);
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view_wrapper, "field 'mainContainer'", CoordinatorLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.imageButton = Utils.findRequiredViewAsType(source, R.id.help_image, "field 'imageButton'", ImageButton.class);
    }

    @Override
    public final void unbind() {
        WireTransferTemplateListFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are nulled so it holds no views after unbind, and this happens
        // before the base class clears its own bindings.
        target.recyclerView = null;
        target.quickPayButton = null;
        target.mainContainer = null;
        target.progressBar = null;
        target.imageButton = null;

        super.unbind();
    }
}
