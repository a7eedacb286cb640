/*
 * Connects the fragment's expListView field to the R.id.lvExp view in the inflated layout, after
 * the base class binds its own views, and clears it on unbind.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class DetailsOfStopPaymentFragment_ViewBinding extends BaseFragment_ViewBinding {
    public DetailsOfStopPaymentFragment target;

    public DetailsOfStopPaymentFragment_ViewBinding(DetailsOfStopPaymentFragment target, View source) {
        super(target, source);
        this.target = target;

        target.expListView = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'expListView'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        DetailsOfStopPaymentFragment target = this.target;
        if (target == null) {
            // target is nulled on the first unbind, so any later call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.expListView = null;

        super.unbind();
    }
}
