/*
 * Butter Knife view binding for PayeeAddSearchFragment. The constructor finds the list, search box
 * and progress bar by id in the inflated view and writes them into the fragment's fields; it fails
 * if any of them is missing. unbind nulls those fields and the held target.
 */
package com.obtelio.mobile.bud.manage_payees.payee;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class PayeeAddSearchFragment_ViewBinding extends BaseFragment_ViewBinding {
    public PayeeAddSearchFragment target;


    public PayeeAddSearchFragment_ViewBinding(PayeeAddSearchFragment target, View source) {
        super(target, source);
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public final void unbind() {
        PayeeAddSearchFragment target = this.target;
        // Because target is checked first, a second unbind throws instead of clearing the fields
        // again; unbind may run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.searchView = null;
        target.progressBar = null;

        super.unbind();
    }
}
