/*
 * Butter Knife binding that sets SubmittedRequestsFragment's recyclerView from the inflated view
 * and clears it again on unbind.
 */
package com.obtelio.mobile.bud.kyc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class SubmittedRequestsFragment_ViewBinding extends BaseFragment_ViewBinding {
    public SubmittedRequestsFragment target;

    public SubmittedRequestsFragment_ViewBinding(SubmittedRequestsFragment target, View view) {
        super(target, view);
        this.target = target;

        // Throws if the layout has no shared_recycler_view view of type RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        SubmittedRequestsFragment target = this.target;
        // A second unbind fails here, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
