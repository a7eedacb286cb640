/*
 * Connects the fragment's expandable list to its layout view and clears it again. The constructor
 * finds R.id.lvExp in the source view and assigns it to target.expListView. unbind nulls the field
 * and the target, then calls the base class.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class DetailsOfMultiWireTransfer_ViewBinding extends BaseFragment_ViewBinding {
    public DetailsOfMultiWireTransfer target;

    public DetailsOfMultiWireTransfer_ViewBinding(DetailsOfMultiWireTransfer target, View source) {
        super(target, source);

        this.target = target;

        // Throws if lvExp is missing from the layout or is not an ExpandableListView.
        target.expListView = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'expListView'", ExpandableListView.class);
    }

    @Override
    public final void unbind() {
        DetailsOfMultiWireTransfer target = this.target;
        // The target is nulled on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expListView = null;

        super.unbind();
    }
}
