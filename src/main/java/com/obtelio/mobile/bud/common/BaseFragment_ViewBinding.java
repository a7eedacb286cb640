/*
 * Binds the views that fragment screens may share: the toolbar, the main scroll view, the advisory
 * note text and the UI blocker. Subclass bindings call this constructor first and this unbind
 * last. A second unbind throws IllegalStateException, since target is cleared on the first call.
 */
package com.obtelio.mobile.bud.common;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;

public class BaseFragment_ViewBinding implements Unbinder {
    public BaseFragment target;

    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        this.target = target;

        // These are optional lookups, so a layout that lacks any of these ids leaves that field
        // null and binding goes on.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
        target.mainList = Utils.findOptionalViewAsType(source, R.id.main_scroll_view_layout, "field 'mainList'", ScrollView.class);
        target.txtAdvisoryNote = Utils.findOptionalViewAsType(source, R.id.textAdvisoryNote, "field 'txtAdvisoryNote'", TextView.class);
        target.uiBlockerView = source.findViewById(R.id.uiblocker);

    }

    @Override
    public void unbind() {
        BaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mainList = null;
        target.txtAdvisoryNote = null;
        target.uiBlockerView = null;

    }
}
