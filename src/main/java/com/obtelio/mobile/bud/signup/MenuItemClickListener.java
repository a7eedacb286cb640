/*
 * Turns a tap on a menu row into an action. It reads the sortKey of the item at the position
 * captured at bind time and hands that value to the adapter's LandingActionListener.
 */
package com.obtelio.mobile.bud.signup;

import android.view.View;

public final class MenuItemClickListener implements View.OnClickListener {
    public final LandingPageAdapter.MenuViewHolder holder;
    public final int position;

    public MenuItemClickListener(LandingPageAdapter.MenuViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LandingPageAdapter adapter = this.holder.adapter;
        LandingPageAdapter.LandingActionListener listener = adapter.listener;
        int menuOption = adapter.items.get(this.position).sortKey;
        listener.handleMenuAction(menuOption);
    }
}
