/*
 * Binds TutorialScreenFragment's image view from the source view with ButterKnife and clears it on
 * unbind, which throws if called again after the bindings are cleared.
 */
package com.obtelio.mobile.bud.tutorials;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class TutorialScreenFragment_ViewBinding extends BaseFragment_ViewBinding {
    public TutorialScreenFragment target;

    public TutorialScreenFragment_ViewBinding(TutorialScreenFragment target, View source) {
        super(target, source);

        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        TutorialScreenFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the field drops the fragment's reference to the view, and super.unbind then
        // clears whatever the base binding holds.
        target.imageView = null;

        super.unbind();
    }
}
