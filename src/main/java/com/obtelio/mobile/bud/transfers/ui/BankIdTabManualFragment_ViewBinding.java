/*
 * Binds BankIdTabManualFragment's tab layout and pager from the inflated view and clears them on
 * unbind; the superclass handles BaseFragment's own bindings.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.pendingtransfers.ui.NoScrollViewPager;

public class BankIdTabManualFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Set to null on unbind, so a second unbind call throws IllegalStateException.
     */
    public BankIdTabManualFragment target;

    public BankIdTabManualFragment_ViewBinding(BankIdTabManualFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws when the id is missing or the view has another type; the quoted name identifies
        // the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabBankID, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    public final void unbind() {
        BankIdTabManualFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // The superclass is unbound only after this class's own fields are cleared.
        super.unbind();
    }

}
