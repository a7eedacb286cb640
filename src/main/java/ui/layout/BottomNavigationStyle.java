package ui.layout;

import android.content.Context;

import app.res.ids.d_2;
import app.res.ids.h_2;

/**
 * Supplies the bottom navigation item layout and default item margin through the superclass
 * overrides.
 */
public final class BottomNavigationStyle extends i2.a_2 {
    public BottomNavigationStyle(Context context) {
        super(context);
    }

    @Override
    public final int getItemDefaultMarginResId() {
        return d_2.design_bottom_navigation_margin;
    }

    @Override
    public final int getItemLayoutResId() {
        return h_2.design_bottom_navigation_item;
    }
}
