/*
 * Attaches the fragment's expListView to the lvExp view on top of the base bindings, and detaches
 * it on unbind.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class DetailsOfC2CFragment_ViewBinding extends BaseFragment_ViewBinding {
    public DetailsOfC2CFragment target;

    public DetailsOfC2CFragment_ViewBinding(DetailsOfC2CFragment target, View source) {
        super(target, source);
        this.target = target;
        // Throws, naming the field, if lvExp is absent or not an ExpandableListView.
        target.expListView = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'expListView'", ExpandableListView.class);
    }

    @Override
    public final void unbind() {
        DetailsOfC2CFragment target = this.target;
        // Unbinding works only once; a second call finds target null and throws.
        if (target != null) {
            this.target = null;
            target.expListView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
