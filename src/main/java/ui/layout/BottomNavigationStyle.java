/*
 * Material bottom navigation item that gives its base class fixed layout and default-margin
 * resource ids, which the base uses when building the item.
 */
package ui.layout;

import android.content.Context;

import com.obtelio.mobile.android.R;

public final class BottomNavigationStyle extends com.google.android.material.bottomnavigation.BottomNavigationItemView {
    public BottomNavigationStyle(Context context) {
        super(context);
    }

    @Override
    public final int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public final int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
