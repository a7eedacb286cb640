/*
 * When run, closes the given fragment's navigation drawer by asking its drawer layout to close the
 * content view.
 */
package com.obtelio.mobile.bud.common;

public final class NavigationBindRunnable implements Runnable {
    public final NavigationFragment fragment;

    public NavigationBindRunnable(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        NavigationFragment fragment = this.fragment;
        fragment.drawerLayout.closeDrawer(fragment.contentView);
    }
}
