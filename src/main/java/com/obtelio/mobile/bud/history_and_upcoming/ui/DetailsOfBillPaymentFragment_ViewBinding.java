/*
 * Binds and releases the fragment's expandable list view. The constructor finds R.id.lvExp in the
 * source view as a required ExpandableListView and keeps the target. unbind clears the target, the
 * field and then the base bindings, and a second unbind throws IllegalStateException because the
 * target is already null.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class DetailsOfBillPaymentFragment_ViewBinding extends BaseFragment_ViewBinding{

    public DetailsOfBillPaymentFragment target;

    public DetailsOfBillPaymentFragment_ViewBinding(
            DetailsOfBillPaymentFragment target, View source) {
        super(target, source);

        this.target = target;

        target.expListView = Utils.findRequiredViewAsType(source,
                R.id.lvExp, "field 'expListView'", ExpandableListView.class);
    }


    @Override
    public final void unbind() {

        DetailsOfBillPaymentFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        fragment.expListView = null;
        super.unbind();
    }

}
