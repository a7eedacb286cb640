package com.obtelio.mobile.bud;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

/**
 * All three TextViews are required, so a layout lacking one of these ids fails when binding.
 */
public class AboutFragment_ViewBinding extends BaseFragment_ViewBinding {

    public AboutFragment fragment;

    public AboutFragment_ViewBinding(AboutFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;

        fragment.versionNumber = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'versionNumber'", TextView.class);
        fragment.releaseDate = Utils.findRequiredViewAsType(source, R.id.release_date, "field 'releaseDate'", TextView.class);
        fragment.content = Utils.findRequiredViewAsType(source, R.id.about_text, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutFragment target = this.fragment;
        // Unbinding twice throws. The fields are nulled so the fragment keeps no views after
        // unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            target.versionNumber = null;
            target.releaseDate = null;
            target.content = null;
            // The base binding is released only after this class's own fields.
            super.unbind();
        }
    }
}
