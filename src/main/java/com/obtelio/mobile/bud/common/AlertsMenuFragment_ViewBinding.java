/*
 * Binds the fragment's RecyclerView to the required view R.id.list after the base binding has set
 * the shared fragment views. unbind clears this field before it calls the base unbind, and a
 * second unbind throws IllegalStateException because target is already null.
 */
package com.obtelio.mobile.bud.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;

public class AlertsMenuFragment_ViewBinding extends BaseFragment_ViewBinding {
    public AlertsMenuFragment target;

    public AlertsMenuFragment_ViewBinding(AlertsMenuFragment target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        AlertsMenuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
