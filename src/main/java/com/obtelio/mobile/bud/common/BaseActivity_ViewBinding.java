/*
 * Binds the activity's loading spinner and UI blocker by id and clears both on unbind. Plain
 * findViewById leaves a field null when its id is missing from the layout, and a second unbind
 * throws IllegalStateException.
 */
package com.obtelio.mobile.bud.common;

import android.view.View;

import butterknife.Unbinder;

import com.obtelio.mobile.android.R;

public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.loadingSpinner = source.findViewById(R.id.loadingSpinner);
        target.uiblocker = source.findViewById(R.id.uiblocker);
    }

    @Override
    public final void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingSpinner = null;
        target.uiblocker = null;
    }
}
