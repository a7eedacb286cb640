/*
 * Binds TutorialPagerFragment's pager and tab layout fields from the source view with ButterKnife,
 * failing with the quoted field description if either view is missing. unbind clears both fields.
 */
package com.obtelio.mobile.bud.tutorials;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class TutorialPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
    public TutorialPagerFragment target;

    public TutorialPagerFragment_ViewBinding(TutorialPagerFragment target, View source) {
        super(target, source);

        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayoutDots = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayoutDots'", TabLayout.class);
    }

    @Override
    public void unbind() {
        TutorialPagerFragment target = this.target;
        // unbind may run once; a second call throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.tabLayoutDots = null;

        super.unbind();
    }
}
