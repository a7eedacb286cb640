package com.obtelio.mobile.bud.common.controls;

import android.view.View;

/**
 * Click on a floating menu item: the menu collapses and its listener is told the item's index.
 */
public final class MenuItemClickListener implements View.OnClickListener {

    public final FloatingMenu menu;
    public final int index;

    public MenuItemClickListener(FloatingMenu menu, int index) {
        this.menu = menu;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (menu.state == FloatingMenu.MenuState.EXPANDED) {
            menu.collapse();
        }
        if (menu.onItemClickListener != null) {
            menu.onItemClickListener.onItemClick(index);
        }
    }
}
